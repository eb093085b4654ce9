/*
 * Holds the watchlist tab's state for its screens and turns user actions into input objects. Each
 * action method pushes an object into inputConsumer. The loop that watchlistLoopFactory builds for
 * this view model is created lazily, the first time watchlistLoop is read. Resources arrive in
 * watchlistsState and resourceSubject, and buildState turns one resource into a page's
 * WatchlistState, which watchlistItems also uses. While updates are paused or locked a resource
 * can wait in pendingResource, and setUpdatesPaused publishes it once neither flag is set.
 */
package unnamed

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zalveria.android.feature.watchlist.data.PersistentWatchlistsDataStorage
import com.jakewharton.rxrelay2.PublishRelay
import com.zalveria.android.model.Loading
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.Resource
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.livedata.PublishLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

class WatchlistsViewModel(
    private val context: Context,
    private val feedbackRelay: PublishRelay<Any>,
    watchlistLoopFactory: WatchlistLoopFactory,
    private val decimalFormatter: DecimalFormatter,
    private val rewardedTrialFeaturesManager: RewardedTrialFeaturesManager,
    private val videoAdvertController: VideoAdvertController,
    private val watchlistsDataStorage: WatchlistDataStorage,
) : BaseViewModel() {

    // Resource held back while updates are paused or locked
    var pendingResource: Resource<*>? = null
    /**
     * Either flag on its own keeps setUpdatesPaused from publishing pendingResource.
     */
    var updatesLocked = false
    var updatesPaused = false

    private val _state = MutableLiveData<Any>()
    val state = _state

    /**
     * Every action method below sends its input through this relay; inputConsumer exposes the same
     * instance.
     */
    private val inputRelay: PublishRelay<Any> = PublishRelay.create()
    val inputConsumer = inputRelay

    val watchlistsState = MutableLiveData<Resource<*>>()
    /**
     * The subject starts with a Loading resource, so a new subscriber sees loading before any data
     * arrives, and after that always gets the latest resource.
     */
    val resourceSubject: BehaviorSubject<Resource<*>> = BehaviorSubject.createDefault(Loading<Any>())

    private val _eventsView = PublishLiveData<Any>()
    val eventsView = _eventsView

    /**
     * The factory receives this view model, which gives the loop access to its relays and state.
     * Nothing is built until value is first read.
     */
    val watchlistLoop: Lazy<WatchlistLoop> = lazy { watchlistLoopFactory.create(this) }

    val loopUpdates: Lazy<LiveData<WatchlistFeedback>> = lazy { watchlistLoop.value.updates() }

    /** The watchlists as the tab shows them (the watchlists' screens observe this name). */
    val resourceLiveData: MutableLiveData<Resource<*>> get() = watchlistsState

    /** Told when the shown watchlist pages change (a page picked or renamed). */
    val watchlistsLiveData = MutableLiveData<Unit>()

    /** The layout of the current watchlist's tickers. */
    val layoutConfig: LiveData<WatchlistLayout?> = watchlistsState.map { resource ->
        (resource.data as Watchlists?)?.currentWatchlist?.layout
    }

    /** Whether tickers are being selected (a selection's action mode is open). */
    val selectionMode = MutableLiveData(false)

    /**
     * Reading watchlistLoop.value here creates the loop if nothing has used it yet, only so that
     * it can be disposed. Synchronizing on the loop object serializes the dispose with any other
     * block that locks that same object.
     */
    override fun onCleared() {
        super.onCleared()
        val loop = watchlistLoop.value
        synchronized(loop) {
            loop.disposable.dispose()
        }
    }

    /**
     * Picks one of three states. With no data it returns placeholders on a Demo plan with
     * isInitialProgress true. If watchlistId is not in the list, it keeps the plan, names, limits
     * and query but still shows placeholders. Otherwise it builds the real item list. In every
     * case isRefreshing is true only when the resource is a Loading.
     */
    fun buildState(resource: Resource<*>, watchlistId: UUID): WatchlistState {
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
            val currentWatchlistId = watchlists.current
            val limit = watchlists.watchlistsLimit
            // While a search is active the page is looked up in the filtered list, but the names
            // put into the state always come from the full list.
            val watchlistList = watchlists.filteredWatchlists ?: watchlists.watchlists
            val watchlist = watchlistList.firstOrNull { it.id == watchlistId }
            // The index decides isUnpaidWatchlist: with watchlistsLimit 2, the third watchlist
            // (index 2) is unpaid. A missing id gives -1, which is below any limit of zero or
            // more.
            val watchlistIndex = watchlistList.indexOfFirst { it.id == watchlistId }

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
                // Items always come in this order: sort header (only when the watchlist has
                // tickers), banner title, advert, then the tickers.
                val uiItems = mutableListOf<Any>()
                if (watchlist.tickers.isNotEmpty()) {
                    uiItems += HeaderItem(
                        watchlist.sort,
                        watchlist.timeframe,
                        watchlist.allowed,
                        watchlist.layout,
                        !watchlist.shareEnabled,
                    )
                }
                // The storage must be a PersistentWatchlistsDataStorage; with any other
                // WatchlistDataStorage this cast throws ClassCastException.
                val bannerType = (watchlistsDataStorage as PersistentWatchlistsDataStorage).getBannerType(watchlistId)
                if (bannerType != null) {
                    uiItems += TextHeaderItem(context.getString(bannerType.titleRes))
                }
                if (watchlists.showAdvert) {
                    uiItems += AdvertItem(watchlists.advertModel)
                }
                // When a pending order is present, it replaces the watchlist's sort entirely and
                // its cards are shown in the order given.
                val pendingTickerOrder = watchlists.pendingTickerOrder
                if (pendingTickerOrder != null) {
                    pendingTickerOrder.forEach { tickerCardState ->
                        uiItems += toItem(decimalFormatter, tickerCardState)
                    }
                } else {
                    // Custom keeps the stored order. The sorts are stable, so tickers with equal
                    // keys keep their stored order. In the change sorts, a ticker with no
                    // selectedPriceChange has a null key, which comes first in ascending order and
                    // last in descending order.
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
                // isSearchEmpty tells whether the watchlist itself has no tickers, whatever the
                // query is.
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

    /** The cards of one watchlist's page, as the watchlists change. */
    fun watchlistItems(watchlistId: UUID): LiveData<List<Any>> =
        watchlistsState.map { resource -> buildState(resource, watchlistId).items }

    /** Gives the tickers [color]; with no color they are removed from the watchlist. */
    fun changeColor(watchlistId: UUID, tickerIds: List<InstrumentId>, color: Color?) {
        // A null color is handled as removal, and turning the ids into a set collapses any
        // duplicates.
        if (color == null) {
            inputConsumer.accept(RemoveTickerAction(watchlistId, tickerIds.toSet()))
        } else {
            // The action gets a fresh ArrayList copy of the ids, not the caller's own list.
            inputConsumer.accept(SetWatchlistColor(watchlistId, ArrayList(tickerIds), color))
        }
    }

    /** Removes the tickers from the watchlist (the selection's delete action). */
    fun removeTickers(watchlistId: UUID, tickerIds: List<InstrumentId>) {
        inputConsumer.accept(RemoveTickerAction(watchlistId, tickerIds.toSet()))
    }

    /** Moves the tickers to the top of the watchlist (the selection's action). */
    fun moveTickersUp(watchlistId: UUID, tickerIds: List<InstrumentId>) {
        inputConsumer.accept(MoveTickersUpInWatchlist(watchlistId, tickerIds))
    }

    /** Moves the tickers to the watchlist with id [target], or to a new one named [target] (the move dialog's pick). */
    fun moveTickers(watchlistId: UUID, target: String, tickerIds: List<InstrumentId>) {
        inputConsumer.accept(MoveTickersToWatchlist(watchlistId, target, tickerIds))
    }

    /** The watchlist's banner is read: it is not shown again, and the page is rebuilt without it. */
    fun dismissBanner(watchlistId: UUID) {
        // Assigning the current value back makes LiveData notify its observers again, so the pages
        // rerun buildState and reread the banner type. If there is no value yet, nothing is sent
        // again. Both writes use setValue, so this must run on the main thread.
        watchlistsDataStorage.setBannerTextStyle(watchlistId, null)
        watchlistsState.value?.let { watchlistsState.value = it }
    }

    fun setSelectionMode(enabled: Boolean) {
        // This uses setValue, so callers must be on the main thread.
        selectionMode.value = enabled
    }

    fun sendEvent(id: UUID, eventSource: WatchlistEvent) {
        // The event and its id are wrapped together in an AccountStore input.
        inputConsumer.accept(AccountStore(id, eventSource))
    }

    fun setWatchlistFlag(watchlistId: UUID, isTiny: Boolean) {
        inputConsumer.accept(WatchlistFlagAction(watchlistId, isTiny))
    }

    // Another JVM name than the updatesPaused setter, which has the same signature.
    @JvmName("pauseUpdates")
    fun setUpdatesPaused(isPaused: Boolean) {
        updatesPaused = isPaused
        // Only the call that leaves both flags clear publishes. pendingResource is cleared even
        // when nothing was waiting.
        if (!updatesLocked && !updatesPaused) {
            val resource = pendingResource
            // Posted, not set: this runs inside the pager's page-change dispatch, whose observers
            // (the tab's selectPage) re-register the pager's callbacks.
            if (resource != null) {
                watchlistsState.postValue(resource)
                // The subject gets the resource at once, while LiveData observers get it on a
                // later main-thread pass, so subject subscribers see it first.
                resourceSubject.onNext(resource)
            }
            pendingResource = null
        }
    }

    /**
     * Shows the video advert and, once its result arrives on the main thread, asks the trial
     * manager to unlock the timeframe. Success needs no further action, and any error is set as a
     * value on eventsView. The subscription is added to disposables, where the view model keeps
     * its other subscriptions.
     */
    fun showAdThenAddTimeframe(activity: FragmentActivity, watchlistId: UUID, timeframe: WatchlistTimeframe) {
        videoAdvertController.showAdvert(activity)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { rewardedTrialFeaturesManager.unlockTimeframe(watchlistId, timeframe) }
            .subscribe({}, { error -> _eventsView.value = error })
            .let { disposables.add(it) }
    }
}
