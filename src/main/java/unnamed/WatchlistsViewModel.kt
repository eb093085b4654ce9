package unnamed

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.zalveria.android.feature.watchlist.data.PersistentWatchlistsDataStorage
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.livedata.PublishLiveData

import java.util.UUID

class WatchlistsViewModel(
    private val context: Context,
    private val feedbackRelay: p08<Any>,
    watchlistLoopFactory: AccountListLoopFactory,
    private val decimalFormatter: DecimalFormatter,
    private val rewardedTrialFeaturesManager: RewardedTrialRepository,
    private val videoAdvertController: InitCallbackHolder,
    private val watchlistsDataStorage: WatchlistDataStorage,
) : BaseViewModel() {

    // Resource held back while updates are paused or locked
    var pendingResource: Resource<*>? = null
    /**
     * While either flag is true, new resources are kept in pendingResource and not published.
     */
    var updatesLocked = false
    var updatesPaused = false

    private val _state = MutableLiveData<Any>()
    val state = _state

    private val inputRelay: p08<Any> = p08.create()
    val inputConsumer = inputRelay

    val watchlistsState = MutableLiveData<Resource<*>>()
    val resourceSubject: bs0<Resource<*>> = bs0.createDefault(Loading<Any>())

    private val _eventsView = PublishLiveData<Any>()
    val eventsView = _eventsView

    private val watchlistLoop: WatchlistLoop by lazy { watchlistLoopFactory.create(this) }

    val loopUpdates by lazy { watchlistLoop.updates() }

    override fun onCleared() {
        super.onCleared()
        val loop = watchlistLoop
        // Disposal happens under the loop's own lock so it cannot interleave with other code that
        // synchronizes on the loop.
        synchronized(loop) {
            loop.disposable.dispose()
        }
    }

    fun buildState(resource: Resource<*>, watchlistId: UUID): WatchlistState {
        // Null data means nothing has loaded yet, so placeholder items are shown with the initial
        // progress flag set.
        val watchlists = resource.data as Watchlists?
        return if (watchlists == null) {
            WatchlistState(
                userPlan = UserStatus.Demo,
                watchlists = emptyList(),
                items = WatchlistPlaceholders.items,
                layout = WatchlistLayout.Small,
                isSearchActive = false,
                isSearchEmpty = false,
                showDemoBanner = false,
                tickersLimit = 0,
                isRefreshing = resource is Loading<*>,
                isLocked = false,
                isUnpaidWatchlist = false,
                isInitialProgress = true,
                searchQuery = null,
            )
        } else {
            val currentWatchlistId = watchlists.currentWatchlistId
            val limit = watchlists.watchlistsLimit
            val watchlistList = watchlists.filteredWatchlists ?: watchlists.watchlists
            // Filtered watchlists take priority during a search, so the id lookup and index use
            // the filtered list.
            val watchlist = watchlistList.firstOrNull { it.id == watchlistId }
            val watchlistIndex = watchlistList.indexOfFirst { it.id == watchlistId }

            // An unknown id still shows placeholders but keeps the user's plan and the list of
            // names.
            if (watchlist == null) {
                WatchlistState(
                    userPlan = watchlists.userPlan,
                    watchlists = watchlists.watchlists.map { it.name },
                    items = WatchlistPlaceholders.items,
                    layout = WatchlistLayout.Small,
                    isSearchActive = false,
                    isSearchEmpty = false,
                    showDemoBanner = watchlists.showAdvert,
                    tickersLimit = watchlists.tickersLimit,
                    isRefreshing = resource is Loading<*>,
                    isLocked = false,
                    isUnpaidWatchlist = watchlistIndex >= limit,
                    isInitialProgress = watchlistId == currentWatchlistId,
                    searchQuery = watchlists.query,
                )
            } else {
                val uiItems = mutableListOf<Any>()
                // The header is added only when there are tickers to sort or lay out.
                if (watchlist.tickers.isNotEmpty()) {
                    uiItems += HeaderItem(
                        watchlist.sort,
                        watchlist.timeframe,
                        watchlist.allowed,
                        watchlist.layout,
                        !watchlist.shareEnabled,
                    )
                }
                // This cast throws if the injected storage is any other WatchlistDataStorage
                // implementation.
                val bannerType = (watchlistsDataStorage as PersistentWatchlistsDataStorage).getBannerType(watchlistId)
                if (bannerType != null) {
                    uiItems += TextHeaderItem(context.getString(bannerType.titleRes))
                }
                if (watchlists.showAdvert) {
                    uiItems += AdvertItem(watchlists.advertModel)
                }
                val pendingTickerOrder = watchlists.pendingTickerOrder
                // A pending order from a drag in progress replaces the sorted order, so the list
                // does not jump while it is being reordered.
                if (pendingTickerOrder != null) {
                    pendingTickerOrder.forEach { tickerCardState ->
                        uiItems += toItem(decimalFormatter, tickerCardState)
                    }
                } else {
                    val sortedItems = when (watchlist.sort) {
                        WatchlistSort.Custom -> watchlist.tickers
                        WatchlistSort.SymbolExchange -> watchlist.tickers.sortedWith(
                            compareBy({ it.symbolTitle }, { it.exchangeName }),
                        )
                        WatchlistSort.ExchangeSymbol -> watchlist.tickers.sortedWith(
                            compareBy({ it.exchangeName }, { it.symbolTitle }),
                        )
                        WatchlistSort.PriceDesc -> watchlist.tickers.sortedByDescending { it.currentPrice }
                        WatchlistSort.PriceAsc -> watchlist.tickers.sortedBy { it.currentPrice }
                        WatchlistSort.ChangeDesc -> watchlist.tickers.sortedByDescending { it.selectedPriceChange?.changePercent }
                        WatchlistSort.ChangeAsc -> watchlist.tickers.sortedBy { it.selectedPriceChange?.changePercent }
                    }
                    sortedItems.forEach { ticker ->
                        uiItems += toItem(decimalFormatter, ticker)
                    }
                }
                WatchlistState(
                    userPlan = watchlists.userPlan,
                    watchlists = watchlists.watchlists.map { it.name },
                    items = uiItems,
                    layout = watchlist.layout,
                    isSearchActive = watchlists.filteredWatchlists != null,
                    isSearchEmpty = watchlist.tickers.isEmpty(),
                    showDemoBanner = watchlists.showAdvert,
                    tickersLimit = watchlists.tickersLimit,
                    isRefreshing = resource is Loading<*>,
                    isLocked = watchlist.isLocked,
                    isUnpaidWatchlist = watchlistIndex >= limit,
                    isInitialProgress = watchlistId == currentWatchlistId,
                    searchQuery = watchlists.query,
                )
            }
        }
    }

    fun sendEvent(id: UUID, eventSource: WatchlistEvent) {
        inputConsumer.accept(AccountStore(id, eventSource))
    }

    fun setWatchlistFlag(watchlistId: UUID, isTiny: Boolean) {
        inputConsumer.accept(WatchlistFlagAction(watchlistId, isTiny))
    }

    fun setUpdatesPaused(isPaused: Boolean) {
        updatesPaused = isPaused
        // The pending resource is flushed only when the list is neither locked nor paused, and it
        // is cleared after publishing so it is delivered once.
        if (!updatesLocked && !updatesPaused) {
            val resource = pendingResource
            if (resource != null) {
                watchlistsState.value = resource
                resourceSubject.onNext(resource)
            }
            pendingResource = null
        }
    }

    fun showAdThenAddTimeframe(activity: FragmentActivity, watchlistId: UUID, timeframe: Timeframe2) {
        videoAdvertController.showAdvert(activity)
            .h(ss8.c)
            .flatMapCompletable { rewardedTrialFeaturesManager.unlockTimeframe(watchlistId, timeframe) }
            .g({ error -> _eventsView.value = error })
            .let { DisposableHolder.add(it) }
    }
}
