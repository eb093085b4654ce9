package unnamed

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.Optional
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class CoinListViewModel(
    private val discoveryStorage: DiscoveryStorage,
    coinListLoopFactory: CoinChartDataSource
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
        disposables += searchQueryRelay.compose(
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
        val sort = coinListState.value?.data?.sort ?: SortOption2.DEFAULT
        searchQueryRelay.accept(CoinListLoop.SortChanged(sort.select(field)))
    }

    fun loadNextItemsPage() = searchQueryRelay.accept(CoinListLoop.LoadMore)

    fun onTroubleshootRefresh() = searchQueryRelay.accept(CoinListLoop.Load)
}
