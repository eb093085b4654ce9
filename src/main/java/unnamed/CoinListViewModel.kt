package unnamed

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.Optional
import com.zalveria.android.model.enums.Currency
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class CoinListViewModel(
    val discoveryStorage: DiscoveryStorage,
    coinListLoopFactory: CoinChartDataSource,
    portfolioRepository: PortfolioRepository,
) : BaseViewModel() {

    /**
     * Only changes between having a selected coin and having none are written to discoveryStorage.
     */
    private val selectedCoinRelay = BehaviorRelay.create<Optional<Long>>().apply {
        disposables += map { it.toNullable() != null }
            .distinctUntilChanged()
            .subscribeBy(onNext = { discoveryStorage.set(it) })
    }

    private val searchQueryRelay = ActionEventSink.create<CoinListLoop.Event>()

    /**
     * Starts in Loading; errors from the stream are dropped, so the state keeps its last value.
     */
    val coinListState = MutableLiveData<Resource<CoinListModel>>(Loading()).apply {
        // The shared filters join the list's events: each change loads the list again.
        val filters = discoveryStorage.filters.map { list ->
            CoinListLoop.FiltersChanged(list.map { (filter, value) -> FilterData(filter, value) })
        }
        // The list is priced in the portfolio's target asset; an unanswered ask keeps the list's own.
        val currency = portfolioRepository.currency.onErrorResumeNext(Observable.empty<Currency>())
            .map { CoinListLoop.CurrencyChanged(it) }
        disposables += Observable.merge(searchQueryRelay, filters, currency).compose(
            coinListLoopFactory.build(
                Loading(),
                setOf(CoinListLoop.Load)
            )
        ).subscribeBy(onError = {}, onNext = this::postValue)
    }

    fun updateSearchQuery(isXInteresting: Boolean) {
        // Any new query first clears the selected coin.
        selectedCoinRelay.accept(Optional.Empty)
        when (isXInteresting) {
            // An empty query string and a null query are sent as different filter states.
            true -> searchQueryRelay.accept(CoinListLoop.FilterState(""))
            false -> searchQueryRelay.accept(CoinListLoop.FilterState(null))
        }
    }

    /** The search text as typed; the list is searched again on each change. */
    fun updateSearchQuery(query: String): Boolean {
        selectedCoinRelay.accept(Optional.Empty)
        searchQueryRelay.accept(CoinListLoop.FilterState(query))
        return true
    }

    /** [sorting] names a field of the coins API ([CoinSortField]); picking the current one again turns the order around. */
    fun updateSorting(sorting: String) {
        val field = CoinSortField.values().firstOrNull { it.toString() == sorting } ?: return
        val sort = coinListState.value?.data?.sort ?: CoinSortOption.DEFAULT
        searchQueryRelay.accept(CoinListLoop.SortChanged(sort.select(field)))
    }

    fun loadNextItemsPage() = searchQueryRelay.accept(CoinListLoop.LoadMore)

    fun onTroubleshootRefresh() = searchQueryRelay.accept(CoinListLoop.Load)

    /** A filter chip switched off drops its filter; a switch filter switched on is set (the others get their values in their dialogs). */
    fun onFilterItemActive(filter: DiscoverFilter, isActive: Boolean) {
        when {
            !isActive -> discoveryStorage.remove(filter)
            filter.type == DiscoverFilter.Type.SWITCH -> discoveryStorage.add(filter, NoFilter)
        }
    }

    /** The rows' price change goes on to the next period (24h, 7d, 30d, then 24h again). */
    fun onMarketSettingsClicked() {
        val change = coinListState.value?.data?.change ?: ChangeFilter.Change24h
        searchQueryRelay.accept(CoinListLoop.PeriodChanged(ChangeFilter.values()[(change.ordinal + 1) % ChangeFilter.values().size]))
    }
}
