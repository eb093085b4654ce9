package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.Optional
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Builds the watchlists loop of a WatchlistsViewModel: the user's watchlists as the sync repository
 * gives them (stored, then the server's), with the live prices of their tickers (the instruments'
 * stored rows as the ohlcv pushes rewrite them); every change the screens make is saved through
 * the repository (this device and setWlstReq).
 */
class WatchlistLoopFactory(
    private val watchlistSyncRepository: WatchlistSyncRepository,
    private val instrumentRepository: InstrumentRepository,
    private val userManager: UserManager,
) {

    fun create(viewModel: WatchlistsViewModel): WatchlistLoop {
        val feedback = PublishRelay.create<WatchlistFeedback>()
        return WatchlistLoop(viewModel, LoopFactory(feedback), feedback)
    }

    private inner class LoopFactory(
        private val feedback: PublishRelay<WatchlistFeedback>,
    ) : AppMobiusLoopFactory<Resource<Watchlists>, Any, WatchlistEffect>() {

        override fun builder(): MobiusLoop.Builder<Resource<Watchlists>, Any, WatchlistEffect> =
            RxMobius.loop(WatchlistUpdate(), effectHandler()).eventSource(
                RxEventSources.fromObservables(
                    Observables.combineLatest(
                        Observable.fromPublisher(
                            watchlistSyncRepository.watchlistsObservable.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)
                        ).observeOn(Schedulers.io()),
                        userManager.userResource.filter { it.data != null }.map { it.data!! }.observeOn(Schedulers.io()),
                    ) { data, user -> OnWatchlistsLoaded(data, user) as Any }
                )
            )

        private fun effectHandler() = RxMobius.subtypeEffectHandler<WatchlistEffect, Any>()
            // One thread, so the saves reach the uploader in the order the loop made them.
            .addConsumer(WatchlistItemAction::class.java, { effect ->
                watchlistSyncRepository.saveWatchlists(effect.watchlists.toData(), false)
            }, Schedulers.single())
            .addConsumer(ShowFeedback::class.java) { feedback.accept(it.feedback) }
            .addTransformer(SubscribePrices::class.java) { effects ->
                // Only the last set of instruments stays subscribed.
                effects.switchMap { effect ->
                    Observable.merge(effect.instruments.map { instrument ->
                        instrumentRepository.observeSnapshot(instrument)
                            .filter { it is Success }
                            .map { OnTickerSnapshot(it.data!!) as Any }
                    })
                }
            }
            .build()
    }
}

/** The effects of the watchlists loop. */
sealed class WatchlistEffect

/** Save the watchlists (this device and the server). */
data class WatchlistItemAction(val watchlists: Watchlists) : WatchlistEffect()

/** Follow the prices of these instruments, and no longer those of the last set. */
data class SubscribePrices(val instruments: Set<InstrumentId>) : WatchlistEffect()

/** Tell the screen once. */
data class ShowFeedback(val feedback: WatchlistFeedback) : WatchlistEffect()

/** What the watchlists loop tells the screen once. */
sealed class WatchlistFeedback

/** Show this page of the watchlists (a newly current watchlist). */
data class ToggleFeedback(val page: Int, val fabHidden: Boolean) : WatchlistFeedback()

/** The user's watchlists as stored or loaded, with the user whose plan gives the limits. */
data class OnWatchlistsLoaded(val data: WatchlistsData, val user: UserModel) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val watchlists = data.toWatchlists(user, current.data)
        // The prices are followed again only when the instruments changed.
        if (watchlists.instruments == current.data?.instruments) return next(watchlists)
        return next(watchlists, setOf(SubscribePrices(watchlists.instruments)))
    }
}

/** A ticker's instrument as the ohlcv pushes rewrote its stored row. */
data class OnTickerSnapshot(val snapshot: InstrumentSnapshotModel) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val data = current.data ?: return noChange()
        return next(data.mapTickers { ticker, _ ->
            if (ticker.instrumentId == snapshot.id) ticker.withSnapshot(snapshot) else ticker
        })
    }
}

/** Remove a watchlist; it is kept as recentlyRemoved with its place. */
data class WatchlistDeleteEvent(val watchlistId: UUID) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val list = current.data?.watchlists ?: return noChange()
        val position = list.indexOfFirst { it.id == watchlistId }
        if (position < 0) return noChange()
        val removed = ItemPosition(list[position], position)
        return current.updateWatchlists { watchlists -> watchlists.filterNot { it.id == watchlistId } }
            .withModel { it.copy(recentlyRemoved = removed) }
    }
}

/** Remove these tickers from a watchlist. */
data class RemoveTickerAction(val watchlistId: UUID, val tickerIds: Set<InstrumentId>) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.updateWatchlists { watchlists ->
            watchlists.map { item ->
                if (item.id == watchlistId) item.copy(tickers = item.tickers.filterNot { it.instrumentId in tickerIds }) else item
            }
        }
}

