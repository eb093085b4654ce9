package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.mapData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

/** A screen that shows a contextual action mode for one of its pages. */
interface ActionModeHost {
    fun onActionModeChanged(active: Boolean)
}

/** A page's menu, added to its activity's menu while the page shows. */
interface OptionsMenuProvider : MenuProvider {
    fun bindMenuItems(menu: Menu)
}

/**
 * The markets of one coin: the instruments whose base or quote currency it is, and the text
 * searched among them (exchange or pair) while the search is open.
 */
data class CoinMarketsState(
    val markets: List<InstrumentItem>,
    val query: String?,
    val isSearchActive: Boolean,
) {
    val itemCount: Int get() = markets.size

    val shownMarkets: List<InstrumentItem>
        get() = if (!isSearchActive || query.isNullOrBlank()) markets else markets.filter {
            it.exchange.contains(query, ignoreCase = true) || it.symbolTitle.contains(query, ignoreCase = true)
        }
}

/**
 * The coin details' markets page (CoinMarketsFragment): the coin's instruments from the instrument
 * search (search_inst_req) in the chosen sort; a market opens the instrument screen.
 */
class CoinMarketsViewModel(
    private val context: Context,
    private val coinCode: String,
    private val searchService: InstrumentSearchService,
) : BaseViewModel() {

    val marketsState = MutableLiveData<Resource<CoinMarketsState>>(Loading())

    val searchSort = MutableLiveData(InstrumentSearchSort.DEFAULT)

    private val selectionMode = MutableLiveData(false)

    private val selected = mutableSetOf<InstrumentItem>()

    private var loading: Disposable? = null

    init {
        load()
    }

    private fun load() {
        loading?.dispose()
        val shown = marketsState.value?.data
        marketsState.postValue(Loading(shown))
        loading = searchService.searchInstruments(coinCode, 0, searchSort.value ?: InstrumentSearchSort.DEFAULT, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .map { page ->
                page.items.filter { it.firstCur.equals(coinCode, true) || it.secondCur.equals(coinCode, true) }
            }
            .subscribeBy(
                onError = { marketsState.postValue(Failure(it, shown)) },
                onSuccess = { markets ->
                    marketsState.postValue(Success(CoinMarketsState(markets, shown?.query, shown?.isSearchActive == true)))
                },
            )
        compositeDisposable.add(loading!!)
    }

    fun onMarketClick(item: InstrumentItem) {
        context.startActivity(
            InstrumentTabActivity.createIntent(context, item.instrumentId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun setSelectionMode(active: Boolean) = selectionMode.postValue(active)

    fun clearSelection() = selected.clear()

    fun setSearchSort(sort: InstrumentSearchSort) {
        if (sort == searchSort.value) return
        searchSort.value = sort
        load()
    }

    fun search(query: String) = update { it.copy(query = query) }

    fun setSearchActive(active: Boolean) = update { it.copy(isSearchActive = active, query = if (active) it.query else null) }

    private fun update(change: (CoinMarketsState) -> CoinMarketsState) {
        marketsState.value = marketsState.value?.mapData(change)
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}

/** The market rows get a divider between them. */
val DefaultDividerStyle: Set<Int> = setOf(CoinMarketsAdapter.TYPE_MARKET)

/**
 * The coin's markets as instrument rows: a tap opens the market, a long press starts selecting;
 * [onEmpty] hears whether the shown list is empty, and whether that is a search's result.
 */
class CoinMarketsAdapter(
    private val context: Context,
    private val onClick: (InstrumentItem) -> Unit,
    private val onLongClick: () -> Unit,
    private val onEmpty: (empty: Boolean, isSearch: Boolean, query: String?) -> Unit,
) : RecyclerView.Adapter<BindingViewHolder>() {

    private var markets: List<InstrumentItem> = emptyList()

    /** Shows the state's markets; while it loads the rows shown stay. */
    fun submit(resource: Resource<CoinMarketsState>) {
        val state = resource.data ?: return
        markets = state.shownMarkets
        notifyDataSetChanged()
        if (resource is Success) onEmpty(markets.isEmpty(), state.isSearchActive && !state.query.isNullOrBlank(), state.query)
    }

    override fun getItemCount(): Int = markets.size

    override fun getItemViewType(position: Int): Int = TYPE_MARKET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemInstrumentBinding.inflate(LayoutInflater.from(context), parent, false)
        return object : BindingViewHolder(binding) {
            override fun bind(item: InstrumentItem) {
                binding.run { bindInstrument(item, title, subtitle, exchange, volume, price, baseCurrency, quoteCurrency, icon) }
                binding.checkbox.visibility = android.view.View.GONE
                binding.body.setOnClickListener { onClick(item) }
                binding.openInstrument.setOnClickListener { onClick(item) }
                binding.body.setOnLongClickListener { onLongClick(); true }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) = holder.bind(markets[position])

    companion object {
        const val TYPE_MARKET = 0
    }
}
