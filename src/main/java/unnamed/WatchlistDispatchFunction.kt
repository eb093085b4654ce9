/*
 * Packs many small lambdas into one Function1, where the constructor's caseId picks the body that
 * invoke runs. The bodies cover several jobs: watchlist update steps that return a next state with
 * effects, mappers that wrap a value into an event or read one field, error loggers and a touch
 * forwarder. Others build a delayed retry stream or register dependency definitions into a Module.
 * Each instance holds no field but caseId. Every call casts its argument to the type its case
 * expects, so the caller must pair each caseId with a matching value.
 */
package unnamed

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.compose.material3.`WideNavigationRailKt$WideNavigationRailLayout$1$2`
import androidx.compose.ui.layout.Placeable
import androidx.datastore.core.DataStore
import com.spotify.mobius.Next
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.zalveria.android.R
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.analytics.Analytics
import java.util.concurrent.TimeUnit
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * caseId is read on every invoke and never changes, so one instance always runs the same branch.
 * Any value not listed from 0 to 28 falls into the else branch.
 */
class WatchlistDispatchFunction(
    val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch begins with a cast of value, so a value of another type makes the call throw.
     * The return type is Any?, so the caller must know what each caseId gives back: an update
     * result, an event, a field value, a stream or Unit.
     */
    override fun invoke(value: Any?): Any? = when (caseId) {
        0 -> {
            val state = value as Watchlists
            // Clearing recentlyRemoved drops the undo record. The same cleared state is both the
            // new model and the SaveData payload, so the stored copy matches what is shown.
            val mutatedState = state.copy(recentlyRemoved = null)
            UpdateResults.next(Success(mutatedState), setOf(SaveData(mutatedState)))
        }

        1 -> {
            val state = value as Watchlists
            // The flag is true when the count is below watchlistsLimit, which picks the first
            // string of each pair below. Example: 2 watchlists with a limit of 5 give true, while
            // 5 of 5 give false.
            val reached = state.watchlists.size < state.watchlistsLimit
            val nonPaidLimitMessage = if (reached) {
                R.string.limit_tickers_with_watchlist_reached_non_paid
            } else {
                R.string.limit_tickers_reached_non_paid
            }
            val signedInLimitMessage = if (reached) {
                R.string.signInRequiredToIncreaseLimitWithWatchlistForTickers
            } else {
                R.string.signInRequiredToIncreaseLimitForTickers
            }
            // LimitFeature carries the current and next ticker limits plus both messages, and the
            // plan chosen below decides which screen wraps it.
            val limitLabel = LimitFeature(
                state.tickersLimit,
                state.nextTickersLimit,
                signedInLimitMessage,
                nonPaidLimitMessage,
            )
            // SIGNED_IN gets a sign-in prompt with RestrictionType.Limit, and POWER_USER gets the
            // max-limit screen with no restriction type. Every other plan gets NextStatusRequired,
            // which also carries the plan itself.
            val screenDescriptor = when (state.userPlan) {
                UserPlan.SIGNED_IN -> SignInRequired(
                    limitLabel,
                    Analytics.Screen.Watchlist,
                    RestrictionType.Limit,
                )

                UserPlan.POWER_USER -> MaxLimitReached(
                    limitLabel,
                    Analytics.Screen.Watchlist,
                )

                else -> NextStatusRequired(
                    state.userPlan,
                    limitLabel,
                    Analytics.Screen.Watchlist,
                    RestrictionType.Limit,
                )
            }
            // The chosen descriptor reaches the user through a snackbar effect, not through a
            // state field.
            val snackbarEffect = ShowSnackbar(screenDescriptor)
            // Only the effect is dispatched and no next state is given, so the model stays as it
            // was.
            UpdateResults.dispatch(setOf(DispatchEffect(snackbarEffect)))
        }

        2 -> {
            val state = value as Watchlists
            // Clearing pendingMessage yields a new state with no effects, so nothing is saved.
            val mutatedState = state.copy(pendingMessage = null)
            UpdateResults.next(Success(mutatedState))
        }

        3 -> {
            val state = value as Watchlists
            val recentlyRemoved = state.recentlyRemoved
            // Without an undo record, this branch only dispatches the sign-in effect and leaves
            // the state unchanged.
            if (recentlyRemoved == null) {
                UpdateResults.dispatch(setOf(DispatchEffect(SimpleEffect.signInRequired)))
            } else {
                val removedItem = recentlyRemoved.item
                val removedIndex = recentlyRemoved.index
                // The removed watchlist goes back at its old index in a mutable copy, and
                // MutableList.add throws IndexOutOfBoundsException when that index exceeds the
                // current size. Example: [A, C] with B removed from index 1 becomes [A, B, C].
                val restoredWatchlists = state.watchlists.toMutableList().apply {
                    add(removedIndex, removedItem)
                }
                // The restored watchlist becomes the current one. isSole is set on every item from
                // the restored size, so it is true only when exactly one watchlist exists.
                // Clearing recentlyRemoved makes a second call take the null branch above.
                val mutatedState = state.copy(
                    currentWatchlistId = removedItem.id,
                    watchlists = restoredWatchlists.map { item ->
                        item.copy(
                            isSole = restoredWatchlists.size == 1,
                        )
                    },
                    recentlyRemoved = null,
                )
                // linkedSetOf keeps insertion order, so the effects run as save, item event with
                // the tickers limit, then the viewed log. The set passes through immutable before
                // going into Next.
                Next.next(
                    Success(mutatedState),
                    immutable(
                        linkedSetOf(
                            SaveData(mutatedState),
                            ItemEvent(removedItem, state.tickersLimit),
                            LogWatchlistViewed(removedItem),
                        ),
                    ),
                )
            }
        }

        4 -> {
            val resource = value as Resource<*>
            // Wraps a loaded resource of any type parameter into a data event.
            OnDataEvent(resource)
        }

        5 -> {
            val config = value as AdvertConfig
            // Reads only the watchlist part of the advert configuration.
            config.watchlist
        }

        6 -> {
            val module = value as Module
            // ViewPoolLoader is declared Kind.Scoped under a MainActivity key, so it lives per
            // that scope rather than in the root. Its qualifier is also added to scopeQualifiers
            // so the module records the scope.
            val scopeQualifier = TypeKey(MainActivity::class)
            module.register(
                ScopeFactory(
                    DependencyDefinition(
                        scopeQualifier,
                        ViewPoolLoader::class,
                        null,
                        ModuleFactories(4),
                        Kind.Scoped,
                        emptyList(),
                    ),
                ),
            )
            module.scopeQualifiers.add(scopeQualifier)
            // The remaining definitions use the root qualifier. The Kind.Factory entries, the view
            // models and the loop factory, give a new instance on each lookup.
            val qualifier = Scopes.rootQualifier
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WatchlistsViewModel::class,
                        null,
                        ModuleFactories(5),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        InstrumentWatchlistViewModel::class,
                        null,
                        ModuleFactories(6),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        AccountListLoopFactory::class,
                        null,
                        ModuleFactories(7),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WatchlistEditViewModel::class,
                        null,
                        ModuleFactories(8),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // SingletonHolder pairs with Kind.Singleton, so storage, uploader, sync repository and
            // context holder are each shared within the container.
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        WatchlistDataStorage::class,
                        null,
                        ModuleFactories(9),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        WatchlistUploader::class,
                        null,
                        ModuleFactories(10),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        WatchlistSyncRepository::class,
                        null,
                        ModuleFactories(11),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        ContextHolder::class,
                        null,
                        ModuleFactories(12),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            // Unit is returned because the caller only needs the registrations made on module.
            Unit
        }

        7 -> {
            // A prefetch failure is logged and swallowed, and Unit lets the calling stream carry
            // on.
            val throwable = value as Throwable
            Logger.error(throwable, "An error occured while prefetching watchlist card")
            Unit
        }

        8 -> {
            @Suppress("UNCHECKED_CAST")
            val (view, event) = value as Pair<View, MotionEvent>
            view.dispatchTouchEvent(event)
            Unit
        }

        9 -> {
            val throwable = value as Throwable
            // An add failure is logged the same way and not rethrown.
            Logger.error(throwable, "Unexpected error on watchlist add")
            Unit
        }

        10 -> {
            value as Int
            // Each call builds a new RectF with all sides at zero, so callers never share one
            // rectangle.
            RectF()
        }

        // Cases 11 to 22 select fields of WatchlistTicker. Cases 11, 16, 17 and 22 return
        // exchangeName, cases 12, 14, 18 and 20 return symbolTitle, and cases 13, 15, 19 and 21
        // return symbolSubtitle.
        11 -> {
            val item = value as WatchlistTicker
            item.exchangeName
        }

        12 -> {
            val item = value as WatchlistTicker
            item.symbolTitle
        }

        13 -> {
            val item = value as WatchlistTicker
            item.symbolSubtitle
        }

        14 -> {
            val item = value as WatchlistTicker
            item.symbolTitle
        }

        15 -> {
            val item = value as WatchlistTicker
            item.symbolSubtitle
        }

        16 -> {
            val item = value as WatchlistTicker
            item.exchangeName
        }

        17 -> {
            val item = value as WatchlistTicker
            item.exchangeName
        }

        18 -> {
            val item = value as WatchlistTicker
            item.symbolTitle
        }

        19 -> {
            val item = value as WatchlistTicker
            item.symbolSubtitle
        }

        20 -> {
            val item = value as WatchlistTicker
            item.symbolTitle
        }

        21 -> {
            val item = value as WatchlistTicker
            item.symbolSubtitle
        }

        22 -> {
            val item = value as WatchlistTicker
            item.exchangeName
        }

        // Builds the shared data layer on the root qualifier, where every entry is Kind.Singleton.
        // As a result, each repository, interactor, store and JSON component exists once per
        // container.
        23 -> {
            val module = value as Module
            val qualifier = Scopes.rootQualifier
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        InstrumentRepository::class,
                        null,
                        ModuleFactories(19),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        RepositoryHolder::class,
                        null,
                        ModuleFactories(24),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        RepositoryProvider::class,
                        null,
                        ModuleFactories(25),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        PolymorphicJsonAdapterFactory::class,
                        null,
                        ModuleFactories(26),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            // Moshi and the session DataStore carry their own qualifiers, so a lookup must name
            // DiQualifier.MOSHI or DiQualifier.SESSION_DATA_STORE to reach these instances.
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        Moshi::class,
                        qualifierOf(DiQualifier.MOSHI),
                        ModuleFactories(27),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        DataStore::class,
                        qualifierOf(DiQualifier.SESSION_DATA_STORE),
                        ModuleFactories(14),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        SessionStorage::class,
                        null,
                        ModuleFactories(15),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        SessionRepository::class,
                        null,
                        ModuleFactories(16),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        WatchlistRepository::class,
                        null,
                        ModuleFactories(17),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        AuthRepository::class,
                        null,
                        ModuleFactories(18),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        PreferenceSaver::class,
                        null,
                        ModuleFactories(20),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        AccountInteractor::class,
                        null,
                        ModuleFactories(21),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        MarketRepository::class,
                        null,
                        ModuleFactories(22),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                SingletonHolder(
                    DependencyDefinition(
                        qualifier,
                        MarketInteractor::class,
                        null,
                        ModuleFactories(23),
                        Kind.Singleton,
                        emptyList(),
                    ),
                ),
            )
            // After its own definitions, this module includes three more built from
            // ModuleDeclarations and IncludedModuleDeclarations, so loading it also loads theirs.
            module.includes(
                moduleOf(ModuleDeclarations(27)),
                moduleOf(ModuleDeclarations(7)),
                moduleOf(IncludedModuleDeclarations(13)),
            )
            Unit
        }

        24 -> {
            // Wraps an incoming client info request as an event.
            val request = value as ClientInfoRequest
            ClientInfoEvent(request)
        }

        25 -> {
            val effect = value as ClientCloseEffect
            if (effect.shouldRetry) {
                // A retry emits the reducer event after a 60,000 ms, or one minute, delay.
                // Without a retry, an empty completable ends the stream with no event.
                EventStream.just(ClientCloseReducer).delay(
                    60_000L,
                    TimeUnit.MILLISECONDS,
                )
            } else {
                EmptyCompletable.instance
            }
        }

        26 -> {
            val available = value as Boolean
            // Both true and false produce an event carrying the flag unchanged.
            NetworkAvailabilityEvent(available)
        }

        27 -> {
            val callback = value as Placeable.PlacementScope
            `WideNavigationRailKt$WideNavigationRailLayout$1$2`.b(callback)
        }

        28 -> {
            val results = value as List<*>
            // Only WidgetUpdateResult elements are examined, and any other element is skipped. A
            // NoSuchElementException is ignored, while any other error is logged as a warning with
            // the widget id. Example: widget 3 failing with NoSuchElementException and widget 7
            // with IllegalStateException give one warning naming widget 7.
            results.filterIsInstance(WidgetUpdateResult::class.java)
                .forEach { result ->
                    val reason = result.error
                    when (reason) {
                        is NoSuchElementException -> Unit
                        else -> Logger.warn(
                            reason,
                            "Unexpected error while update widget ${result.widgetId}",
                        )
                    }
                }
            // The completion marker is returned however many updates failed.
            WidgetUpdateComplete
        }

        else -> {
            // Any caseId not matched above lands here and registers the widget definitions on the
            // root qualifier. Every entry is Kind.Factory, so each lookup builds a new instance.
            val module = value as Module
            val qualifier = Scopes.rootQualifier
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WidgetRenderer::class,
                        null,
                        WidgetModuleFactories(1),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // SelectionListener is registered twice, told apart by smallWidgetKey and smallBigKey,
            // so a lookup must pass one of those keys.
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        SelectionListener::class,
                        WidgetDefinitions.smallWidgetKey,
                        WidgetModuleFactories(3),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        SelectionListener::class,
                        WidgetDefinitions.smallBigKey,
                        WidgetModuleFactories(4),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WidgetUpdateTask::class,
                        null,
                        WidgetModuleFactories(5),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WidgetSizeSettings::class,
                        null,
                        WidgetModuleFactories(6),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Reducer and ApiService are bound to widgetKey, so an unqualified lookup of either
            // type does not reach these entries.
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        Reducer::class,
                        WidgetDefinitions.widgetKey,
                        WidgetModuleFactories(7),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WidgetDependencies::class,
                        null,
                        WidgetModuleFactories(8),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        ApiService::class,
                        WidgetDefinitions.widgetKey,
                        WidgetModuleFactories(9),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // WidgetApiClient takes its factory from ModuleFactories, while the other widget
            // entries use WidgetModuleFactories.
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WidgetApiClient::class,
                        null,
                        ModuleFactories(29),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        IntervalStore::class,
                        null,
                        WidgetModuleFactories(0),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            module.register(
                FactoryInstanceFactory(
                    DependencyDefinition(
                        qualifier,
                        WidgetPrefsStore::class,
                        null,
                        WidgetModuleFactories(2),
                        Kind.Factory,
                        emptyList(),
                    ),
                ),
            )
            // Registration happens only as a side effect on module, and Unit is the result.
            Unit
        }
    }
}
