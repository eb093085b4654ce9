/*
 * Runs one deferred action, chosen by kind, after casting first and second to the types that
 * branch expects. One branch starts a delayed xid request chain. Others remove entries by UUID
 * from tracker and repository caches, age a cached time, hand Room observers to RxRoom, or emit an
 * optional value. The rest store a seed phrase, report wallet analytics, prefill a view pool with
 * watchlist cards, or save a widget configuration. A kind paired with arguments of the wrong types
 * fails with ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.viewType
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.`RxRoom$Companion$createFlowable$1$observer$1`
import androidx.room.`RxRoom$Companion$createObservable$1$observer$1`
import com.zalveria.android.R
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.util.extensions.removeIf
import com.zalveria.android.util.extensions.viewport
import com.zalveria.android.util.extensions.windowManager
import com.zalveria.android.util.toOptional
import java.util.UUID
import java.util.concurrent.TimeUnit

class DispatchRunnable2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Task2 {
    override fun run() {

        when (kind) {
            0 -> {
                val tracker = first as XidRequestTracker
                val pending = second as Map<*, *>
                // Only the map's keys are used as tickers; its values are ignored.
                val tickers = pending.keys.toList()
                // With nothing pending, no request is built and no timer starts.
                if (tickers.isNotEmpty()) {
                    val manager = tracker.subscriptionManager
                    // Requests the pending xids with a 20 second delayed subscription
                    val request = CallableSingle(XidRequestCallable(0, manager, tickers), 1)
                    val unit = TimeUnit.SECONDS
                    val scheduler = SchedulerHolder.defaultScheduler
                    NullChecks.requireNonNull(unit, "unit is null")
                    NullChecks.requireNonNull(scheduler, "scheduler is null")
                    // Math.max(20L, 0L) is always 20, so the timer waits 20 seconds on the default
                    // scheduler.
                    val timer = TimerObservable(Math.max(20L, 0L), unit, scheduler)
                    val delayed = DelaySubscriptionSingle(5, request, timer)
                    val mapped = MapSingle(delayed, FunctionAdapter(XidResponseMapper(manager, 1), 1), 0)
                    // The peek steps run in chain order: first the subscribe action for the same
                    // tickers, then the tracker callback.
                    val subscribed = PeekSingle(mapped, ConsumerAdapter(XidSubscribeAction(manager, tickers, 0), 23), 1)
                    // Subscribing with empty callbacks starts the chain and ignores its result and
                    // any error.
                    PeekSingle(subscribed, ConsumerAdapter(XidTrackerCallback(tracker, 3), 26), 2)
                        .subscribe(EmptyCallbacks.emptyConsumer, EmptyCallbacks.errorConsumer)
                }
            }
            1 -> {
                val resourceSwitchInC = first as XidRequestTracker
                val id = second as UUID
                // An id that is not pending leaves the requests unchanged.
                resourceSwitchInC.pendingRequests.remove(id)
            }
            2 -> {
                val swipeToDismissSnapStrategy = first as CacheExpiryOwner
                val instrumentIdInHash = second as String?
                swipeToDismissSnapStrategy.clockedCache.apply {
                    // The read and the put happen under the cache's own lock, so code
                    // synchronizing on the same object cannot interleave. A null id or a missing
                    // entry changes nothing. For example, a stored 50000 becomes 40000.
                    synchronized(this) {
                        // Moves the stored time of the entry 10000 back
                        instrumentIdInHash
                            ?.let { cache[it]?.let { cache.put(instrumentIdInHash, it - 10000) } }
                    }
                }
            }
            3 -> {
                val orderRepositoryImpl = first as OrderRepositoryImpl
                val sourceId = second as UUID
                // Kinds 3, 4 and 8 share this pattern: entries whose xid equals the UUID passed as
                // second are dropped.
                orderRepositoryImpl.cache.removeIf { it.xid == sourceId }
            }
            4 -> {
                val positionRepositoryImpl = first as PositionRepositoryImpl
                val sourceId = second as UUID
                positionRepositoryImpl.ongoingRequests.removeIf { it.xid == sourceId }
            }
            5 -> {
                val roomDatabase = first as RoomDatabase
                val rxRoomCreateObservableObserver = second as `RxRoom$Companion$createObservable$1$observer$1`
                // The observer is the type RxRoom builds for createObservable; kind 6 does the
                // same with the createFlowable observer.
                RxRoom.f(roomDatabase, rxRoomCreateObservableObserver)
            }
            6 -> {
                val roomDatabase = first as RoomDatabase
                val rxRoomCreateFlowableObserver = second as `RxRoom$Companion$createFlowable$1$observer$1`
                RxRoom.d(roomDatabase, rxRoomCreateFlowableObserver)
            }
            7 -> {
                val actionStateHolder = first as ActionStateHolder
                val nullableValue = second as NullableValue?
                actionStateHolder.actions.onNext(nullableValue.toOptional())
            }
            8 -> {
                val tradeRepository = first as TradeRepository
                val xid = second as UUID
                tradeRepository.cache.removeIf { it.xid == xid }
            }
            9 -> {
                val secretManager = first as SeedPhraseViewModel
                val seedphrase = second as List<*>
                val securePreferences = secretManager.seedPhraseStore.securePreferences
                // The words are joined with single spaces under the SeedPhrase key. apply writes
                // asynchronously, so the value may not be on disk yet when run returns.
                val words = seedphrase.joinToString(" ")
                val editor = securePreferences.preferences().edit()
                editor.putString("SeedPhrase", words)
                editor.apply()
            }
            10 -> {
                val viewModel = first as ImportWalletViewModel
                val wallet = second as SolanaWallet
                viewModel.analyticsHandler().onWalletImported(wallet.address.toByteArray())
            }
            11 -> {
                val viewModel = first as MoonpayViewModel
                val it = second as MoonpayPaymentResult

                val walletRepository = viewModel.walletRepository
                val chain = WalletChains.solana
                // The payment result is reported only when a Solana wallet loads; a null wallet
                // skips the analytics call.
                walletRepository
                    .loadSolanaWallet()
                    ?.let { wallet ->
                        viewModel.analyticsHandler().onMoonpayPaymentFinished(it, wallet.address.toByteArray())
                    }
            }
            12 -> {
                val context = first as Context
                val viewPool = second as ViewPoolLoader
                val defaultHeight = WatchlistCard.DEFAULT_HEIGHT
                CardResources.preload(context)
                WatchlistCardViews.preload(context)
                val prefetchEnabled = ShimmerViewHolder.prefetchEnabled
                CardStyles.preload(context)
                // Fills the pool with enough cards of each layout to cover the visible area
                WatchlistCardLayout.entries.forEach { layout ->
                    val (_, viewportHeight) = context.windowManager.viewport
                    // The usable height is the viewport height minus the action bar, tab layout
                    // and bottom navigation heights. It is recomputed for each layout.
                    val cardHeight = viewportHeight -
                            context.resources.getDimensionPixelSize(R.dimen.action_bar_height) -
                            context.resources.getDimensionPixelSize(R.dimen.tab_layout_height) -
                            context.resources.getDimensionPixelSize(R.dimen.bottom_nav_height)
                    // One card per layout is built only to measure its item height. An ordinal
                    // above 3 throws.
                    val card: WatchlistCard =
                            when (layout.ordinal) {
                                0 -> CoinPriceCard(context)
                                1 -> CurrencyWithAutofavoriteCard(context)
                                2 -> CurrencyChartCard(context)
                                3 -> WatchlistCardGrid(context)
                                else -> throw NoWhenBranchMatchedException()
                            }
                    // The number of rows that fit is raised to at least 2, then multiplied by 12.
                    // For example, a ratio of 5 gives 60 views, while a ratio of 1 is raised to 2
                    // and gives 24.
                    val requiredCardCount =
                            (cardHeight / card.itemHeight())
                                    .run {
                                        if (this < 2) 2
                                        else this
                                    } * 12
                    // The pool's cap for this view type is set before filling, so it can hold
                    // every prefetched holder. The type, ordinal plus 20, must match the viewType
                    // given to each holder below.
                    viewPool.setMaxRecycledViews(layout.ordinal + 20, requiredCardCount)
                    Logger5.logger.i("Prefetching $requiredCardCount ${layout.name} watchlist cards")

                    // Each holder wraps a freshly created card view tagged with that view type and
                    // goes straight into the pool.
                    repeat(requiredCardCount) {
                        ShimmerViewHolder(WatchlistCardViews.create(context, layout))
                                .apply { viewType = layout.ordinal + 20 }
                                .run(viewPool::putRecycledView)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 12 saves a widget configuration.
                val configurator = first as WidgetConfigurator
                val config = second as WidgetConfig
                val interval = config.interval
                // The interval is stored under one key that is not tied to this widget id.
                configurator.widgetRepository.widgetPreferences.preferences.edit()
                    .putInt("UPDATE_INTERVAL", interval.value)
                    .apply()

                val widgetId = config.widgetId
                // Each requireNotNull throws IllegalArgumentException on null. By then the
                // interval is already applied, but the widget record is not saved.
                val instrumentId = requireNotNull(config.instrumentId)
                val exchangeName = requireNotNull(config.exchangeName)
                val symbolTitle = requireNotNull(config.symbolTitle)
                // The subtitle is the only field here that may stay null.
                val symbolSubtitle = config.symbolSubtitle
                val pxPrecision = requireNotNull(config.pxPrecision)
                // symbolTitle fills both symbolName and symbolTitle of the stored record.
                configurator.widgetRepository.widgetPreferences.saveWidget(
                    widgetId,
                    WidgetDto(
                        instrumentId = instrumentId,
                        exchangeName = exchangeName,
                        symbolName = symbolTitle,
                        symbolTitle = symbolTitle,
                        symbolSubtitle = symbolSubtitle,
                        pxPrecision = pxPrecision,
                        backgroundEnabled = config.backgroundEnabled,
                        backgroundColor = config.backgroundColor,
                        backgroundAlphaPercent = config.backgroundAlphaPercent,
                    )
                )
            }
        }
    }
}
