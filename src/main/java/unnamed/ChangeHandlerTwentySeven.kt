/*
 * Turns one reusable function object into many unrelated callbacks, with the constructor's
 * selector picking the branch that runs on each call. Branches 0 to 3 are chart-layout reducers:
 * they take the current ChartDataState and return a result holding the new state and the effects
 * to run. The other branches are listeners, mapping steps and Rx stream builders for lists,
 * filters, notification topics and onboarding alerts, and one group only forwards to library
 * functions. The captured first and second values, and the argument passed to invoke, must have
 * the types the chosen branch casts them to. A handler built with a mismatched selector therefore
 * fails with a ClassCastException on its first call, not when it is built.
 */
package unnamed

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.sqlite.SQLiteConnection
import com.spotify.mobius.Next
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.sdk.storage.data.dao.MetaDataQueries
import com.zalveria.android.feature.account.core.data.model.LocalAccountEntity
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.notification.topic.data.NotificationTopicDto
import com.zalveria.android.feature.notification.topic.data.NotificationTopicsData
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.feature.notification.topic.presentation.NotificationTopicListPreferenceFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.epoxy.PlainEpoxyController
import com.zalveria.android.util.extensions.retryOnceIf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several callbacks, chosen by [selector], with [first] and [second] as its captured values.
 */
