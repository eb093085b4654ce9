/*
 * Packs 29 numbered behaviours and a fallback into one single-argument function. A constructor
 * stores three captured values and a case number, and invoke casts those values and its argument
 * to whatever that case needs. Some cases build a TOTP setup call, an Rx stream or an auth
 * recovery step. Three log a send failure and hand it to a callback. Others draw chart grid lines,
 * lay out a blur pass, add indicator colour preferences, build the fundings list state or refresh
 * pager tabs, and the rest only forward to Compose, lifecycle, navigation or paging helpers. The
 * object's own fields never change; state changes only on the objects that cases receive, such as
 * a fragment's restorePosition or a sheet's isLinking.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.material.DrawerKt
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DrawerState
import androidx.compose.material.MenuKt
import androidx.compose.material3.DragHandleColors
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.DragHandleShapes
import androidx.compose.material3.EnterAlwaysSearchBarScrollBehavior
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import androidx.paging.MutableCombinedLoadStateCollection
import androidx.preference.PreferenceGroup
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.zalveria.android.R
import com.zalveria.android.feature.entity.presentation.FundingsAggregatorFragment
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpSetupRequest
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.util.common.Entity
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope

/**
 * A [Function1] whose behaviour is selected by [caseIndex]; [first], [second] and [third]
 * hold the captured values.
 */
class DispatchingLambda3 : Function1<Any?, Any?> {
    // Fields
    val caseIndex: Int
    /**
     * What each value is depends on caseIndex. Most cases treat first as the owning object, but
     * cases 5 and 6 pass second to their helper ahead of first.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    // Constructor
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Assigns the same four fields, but with a typed String and CoroutineScope, which are the
     * types cases 5 and 6 cast back to. Note that first and second swap places in this parameter
     * list.
     */
    constructor(second: String, first: Any?, third: CoroutineScope, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.first = first
        this.third = third
    }