/** Make a watchlist the current one (the page the screen shows). */
data class WatchlistFlagAction(val watchlistId: UUID, val isTiny: Boolean) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.select(watchlistId, showPage = false)
}

/** A screen's event for one watchlist: it opens that watchlist's page. */
data class AccountStore(val watchlistId: UUID, val event: WatchlistEvent) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.select(watchlistId, showPage = true)
}

/** The screens' events for one watchlist. */
enum class WatchlistEvent { Default, Navigation }

/**
 * Hands each event of the loop to its own update (an UpdateModelResourceEvent on the watchlists);
 * a new model is a loaded one. Other inputs change nothing.
 */
class WatchlistUpdate : Update<Resource<Watchlists>, Any, WatchlistEffect> {
    @Suppress("UNCHECKED_CAST")
    override fun update(model: Resource<Watchlists>, event: Any): Next<Resource<Watchlists>, WatchlistEffect> {
        val result = (event as? UpdateModelResourceEvent<Watchlists, WatchlistEffect>)?.update(model) ?: return noChange()
        return if (result.hasModel()) next(Success(result.modelUnsafe()), result.effects()) else dispatch(result.effects())
    }
}

/**
 * The watchlists with [transform] applied, saved; an unloaded state changes nothing. The current
 * watchlist stays current while it exists, else the first one is.
 */
inline fun Resource<Watchlists>.updateWatchlists(
    transform: (List<WatchlistItem>) -> List<WatchlistItem>,
): Next<Watchlists, WatchlistEffect> {
    val data = data ?: return noChange()
    val watchlists = transform(data.watchlists)
    val current = data.current?.takeIf { id -> watchlists.any { it.id == id } } ?: watchlists.firstOrNull()?.id
    // A watchlist past the plan's limit is locked, whatever its place was.
    val items = watchlists.mapIndexed { index, item ->
        item.copy(isLocked = index >= data.watchlistsLimit, allowed = data.allowedTimeframes)
    }
    val model = data.copy(watchlists = items, current = current)
    if (model.instruments == data.instruments) return next(model, setOf(WatchlistItemAction(model)))
    return next(model, setOf(WatchlistItemAction(model), SubscribePrices(model.instruments)))
}

/** The watchlist made current and saved; the screen is told to show its page when [showPage]. */
fun Resource<Watchlists>.select(watchlistId: UUID, showPage: Boolean): Next<Watchlists, WatchlistEffect> {
    val data = data ?: return noChange()
    val page = data.watchlists.indexOfFirst { it.id == watchlistId }
    if (page < 0) return noChange()
    val model = data.copy(current = watchlistId)
    val effects = mutableSetOf<WatchlistEffect>(WatchlistItemAction(model))
    if (showPage) effects += ShowFeedback(ToggleFeedback(page, fabHidden = false))
    return next(model, effects)
}

/** The same update with [transform] applied to its model, the save effect included. */
fun Next<Watchlists, WatchlistEffect>.withModel(transform: (Watchlists) -> Watchlists): Next<Watchlists, WatchlistEffect> {
    if (!hasModel()) return this
    val model = transform(modelUnsafe())
    return next(model, effects().map { if (it is WatchlistItemAction) WatchlistItemAction(model) else it }.toSet())
}

/** The instruments of every watchlist. */
val Watchlists.instruments: Set<InstrumentId>
    get() = watchlists.flatMapTo(LinkedHashSet()) { item -> item.tickers.map { it.instrumentId } }

private inline fun Watchlists.mapTickers(transform: (WatchlistTicker, WatchlistItem) -> WatchlistTicker): Watchlists =
    copy(watchlists = watchlists.map { item -> item.copy(tickers = item.tickers.map { transform(it, item) }) })

/** The ticker with the instrument's live price and its change over the ticker's timeframe. */
fun WatchlistTicker.withSnapshot(snapshot: InstrumentSnapshotModel): WatchlistTicker {
    val change = snapshot.priceDeltas[timeframe.name]
    // The stored row's high and low are the day's.
    val daily = timeframe == WatchlistTimeframe.D1
    return copy(
        currentPrice = snapshot.currentPrice,
        priceChanges = snapshot.priceDeltas,
        selectedPriceChange = change?.let {
            InstrumentChangeModel(
                it.isUp, snapshot.highPrice.takeIf { daily }, snapshot.lowPrice.takeIf { daily }, it.curOpen,
                it.curDeltaWithoutPercent, it.curDeltaPercent, it.volume,
            )
        },
        isPriceLoadingInProgress = snapshot.isLoadingInProgress,
        pxPrecision = snapshot.pxPrecision,
        lotPrecision = snapshot.lotPrecision,
        walletIds = snapshot.walletIds,
    )
}

