package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The instruments of an account's asset on its exchange (InstrumentSelectFragment, opened from the
 * account details' balances): the exchange's instruments that the server's search finds for the
 * asset, loaded page by page, narrowed by the picker's search text. unnamed/InstrumentSearchViewModel.kt
 * holds another version (on a frequently-used store and repositories the build doesn't have) and stays listed.
 */
class InstrumentSearchViewModel(
    private val exchangeId: String,
    private val asset: String,
    private val searchService: InstrumentSearchService,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private var loaded: List<InstrumentItem>? = null

    private var query = ""

    private val state = MutableLiveData(InstrumentSelectState(true, emptyList()))

    val instruments: LiveData<InstrumentSelectState> = state

    init {
        loadInstruments(0)
            .subscribeBy(onError = {
                Logger.w(it)
                loaded = emptyList()
                publish()
            }) {
                loaded = it.distinctBy { item -> item.id }
                publish()
            }
            .addTo(disposables)
    }

    /** A blank query, whitespace only too, shows the whole list. */
    fun filter(query: String) {
        this.query = query
        publish()
    }

    private fun publish() {
        val all = loaded ?: return
        val items = if (query.isBlank()) all else all.filter { it.id.symbol.contains(query, ignoreCase = true) }
        state.postValue(InstrumentSelectState(false, items, query.isNotBlank()))
    }

    /** Pages of LOADING_LIMIT are asked again from the next offset while one comes back full. */
    private fun loadInstruments(offset: Int): Single<List<InstrumentItem>> =
        searchService.searchInstruments(asset, offset, InstrumentSearchSort.ExchangeSymbol, LOADING_LIMIT, exchangeId)
            .flatMap { page ->
                if (page.items.size < LOADING_LIMIT) Single.just(page.items)
                else loadInstruments(offset + page.items.size).map { page.items + it }
            }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private companion object {
        const val LOADING_LIMIT = 1000
    }
}

/** What the instrument picker shows: loading until the first answer, then the instruments the filter keeps, and whether a search narrows them. */
data class InstrumentSelectState(val isLoading: Boolean, val instruments: List<InstrumentItem>, val filtered: Boolean = false)