    // Method
    override fun invoke(p: Any?): Any? {
        val caseIndex = caseIndex
        val third = this.third
        val second = this.second
        val first = this.first
        // Every branch casts the captured values and p to the types it expects, and a mismatch
        // throws ClassCastException. Non-null target types also throw on null, while nullable
        // casts such as String? let null through.
        when (caseIndex) {
            0 -> {
                // The session token is forced non-null with !!, so a null token throws before
                // totpApi.setup is reached. The type may be null and goes into TotpSetupRequest
                // unchanged, together with the app id passed as p.
                val repository = first as AlertRepository
                val sessionToken = second as String?
                val type = third as Int?
                val appId = p as String
                val totpApi = repository.totpApi
                return totpApi.setup(TotpBaseRequest(sessionToken!!, TotpSetupRequest(appId, type)))
            }
            1 -> {
                // Logs the throwable with its topic, then passes the same, possibly null,
                // throwable to onError and returns Unit. Cases 7 and 9 repeat this pattern with
                // other owners and messages.
                val useCase = first as DisconnectSessionUseCase
                val topic = second as String?
                val onError = third as (Any?) -> Any?
                val e = p as Throwable?
                useCase.logger.error("Sending session disconnect error: $e on topic: $topic")
                onError.invoke(e)
                return Unit
            }
            2 -> {
                // Joins the store's currency updates with the filter loaded for this currency
                // through combineLatest and SessionCombiner. repo must be a
                // DefaultCurrencyFilterRepo or the cast throws.
                val store = first as ChartConfigStore
                val repo = second as CurrencyFilterRepo
                val viewModel = third as ChartSessionViewModel
                val currency = p as Currency
                val currencyUpdates = store.currencyUpdates
                val filterUpdates = (repo as DefaultCurrencyFilterRepo).loadFilter(currency).toObservable()
                return RxObservable.combineLatest(currencyUpdates, filterUpdates, SessionCombiner(viewModel, 1))
            }
            // Cases 3 to 6 only pass the captured values and p to Compose helpers, and the
            // helper's result is returned as is.
            3 -> return DragHandleKt.b(first as DragHandleShapes, second as State<*>, third as MutableState<*>, p as GraphicsLayerScope)
            4 -> return DragHandleKt.a(first as DragHandleColors, second as State<*>, third as MutableState<*>, p as DrawScope)
            // Here second, the String, goes first and the drawer state held in first goes second;
            // case 6 does the same with a bottom drawer state.
            5 -> return DrawerKt.E(second as String, first as DrawerState, third as CoroutineScope, p as SemanticsPropertyReceiver)
            6 -> return DrawerKt.D(second as String, first as BottomDrawerState, third as CoroutineScope, p as SemanticsPropertyReceiver)
            7 -> {
                val client = first as ApiClient2
                val topic = second as String?
                val onError = third as (Any?) -> Any?
                val e = p as Throwable?
                client.logger.error("Sending event error: $e, on topic: $topic")
                onError.invoke(e)
                return Unit
            }
            8 -> return EnterAlwaysSearchBarScrollBehavior.a(first as Function0<*>, second as AnimationSpec<*>, third as DecayAnimationSpec<*>, p as List<*>)
            9 -> {
                val handler = first as FundingSessionHandler
                val topic = second as String?
                val onError = third as (Any?) -> Any?
                val e = p as Throwable?
                handler.logger.error("Sending session extend error: $e on topic: $topic")
                onError.invoke(e)
                return Unit
            }
            10 -> {
                // On a FirebaseAuthUserCollisionException, the sheet's isLinking is cleared and
                // the result is a DeferredSingle around an AuthCallable holding firebaseAuth and
                // the captured credential. Any other throwable is wrapped directly in a
                // DeferredSingle with flag 1.
                val sheetState = first as BottomSheetState2
                val authService = second as AuthService
                val credential = third as AuthCredential?
                val throwable = p as Throwable
                val result: DeferredSingle
                // Only this exception type clears isLinking; every other failure leaves the flag
                // as it was.
                if (throwable is FirebaseAuthUserCollisionException) {
                    sheetState.isLinking = false
                    val firebaseAuth = authService.firebaseAuth
                    val signIn = AuthCallable(8, firebaseAuth, credential)
                    result = DeferredSingle(signIn, 0)
                } else {
                    NullChecks.requireNonNull(throwable, "exception is null")
                    result = DeferredSingle(throwable, 1)
                }
                return result
            }
            11 -> return FragmentNavigator.e(first as FragmentNavigator, second as Fragment, third as NavBackStackEntry, p as LifecycleOwner)
            12 -> {
                val filterState = first as OrderFilterState
                val resource = second
                val viewModel = third as ExchangeFundingsViewModel
                val fundings = p as List<*>
                val viewState: FundingsViewState
                // An empty list short-circuits to a zero-count state with no items, no search and
                // no query, without reading filterState at all.
                if (fundings.isEmpty()) {
                    viewState = FundingsViewState(0, emptyList(), false, null)
                } else {
                    val query = filterState.query
                    // A null or blank query keeps every funding; otherwise Funding.match decides
                    // for each one.
                    val filtered: List<*> = if (query != null && !query.isBlank()) {
                        fundings.filter { (it as Funding).match(filterState.query) }
                    } else {
                        fundings
                    }
                    // The header is added only when at least one day group exists, so a query that
                    // matches nothing yields an empty item list.
                    val grouped = Entity.groupByStartOfDay(filtered, DateSelector(20))
                    val items = ArrayList<Any?>()
                    if (grouped.isNotEmpty()) {
                        val size = filtered.size
                        // The header reports the filtered count, while the final state reports the
                        // unfiltered fundings.size. For example, 5 fundings with 2 matches on one
                        // day give header size 2, items header, date, funding, funding, and a
                        // state count of 5.
                        val loading = resource is Loading
                        // Any resource that is not a Failure gives a null error; Loading only sets
                        // the loading flag.
                        val failure = resource as? Failure
                        val error = failure?.throwable
                        items.add(FundingsHeaderItem(size, filtered, false, null, loading, false, false, error, null, null, 876))
                    }
                    for (entry in grouped.entries) {
                        val day = entry.key as LocalDateTime
                        val dayFundings = entry.value as List<Funding>
                        // The day's LocalDateTime is placed in the system default zone to get
                        // epoch millis, so the label follows the device's zone.
                        val date = viewModel.dateFormatter.formatDateWithWeekdayShort(
                            day.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                        )
                        items.add(FundingsDateItem(date, dayFundings, false))
                        for (funding in dayFundings) {
                            items.add(FundingItem(funding, false, 6))
                        }
                    }
                    // The search-open flag and query come from filterState here, unlike in the
                    // empty-list branch.
                    viewState = FundingsViewState(fundings.size, items, filterState.isSearchOpen, filterState.query, false, 0)
                }
                return viewState
            }
            13 -> {
                val fragment = first as FundingsAggregatorFragment
                val adapter = second as TabsPagerAdapter2
                val savedState = third as Bundle?
                val tabs = p as List<*>
                // The offscreen page limit is capped at 3 using the count of all tabs, before
                // filtering: 5 tabs give 3 and 2 tabs give 2.
                val viewPager = (fragment.requireBinding() as FragmentFundingsAggregatorBinding).viewPager
                val size = tabs.size
                viewPager.offscreenPageLimit = if (size <= 3) size else 3
                val visibleTabs = ArrayList<Any?>()
                for (tab in tabs) {
                    // A tab is kept only when the current tabAvailability value enables its key.
                    // The value is cast to non-null TabAvailability, so it must be set before a
                    // tab list arrives.
                    if ((fragment.tabAvailability.value as TabAvailability).isEnabled((tab as PagerTab).key)) {
                        visibleTabs.add(tab)
                    }
                }
                // The adapter gets the filtered list and a full refresh before any saved page is
                // restored below.
                adapter.tabs = visibleTabs
                adapter.notifyDataSetChanged()
                // Restores the saved page only once: restorePosition is cleared afterwards, so
                // later tab lists keep the current page. savedState is forced non-null, so the
                // flag must be true only when a Bundle was captured; a Bundle without "position"
                // yields page 0.
                if (fragment.restorePosition) {
                    val restoredPager = (fragment.requireBinding() as FragmentFundingsAggregatorBinding).viewPager
                    restoredPager.currentItem = savedState!!.getInt("position")
                    fragment.restorePosition = false
                }
                return Unit
            }
            14 -> {
                val chartState = first as ChartState
                val canvas = second as Canvas
                val renderer = third as GridRenderer
                val x = p as Float
                // Draws a vertical line at x from the drawing area's top to its bottom plus half
                // the line width. For example, lineWidth 4 and bottom 200 end the line at 202.
                val area = chartState.layout().drawingArea()
                val top = area.top
                val bottom = area.bottom
                canvas.drawLine(x, top, x, renderer.style.lineWidth / 2 + bottom, renderer.paint)
                return Unit
            }
            15 -> {
                val canvas = first as Canvas
                val area = second as RectF
                val renderer = third as GridRenderer
                val x = p as Float
                // Unlike case 14, both ends are extended by half the line width: top 10, bottom
                // 100 and lineWidth 4 give a line from 8 to 102.
                val top = area.top
                val halfWidth = renderer.style.lineWidth / 2
                canvas.drawLine(x, top - halfWidth, x, halfWidth + area.bottom, renderer.paint)
                return Unit
            }
            16 -> {
                val renderState = first as IndicatorRenderState
                val chartDrawingArea = second as RectF
                val chartState = third as ChartState
                val blurCanvas = p as Canvas
                // The blur layout draws on the canvas p. Its bounds start at 0,0 with the drawing
                // area's width and height, rather than at the area's own position.
                val blurLayout = renderState.blurLayout
                blurLayout.canvas = blurCanvas
                blurLayout.bounds.set(0.0f, 0.0f, chartDrawingArea.width(), chartDrawingArea.height())
                // A spacingOverride on the render state wins; otherwise the chart's defaultSpacing
                // is used.
                val spacing = renderState.spacingOverride ?: chartState.defaultSpacing
                blurLayout.spacing = spacing
                // The width left after the gaps between values: bounds right 300, spacing 10 and 5
                // values give 300 - 10 * 4 = 260.
                blurLayout.availableWidth = blurLayout.bounds.right - spacing * (blurLayout.dataSet().values.size - 1)
                // Rendering happens only after the canvas, bounds, spacing and width above are set
                // for this pass.
                renderState.render(chartState)
                return Unit
            }
            17 -> {
                val fragment = first as IndicatorEditFragment
                val band = second as IndicatorBand
                val handler = third as SearchResultsHandler
                val group = p as PreferenceGroup
                // Adds two entries for the band's fill: a colour preference keyed by group key,
                // fill colour and the band colour suffix, then a transparency entry keyed with the
                // transparency suffix. Each entry gets its own BandPreferenceListener.
                val factory = fragment.preferenceFactory()
                val key = group.key
                val fill = band.fill
                PreferenceFactory.addColor(
                    factory, group, KeyUtils.join(key, fill.color, "KEY_INDICATOR_BAND_COLOR"), fill.color,
                    R.drawable.baseline_palette_24, null, BandPreferenceListener(band, fragment, handler), 16
                )
                fragment.addTransparency(
                    group, KeyUtils.join(group.key, fill.color, "KEY_INDICATOR_BAND_TRANSPARENCY"), fill,
                    BandPreferenceListener(handler, band, 3)
                )
                return Unit
            }
            18 -> {
                val fragment = first as IndicatorEditFragment
                val oscillator = second as IndicatorOscillator
                val handler = third as SearchResultsHandler
                val group = p as PreferenceGroup
                val factory = fragment.preferenceFactory()
                val key = group.key
                val upperFill = oscillator.upperFill
                // Adds four entries in this order: upper colour, lower transparency, lower colour,
                // upper transparency, with listeners numbered 0 to 3 in that order. Colour keys
                // come from IndicatorKeys.colorKey and transparency keys from KeyUtils.join.
                PreferenceFactory.addColor(
                    factory, group, IndicatorKeys.colorKey(key, upperFill.color), upperFill.color,
                    R.drawable.baseline_palette_24, null, OscillatorPreferenceListener(oscillator, fragment, handler, 0), 16
                )
                val lowerKey = group.key
                val lowerFill = oscillator.lowerFill
                fragment.addTransparency(
                    group, KeyUtils.join(lowerKey, lowerFill.color, "KEY_INDICATOR_BAND_TRANSPARENCY"), lowerFill,
                    OscillatorPreferenceListener(handler, oscillator, 1)
                )
                PreferenceFactory.addColor(
                    fragment.preferenceFactory(), group, IndicatorKeys.colorKey(group.key, lowerFill.color), lowerFill.color,
                    R.drawable.baseline_palette_24, null, OscillatorPreferenceListener(oscillator, fragment, handler, 2), 16
                )
                fragment.addTransparency(
                    group, KeyUtils.join(group.key, upperFill.color, "KEY_INDICATOR_BAND_TRANSPARENCY"), upperFill,
                    OscillatorPreferenceListener(handler, oscillator, 3)
                )
                return Unit
            }
            19 -> {
                val fragment = first as IndicatorEditFragment
                val channel = second as IndicatorChannel
                val handler = third as SearchResultsHandler
                val group = p as PreferenceGroup
                val factory = fragment.preferenceFactory()
                val key = group.key
                val fill = channel.fill
                // Same pair of entries as case 17, but for the channel fill, and the colour key
                // comes from IndicatorKeys.colorKey instead of KeyUtils.join.
                PreferenceFactory.addColor(
                    factory, group, IndicatorKeys.colorKey(key, fill.color), fill.color,
                    R.drawable.baseline_palette_24, null, ChannelPreferenceListener(channel, fragment, handler), 16
                )
                fragment.addTransparency(
                    group, KeyUtils.join(group.key, fill.color, "KEY_INDICATOR_BAND_TRANSPARENCY"), fill,
                    ChannelPreferenceListener(handler, channel, 1)
                )
                return Unit
            }
            20 -> {
                val layersContext = first as LayersContext
                val binder = second as LayerListBinder
                val callback = third as LayerVisibilityCallback
                // p is only cast to View and otherwise unused. The branch calls removeObserver on
                // the view model's layers and visibility with LambdaObserver wrappers of binder
                // and callback.
                p as View
                layersContext.viewModel.layers.removeObserver(LambdaObserver(binder, 20))
                layersContext.viewModel.visibility.removeObserver(LambdaObserver(callback, 20))
                return Unit
            }
            // Cases 21 to 28 only pass the captured values and p to Compose, lifecycle, LiveData
            // and sheet helpers.
            21 -> return LazyStaggeredGridMeasureKt.a(first as List<*>, second as LazyStaggeredGridMeasureContext, third as LazyLayoutMeasureScope, p as Placeable.PlacementScope)
            22 -> return LazyStaggeredGridMeasureKt.c(first as LazyStaggeredGridMeasureContext, second as ArrayList<*>, third as LazyLayoutMeasureScope, p as Placeable.PlacementScope)
            23 -> return LifecycleEffectKt.o(first as LifecycleOwner, second as Lifecycle.Event, third as State<*>, p as DisposableEffectScope)
            24 -> return LifecycleEffectKt.p(first as LifecycleOwner, second as LifecycleStartStopEffectScope, third as Function1<*, *>, p as DisposableEffectScope)
            25 -> return LifecycleEffectKt.l(first as LifecycleOwner, second as LifecycleResumePauseEffectScope, third as Function1<*, *>, p as DisposableEffectScope)
            26 -> return LiveDataAdapterKt.b(first as LiveData<*>, second as LifecycleOwner, third as MutableState<*>, p as DisposableEffectScope)
            27 -> return MenuKt.a(first as MutableState<*>, second as State<*>, third as State<*>, p as GraphicsLayerScope)
            28 -> return ModalBottomSheetKt.h(first as CoroutineScope, second as SheetState, third as Function0<*>, p as Float)
        }
        // Fallback for every caseIndex outside 0 to 28, negative ones included. Because it casts
        // to paging load-state types, an unexpected caseIndex with other captured values throws
        // here.
        return MutableCombinedLoadStateCollection.a(first as MutableCombinedLoadStateCollection, second as LoadStates, third as LoadStates, p as CombinedLoadStates)
    }
}
