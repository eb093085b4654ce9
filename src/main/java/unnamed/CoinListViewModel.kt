package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.util.Optional

class CoinListViewModel(
    private val discoveryStorage: DiscoveryStorage,
    coinListLoopFactory: CoinChartDataSource
) : BaseViewModel() {

    /**
     * Only changes between having a selected coin and having none are written to discoveryStorage.
     */
    private val selectedCoinRelay = StateChannel.create<Optional<Long>>().apply {
        disposables += map { it.getOrNull() != null }
            .distinctUntilChanged()
            .subscribeBy(onNext = { discoveryStorage.set(it) })
    }

    private val searchQueryRelay = ActionEventSink.create<CoinListLoop.FilterState>()

    /**
     * Starts in Loading; errors from the stream are dropped, so the state keeps its last value.
     */
    val coinListState = MutableLiveData<Loading<*>>(Loading()).apply {
        disposables += searchQueryRelay.compose(
            coinListLoopFactory.build(
                Loading(),
                setOf(CairoSyscallHandler.CreateBtn)
            )
        ).subscribeBy(onError = {}, onNext = this::postValue)
    }

    fun updateSearchQuery(isXInteresting: Boolean) {
        // Any new query first clears the selected coin.
        selectedCoinRelay.onNext(Optional.Empty)
        when (isXInteresting) {
            // An empty query string and a null query are sent as different filter states.
            true -> searchQueryRelay.accept(CoinListLoop.FilterState(""))
            false -> searchQueryRelay.accept(CoinListLoop.FilterState(null))
        }
    }
}