class ChangeHandlerTwentySeven(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Swaps the argument order so loopFactory becomes first and action becomes second, which is
     * how the reducer branches read them: they cast first (r) to IndicatorLoopFactory and second
     * (f) to the event.
     */
    constructor(action: ChartLayoutEvent, loopFactory: IndicatorLoopFactory, selector: Int) :
        this(selector, loopFactory, action)

    /**
     * Reads second into f and first into r, then branches on selector. The else branch runs for
     * every selector not listed, not only the next number after 28.
     */
    override fun invoke(p1: Any?): Any? {
        val f = second
        val r = first
        when (selector) {
            0 -> {
                val loopFactory = r as IndicatorLoopFactory
                val action = f as CopyIndicatorAction
                val current = p1 as ChartDataState
                // Case 0 duplicates one indicator inside its own layout. A missing layout id or
                // indicator id returns noChange instead of throwing.
                val layout = current.layouts.firstOrNull { it.id == action.layoutId } ?: return Next.noChange()
                val indic = layout.indicators.firstOrNull { it.id == action.indicatorId } ?: return Next.noChange()
                // The copy gets a fresh random id, so it never clashes with its source. A source
                // with an overlay oscillator gives a copy at Separate position; any other source's
                // copy keeps its position.
                val copyIndic = indic.copy(id = UUID.randomUUID(), position = if (indic.hasOverlayOscillator) IndicatorPosition.Separate else indic.position)
                val updatedLayouts = current.layouts.map {
                    if (it.id == layout.id) {
                        // Builds a new ArrayList instead of mutating the old one, so the previous
                        // state's layout keeps its own list; the copy is appended at the end.
                        it.copy(indicators = ArrayList(it.indicators).apply { add(copyIndic) })
                    } else {
                        it
                    }
                }
                // The edited state goes through LayoutsHelper.copyState with the factory's lazily
                // created value before it is emitted.
                val updatedState = LayoutsHelper.copyState(
                    current.copy(layouts = updatedLayouts),
                    loopFactory.lazy.value
                )
                return MoshiAdapters.next(updatedState, Success(updatedState), "next(...)")
            }

            1 -> {
                val action = f as ComponentSelectedAction
                val loopFactory = r as IndicatorLoopFactory
                val current = p1 as ChartDataState
                // Case 1 removes an indicator by id from the first layout that contains it. If no
                // layout contains the id, the state is left unchanged.
                val layout = current.layouts.firstOrNull { l -> l.indicators.any { it.id == action.id } } ?: return Next.noChange()
                val updatedLayouts = current.layouts.map {
                    if (it.id == layout.id) {
                        val newIndics = it.indicators.toMutableList().apply {
                            // removeAll drops every indicator with that id, so entries sharing the
                            // id leave together.
                            removeAll { indicator -> indicator.id == action.id }
                        }
                        // Weights are recomputed from the shortened list and the layout's previous
                        // weights.
                        it.copy(
                            indicators = newIndics,
                            weights = loopFactory.lazy.value.distributeWeights(newIndics, layout.weights)
                        )
                    } else {
                        it
                    }
                }
                // The state is normalized first, and that same normalized state goes into the
                // Success and into both save effects.
                val updatedState = LayoutsHelper.normalize(
                    current.copy(layouts = updatedLayouts)
                )
                return Next.next(
                    Success(updatedState),
                    setOf(SaveIndicatorRestrictions(updatedState), SaveData2(updatedState))
                )
            }

            2 -> {
                val action = f as AddOrUpdateIndicatorsAction
                val loopFactory = r as IndicatorLoopFactory
                val current = p1 as ChartDataState
                val layout = current.layouts.firstOrNull { it.id == action.layoutId } ?: return Next.noChange()
                // Case 2 upserts indicators into one layout. Each incoming indicator maps to its
                // current index by id, or to -1 if it is new. Indices are taken before any edit;
                // this holds because replacements keep their slot and new entries are only
                // appended. Example: layout [A, B] with incoming [B', C] gives {B'→1, C→-1} and
                // the result [A, B', C].
                val indexByModel = action.indicators.associateWith { action2 ->
                    layout.indicators.indexOfFirst { it.id == action2.id }
                }
                // Only the first incoming indicator with an overlay oscillator counts; see the
                // repositioning below.
                val overlayInd = action.indicators.firstOrNull { it.hasOverlayOscillator }
                // Filled from inside the map lambda, but only the matching layout reaches that
                // code, so it gets one InstrumentSavedEffect per appended indicator.
                val effects = mutableSetOf<UpdateEffect>()
                val modLayouts = current.layouts.map { gLayout ->
                    if (gLayout.id != layout.id) {
                        return@map gLayout
                    }
                    val newInditors = gLayout.indicators.toMutableList()
                    indexByModel.forEach { (mod, ind) ->
                        if (ind != -1) {
                            // A replacement keeps its slot and adds no effect.
                            newInditors[ind] = mod
                        } else {
                            newInditors.add(mod)
                            // Only appended indicators are recorded, under their uppercased type.
                            effects.add(
                                InstrumentSavedEffect(
                                    mod.type.uppercase()
                                )
                            )
                        }
                    };
                    // When an incoming overlay indicator exists, every other overlay-oscillator
                    // indicator in the layout moves to Separate. Example: [X(overlay), B] plus
                    // incoming Y(overlay) gives X at Separate, B unchanged and Y as given.
                    val sortInds = if (overlayInd != null) {
                        newInditors.map {
                            if (it.hasOverlayOscillator && it.id != overlayInd.id) {
                                it.copy(position = IndicatorPosition.Separate)
                            } else
                                it
                        }
                    } else {
                        newInditors
                    }
                    // Weights are distributed over the repositioned list, starting from the
                    // matched layout's old weights.
                    gLayout.copy(
                        indicators = sortInds,
                        weights = loopFactory.lazy.value.distributeWeights(sortInds, layout.weights)
                    )
                }
                // Unlike cases 0 and 1, this state skips LayoutsHelper. SaveData2 is added last,
                // and the set is copied immutably into the result.
                val updatedState = current.copy(layouts = modLayouts)
                effects.add(SaveData2(updatedState))
                return UpdateResultImpl(
                    Success(updatedState),
                    EffectSets.immutableCopy(effects)
                )
            }

            3 -> {
                val loopFactory = r as IndicatorLoopFactory
                val action = f as CreateLayoutEvent
                val current = p1 as ChartDataState
                val layouts = current.layouts
                val newModel = current.selectedLayout
                // Case 3 clones the selected layout as a new one. Once the layout count has
                // reached maxLayouts, it returns the restriction command instead. Example:
                // maxLayouts 3 with 3 layouts gives the restriction, and with 2 layouts it creates
                // the clone.
                return if (layouts.size >= current.maxLayouts) {
                    IndicatorLoopFactory.restrictionCommand(current)
                } else {

                    val newId = UUID.randomUUID()

                    // Every cloned indicator gets a new id and both restriction flags set to true,
                    // so the clone shares no indicator ids with its source.
                    val updatedIndics = newModel.indicators.map { it.copy(id = UUID.randomUUID(), restrictUserSettings = true, restrictSettings = true) }
                    val updatedNewLayout =
                        newModel.copy(id = newId, name = StringLimits.truncate(40, action.name), indicators = updatedIndics)
                    // The new layout is appended and selected, then the state runs through
                    // LayoutsHelper.clear and then copyState, in that order.
                    val state = current.copy(
                        selectedLayoutId = updatedNewLayout.id,
                        layouts = ArrayList(layouts).apply {
                            add(updatedNewLayout)
                        }
                    ).run { LayoutsHelper.clear(this) }
                        .run { LayoutsHelper.copyState(this, loopFactory.lazy.value) }

                    // Emits the save effect and the layoutCreated effect together with the new
                    // state.
                    return Next.next(
                        Success(state),
                        setOf(SaveData2(state), LayoutEffects.layoutCreated)
                    )
                }
            }

            4 -> {
                val callback = r as LayoutsListener
                val item = f as ListItem
                val id = p1 as Int
                // Case 4 parses the item's layoutId with UUID.fromString, which throws
                // IllegalArgumentException on a malformed string. It then passes the parsed id,
                // the Int argument and the item title to the listener.
                callback.invoke(UUID.fromString(item.layoutId), id, item.title)
                return Unit
            }

            5 -> {
                val click = p1 as UUID
                val layoutSet = f as ChartTypeCallback
                val layoutList = r as LayoutListCallback
                // Case 5 sets selectedLayoutId before pushing LayoutSelectAction. The callback
                // runs only after the view model has both the id and the action.
                layoutList.viewModel.run {
                    selectedLayoutId = click
                    actions.accept(LayoutSelectAction(click))
                }
                layoutSet.invoke(click)
                return Unit
            }

            6 -> {
                // Case 6 ignores the view and only detaches the captured observer from
                // layoutsLiveData.
                p1 as View
                val resultObserver = f as LiveDataObserver
                val fragment = r as LayoutListCallback
                fragment.viewModel.layoutsLiveData.removeObserver(resultObserver)
                return Unit
            }

            7 -> {
                val spanCount = p1 as Int
                val itemProvider = f as LazyGridMeasuredItemProvider
                val lineProvider = r as LazyGridMeasuredLineProvider
                // Cases 7, 8, 13, 14, 15, 17, 18 and 19 only cast and forward. The call order is r
                // first, then f, then p1, the reverse of the order the values are read in.
                return LazyGridMeasureKt.d(lineProvider, itemProvider, spanCount)
            }

            8 -> {
                val oldMap = p1 as Map<*, *>
                val holder = f as SaveableStateHolder
                val inputRegistry = r as SaveableStateRegistry
                return LazySaveableStateHolder.Companion.a(inputRegistry, holder, oldMap)
            }

            9 -> {
                p1 as DisposableEffectScope
                val callback = f as Function2<Any?, Any?, Any?>
                val owner = r as LifecycleOwner
                // Case 9 wraps the callback with the fixed argument 4 and registers it on the
                // owner's lifecycle. It returns a LifecycleObserverDisposable holding the owner
                // and the observer.
                val observer = LifecycleEventDispatcher(callback, 4)
                owner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(owner, observer)
            }

            10 -> {
                val data = p1 as Resource<*>
                val adapter2 = f as ListSink
                val dialog2 = r as ListFilterConfigureDialog
                val binding = dialog2.binding
                // Case 10: Success shows the content, hides the progress and hands the list to the
                // adapter. Any other Resource shows the progress and leaves the adapter's items as
                // they were.
                if (data is Success) {
                    with(binding) {
                        content.isVisible = true
                        progress.isVisible = false
                    }
                    adapter2.setItems(data.data as List<*>)
                } else {
                    with(binding) {
                        content.isGone = true
                        progress.isVisible = true
                    }
                }
                return Unit
            }

            11 -> {
                val filter = p1 as Currency
                val config = f as DiscoverFilterCompanion
                val repository = r as CurrencyRepository
                // Case 11 returns the repository's values for the currency and filter type as they
                // are; case 25 adds deduplication and mapping to the same call.
                return (repository as CurrencyFilterRepo).getValues(filter, config.filterType)
            }

            12 -> {
                val db = p1 as SQLiteConnection
                val accounts = f as Array<LocalAccountEntity>
                val cr = r as CredentialsDao
                // Case 12 inserts the whole account array on the given connection.
                cr.insertAdapter.insert(db, accounts)
                return Unit
            }

            13 -> {
                val qs = p1 as QueryCursor
                val queries = f as MetaDataQueries
                val mapper = r as Function7<*, *, *, *, *, *, *, *>
                return MetaDataQueries.h(mapper, queries, qs)
            }

            14 -> {
                p1 as GraphicsLayerScope
                val cr = f as Animatable<Float, AnimationVector1D>
                val state = r as SheetState
                return ModalBottomSheetKt.r(state, cr, p1)
            }

            15 -> {
                p1 as SemanticsPropertyReceiver
                val cs = f as CoroutineScope
                val state = r as ModalBottomSheetState
                return androidx.compose.material.ModalBottomSheetKt.j(state, cs, p1)
            }

            16 -> {
                val cursor = p1 as QueryCursor
                val repository = f as SettingsRepository
                val mapper = r as RowMapper
                // Case 16 reads string columns 0 to 4 by index. Columns 0, 2, 3 and 4 use !!, so a
                // null there throws NullPointerException; a null column 1 passes null to the
                // mapper. Columns 1 to 4 are decoded through the repository's adapters.
                val androidCursor = cursor as AndroidQueryCursor
                val firstColumn = androidCursor.getString(0)!!
                val listColumn = androidCursor.getString(1)?.let { repository.adapters.column1Adapter.decode(it) as List<*> }
                val adapters = repository.adapters
                return mapper.invoke(
                    firstColumn,
                    listColumn,
                    adapters.column2Adapter.decode(androidCursor.getString(2)!!),
                    adapters.column3Adapter.decode(androidCursor.getString(3)!!),
                    adapters.column4Adapter.decode(androidCursor.getString(4)!!),
                )
            }

            17 -> {
                val navigationActionsBuilder = p1 as NavOptionsBuilder
                val i = f as NavController
                val i2 = r as NavDestination
                return NavController.c(i2, i, navigationActionsBuilder)

            }

            18 -> {
                val navigationActionsBuilder = p1 as DisposableEffectScope
                val state = f as ComposeNavigator
                val state2 = r as State<Iterable<NavBackStackEntry>>
                return NavHostKt.r(state2, state, navigationActionsBuilder)
            }

            19 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                val lifecycleOwner = f as LifecycleOwner
                val navHostController = r as NavHostController
                return NavHostKt.x(navHostController, lifecycleOwner, disposableEffectScope)
            }

            20 -> {
                val content = p1 as NewsModel
                val url = f as String
                val registry = r as FeedSourceRegistry
                // Case 20 caches the news item under its url, replacing any earlier entry for that
                // key.
                registry.cache[url] = content
                return Unit
            }

            21 -> {
                val sink = p1 as HyperliquidErrorSink
                val side = f as BottomSheetState2
                val query = r as String
                return QueryCallbacks.Dispatcher.dispatch(query, side, sink)
            }

            22 -> {
                val resource = p1 as Resource<*>
                val adapter = f as PlainEpoxyController
                val fragment = r as NotificationTopicListPreferenceFragment
                // Case 22: Success shows the list, feeds the topics to the adapter and stores the
                // data. Loading shows the progress. Any other resource finishes the host activity,
                // if one is attached.
                if (resource is Success) {
                    fragment.binding.apply {
                        recyclerView.isVisible = true
                        progressInit.isGone = true
                    }
                    with(resource as Success<NotificationTopicsState>) {
                        adapter.setData(data.topics)
                        fragment.topicsData = data
                        // topicsData is assigned before onPrepareMenu runs, so that call can read
                        // the new value; it is skipped when no menu exists.
                        fragment.menu?.let { fragment.onPrepareMenu(it) }
                    }
                } else if (resource is Loading) {
                    fragment.binding.apply {
                        recyclerView.isGone = true
                        progressInit.isVisible = true
                    }
                } else {
                    fragment.activity?.finish()
                }
                return run { }
            }

            23 -> {
                val sb = f as String?
                val repository = r as NotificationTopicsOwner
                val api = repository.dataSource as AlertWebSocketRepository
                // Case 23 chains a token fetch into a topics read for this device id. It retries
                // once when RetryPolicy.shouldRetry allows, logs errors, maps the DTO to the
                // model, subscribes on the io scheduler and delivers on the main thread.
                val deviceId = sb!!
                return api.authorization().token()
                    .flatMap { ticket ->
                        api.readNotificationTopics(
                            ticket,
                            deviceId
                        )
                    }.retryOnceIf(RetryPolicy.shouldRetry)
                    .doOnError(RetryPolicy.logError)
                    .map(NotificationTopicDtoMapper::fromDto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

            24 -> {
                val sb = p1 as String
                val dto = f as NotificationTopicsModel
                val repository = r as NotificationTopicsOwner
                val api = repository.dataSource as AlertWebSocketRepository
                // Case 24 converts the model to a DTO, keeping the global enabled flag and each
                // topic's id and enabled flag; the other two topic fields are null.
                return NotificationTopicsData(
                    dto.enabled, dto.topics.map {
                        NotificationTopicDto(
                            it.id,
                            null,
                            null,
                            it.enabled
                        )
                    }
                ).run {
                    // Fetches a token, then sends the update under the same retry and logging
                    // rules, and discards the response through ignoreElement. refreshTopics runs
                    // only when the chain completes successfully.
                    api.authorization().token()
                        .flatMap { ticket ->
                            api.updateNotificationTopics(ticket, sb, this)
                        }.retryOnceIf(RetryPolicy.shouldRetry)
                        .doOnError(RetryPolicy.logError)
                        .ignoreElement()
                        .doOnComplete { repository.refreshTopics() }
                }
            }

            25 -> {
                val currency = p1 as Currency
                val config = f as NumberFilterViewModel
                val repository = r as CurrencyRepository
                val filterRepo = repository as CurrencyFilterRepo
                // Case 25: distinctUntilChanged drops consecutive equal value lists before each
                // one is turned into a number filter.
                return filterRepo.getValues(currency, config.filterType)
                    .distinctUntilChanged()
                    .map { values -> config.toNumberFilter(currency, filterRepo, values) }
            }

            26 -> {
                val values = p1 as FilterValues
                val currency = f as Currency?
                val preset = r as DiscoverFilterConfig?
                val numberConfig = preset as DiscoverFilterConfig.Number
                val range = values as DecimalRange
                // Case 26 requires a Number preset, a DecimalRange and a non-null currency; any
                // other preset or range type fails its cast.
                return Success(NumberConfigureUiModel(numberConfig, range, currency!!))
            }

            27 -> {
                val throwable = p1 as Throwable
                val request = f as WCRequest
                val events = r as SessionRequestEvents
                // Case 27 only logs the topic and the throwable and returns Unit.
                events.logger.error("Session delete received on topic: ${request.topic} - unsubscribe error $throwable")
                return Unit
            }

            28 -> {
                val items = p1 as List<OnboardingAlertItem>?
                val adapters = f as ListSink
                val fragment = r as OnboardingAlertFragment
                // Case 28 ignores a null list. Touch interception is turned on only when at least
                // one item is a SectionItem.
                if (items != null) {
                    fragment.binding.recyclerViewContainer.setInterceptTouchEvents(
                        items.any { it is SectionItem }
                    )
                    adapters.setItems(items)
                }
                return Unit
            }

            else -> {
                // The default branch edits alerts in place: each pair gives a snapshot and the
                // index of the alert to replace. An index outside the list throws
                // IndexOutOfBoundsException.
                val alerts = r as MutableList<AdvAlertUiModel>
                val repository = f as OnboardingInstrumentRepository
                val iterable = p1 as List<Pair<InstrumentSnapshotModel, Int>>
                iterable.forEach { (snapshot, position) ->
                    val advAlertModel = alerts[position]
                    val decimalFormatter = repository.decimalFormatter
                    val currencyFormatter = repository.currencyFormatter
                    // A missing price gives "–" as the text and BigDecimal.ZERO as priceValue.
                    val priceText = snapshot.price?.let { decimalFormatter.formatWithScale(it, snapshot.scale) } ?: "–"
                    // The change text comes from the D1 entry's changePercent, falling back to "–"
                    // when either is absent.
                    val priceChangePlain: PriceChangePlain? = snapshot.priceChanges[BenefitsFlag.D1]
                    val changeText = priceChangePlain?.changePercent?.let { decimalFormatter.formatPercent(it) } ?: "–"
                    alerts[position] = advAlertModel.copy(
                        baseCurrency = snapshot.baseCurrency,
                        priceValue = snapshot.price ?: BigDecimal.ZERO,
                        priceText = currencyFormatter.formatAmount(priceText, Currency.USD),
                        change24 = changeText, color = snapshot.color
                    )
                }
                // Returns a copy, so the caller's list is separate from the mutable captured list.
                return alerts.toList()
            }
        }
    }

}
