package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The markets of an exchange (search_inst_req narrowed to the exchange), a page at a time, in the
 * chosen sort and narrowed by the search; the exchange's name as its markets give it.
 */
class InstrumentExploreViewModel(
    private val searchService: InstrumentSearchService,
) : ActionStateViewModel() {

    private val markets = MutableLiveData<Resource<ExploreMarketsData>>()
    private val sort = MutableLiveData(InstrumentSearchSort.DEFAULT)
    private val exchangeName = MutableLiveData<String?>()
    private var page: Disposable? = null

    val marketsData: LiveData<Resource<ExploreMarketsData>> get() = markets

    /** The sort in force, which the fragment hands to the sort dialog. */
    val emptyListData: LiveData<InstrumentSearchSort> get() = sort

    val exchange: LiveData<String?> get() = exchangeName

    private var exchangeId: String? = null
    private var query: String? = null
    private var searchExpanded = false
    private var loaded: List<InstrumentItem> = emptyList()
    private var total = 0
    private var generation = 0

    /** Loads the first page of the exchange's markets; until they name the exchange, its id is the name. */
    fun synchronizeMarkets(exchangeId: String) {
        this.exchangeId = exchangeId
        exchangeName.value = exchangeId
        reload()
    }

    fun changeInstrumentSearchSort(searchSort: InstrumentSearchSort) {
        sort.value = searchSort
        reload()
    }

    fun setSearchExpanded(expanded: Boolean) {
        searchExpanded = expanded
        if (!expanded && query != null) {
            query = null
            reload()
        } else {
            post(markets.value?.data?.let { Success(it.copy(isSearchExpanded = expanded)) } ?: return)
        }
    }

    /** A query of the search narrows the markets; a blank one shows them all. */
    fun setSearchQuery(text: String?) {
        val next = text?.trim()?.takeIf { it.isNotEmpty() }
        if (next == query) return
        query = next
        reload()
    }

    fun dismissSearch() = setSearchExpanded(false)

    /** The next page of markets, after the ones shown. */
    fun onMoreClicked() = load(loaded.size)

    private fun reload() {
        synchronized(this) {
            generation++
            loaded = emptyList()
            total = 0
        }
        load(0)
    }

    private fun load(first: Int) {
        val exchangeId = exchangeId ?: return
        val gen = generation
        page?.dispose()
        post(Loading(markets.value?.data?.takeIf { first > 0 }))
        page = searchService.searchInstruments(query.orEmpty(), first, sort.value ?: InstrumentSearchSort.DEFAULT, PAGE_SIZE, exchangeId)
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                synchronized(this) {
                    if (gen != generation) return@subscribe
                    loaded = loaded + result.items
                    total = result.total
                    loaded.firstOrNull()?.let { exchangeName.postValue(it.exchange) }
                    post(Success(data()))
                }
            }, { post(Failure(it, markets.value?.data)) })
    }

    /** The rows: a row per market, then a "more" row while the exchange has more of them. */
    private fun data(): ExploreMarketsData {
        val items = ArrayList<Any>(loaded.map { MarketExploreItem(it) })
        if (loaded.size < total) items.add(MoreMarketsItem)
        return ExploreMarketsData(items, total, query, searchExpanded)
    }

    private fun post(resource: Resource<ExploreMarketsData>) = markets.postValue(resource)

    override fun onCleared() {
        page?.dispose()
        super.onCleared()
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}

/** What the explore list shows: the rows, how many markets match in all, and the search. */
data class ExploreMarketsData(
    val items: List<Any>,
    val count: Int,
    val searchQuery: String?,
    val isSearchExpanded: Boolean,
)

/** A market of the explore list (view type 10). */
data class MarketExploreItem(val instrument: InstrumentItem)

/** The row that loads the next page of markets (view type 11). */
object MoreMarketsItem