/**
 * The stored watchlists as the tab shows them, within the limits of the user's plan: a watchlist
 * past the watchlist limit is locked. The tickers keep the prices [previous] had for them.
 */
fun WatchlistsData.toWatchlists(user: UserModel, previous: Watchlists?): Watchlists {
    val limits = user.planLimits
    val prices = previous?.watchlists.orEmpty().flatMap { it.tickers }.associateBy { it.instrumentId }
    fun WatchlistData.toItem(index: Int) = WatchlistItem(
        id = id,
        name = name,
        tickers = tickers.map { ticker -> ticker.toTicker(timeframe, prices[ticker.instrumentId]) },
        layout = layout,
        sort = sort,
        timeframe = timeframe,
        allowed = limits.watchlistTimeframes,
        shareEnabled = false,
        isLocked = index >= limits.watchlists,
        tag = tag,
    )
    val items = watchlists.mapIndexed { index, watchlist -> watchlist.toItem(index) }
    val nextLimits = user.limitsByPlan.values
    return Watchlists(
        userSessionId = userSessionId,
        current = current?.takeIf { id -> items.any { it.id == id } } ?: items.firstOrNull()?.id,
        watchlists = items,
        filteredWatchlists = null,
        defaultWatchlist = defaultWatchlist.toItem(0),
        recentlyRemoved = previous?.recentlyRemoved,
        allowedTimeframes = limits.watchlistTimeframes,
        timeframesTrial = Optional.Empty,
        watchlistsLimit = limits.watchlists,
        nextWatchlistsLimit = nextLimits.maxOfOrNull { it.watchlists } ?: limits.watchlists,
        tickersLimit = limits.tickers,
        nextTickersLimit = nextLimits.maxOfOrNull { it.tickers } ?: limits.tickers,
        isUserSignedIn = user.isRegistered,
        isProUser = user.isPremium,
        userPlan = user.tier,
        showAdvert = false,
        advertModel = null,
        balances = null,
        accountColors = null,
        chains = emptyList(),
        isSearchActive = false,
        query = null,
        pendingTickerOrder = null,
    )
}

private fun WatchlistTickerData.toTicker(timeframe: WatchlistTimeframe, previous: WatchlistTicker?): WatchlistTicker =
    WatchlistTicker(
        instrumentId = instrumentId,
        exchangeName = exchangeName,
        symbolTitle = symbolTitle,
        symbolSubtitle = symbolSubtitle,
        isBalanceVisible = false,
        tag = tag,
        color = color,
        accountColor = null,
        txCurrency = null,
        firstCurrency = null,
        secondCurrency = null,
        txCurrencyAmount = null,
        firstCurrencyAmount = null,
        secondCurrencyAmount = null,
        currentPrice = previous?.currentPrice,
        priceChanges = previous?.priceChanges ?: emptyMap<String, PeriodPriceChange?>(),
        timeframe = timeframe,
        selectedPriceChange = previous?.takeIf { it.timeframe == timeframe }?.selectedPriceChange,
        isPriceLoadingInProgress = previous?.isPriceLoadingInProgress ?: true,
        pxPrecision = previous?.pxPrecision,
        lotPrecision = previous?.lotPrecision,
        walletIds = previous?.walletIds ?: emptyList<String>(),
    )

/** The watchlists as they are stored and sent to the server. */
fun Watchlists.toData(): WatchlistsData = WatchlistsData(
    userSessionId = userSessionId,
    current = current,
    watchlists = watchlists.map { it.toData() },
    defaultWatchlist = defaultWatchlist.toData(),
)

private fun WatchlistItem.toData(): WatchlistData = WatchlistData(
    id = id,
    name = name,
    layout = layout,
    tickers = tickers.map { ticker ->
        WatchlistTickerData(ticker.instrumentId, id, ticker.exchangeName, ticker.symbolTitle, ticker.symbolSubtitle, ticker.color, ticker.tag)
    },
    sort = sort,
    timeframe = timeframe,
    tag = tag,
)

/** What a new watchlist is given; it is empty and shows its tickers in the default way. */
class WatchlistBuilder {
    var name: String = ""
}

/** A new, empty watchlist under a new id. */
fun watchlist(init: WatchlistBuilder.() -> Unit): WatchlistItem {
    val builder = WatchlistBuilder().apply(init)
    return WatchlistItem(
        id = UUID.randomUUID(),
        name = builder.name,
        tickers = emptyList(),
        layout = WatchlistLayout.Small,
        sort = WatchlistSort.Custom,
        timeframe = WatchlistTimeframe.D1,
        allowed = emptyList(),
        shareEnabled = false,
        isLocked = false,
    )
}
