/*
 * Drives a chart screen as a Mobius loop: the update function turns events into model changes and
 * effects, and each effect type is routed to its own transformer. Events come from a refresh
 * stream that loads once at start and again on each refresh. Companion helpers build the next step
 * or the new model from the current one.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.mobius.AppMobiusLoopFactory

/**
 * Extends the app's loop factory typed on chart model, event and effect; the loop is assembled in
 * builder().
 */
class OrderbookViewModel(
    val feedbackConsumer: FeedbackConsumer,
    val analyticsHandler: AnalyticsHandler,
) : AppMobiusLoopFactory<ChartModel, ChartEvent, ChartEffect>() {

    // Dependencies are resolved on first use
    val layoutsDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChartDependencyInitializer(this, 0))

    val indicatorsDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChartDependencyInitializer(this, 1))

    val subscriptionDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChartDependencyInitializer(this, 2))

    /**
     * Each Unit pushed here triggers a fresh chart load through the events stream.
     */
    val refreshSubject: RefreshSubject<Unit> = RefreshSubject.create()

    // Reloads the chart data on start and on every refresh request
    val events = refreshSubject
        .startWithItem(Unit)
        .switchMap(ChartEventsLoader(this, 0))
        .onErrorReturn(ChartErrorMapper(1))

    /**
     * Wires the update, six effect transformers and the refresh events into one loop, with
     * logging.
     */
    override fun builder(): LoopBuilder<ChartModel, ChartEvent, ChartEffect> {
        val update = ChartUpdate(this)
        val effectHandlers = EffectHandlerBuilder<ChartEffect, ChartEvent>(10)
        effectHandlers.addTransformer(LoadChartEffect::class.java, ChartEffectTransformer(this, 0))
        effectHandlers.addTransformer(ShowUpsellEffect::class.java, ChartEffectTransformer(this, 1))
        effectHandlers.addTransformer(SaveLayoutsEffect::class.java, ChartEffectTransformer(this, 2))
        effectHandlers.addTransformer(LogAnalyticsEffect::class.java, ChartEffectTransformer(this, 3))
        effectHandlers.addTransformer(ShowFeedbackEffect::class.java, ChartEffectTransformer(this, 4))
        effectHandlers.addTransformer(OpenIndicatorEffect::class.java, ChartEffectTransformer(this, 5))
        // The events stream is the only external event source for the loop.
        return RxLoops.loop(update, effectHandlers.build())
            .eventSource(EventSources.fromObservables(events))
            .logger(ChartLoopLogger)
    }

    companion object {

        @JvmStatic
        fun upsellNext(model: ChartModel): LoopNext<ChartModel, ChartEffect> {
            val plan = model.plan
            val restrictedFeature = RestrictedFeature(model.indicatorsCount, model.indicatorsLimit)
            val screen = Analytics.Screen.Chart
            // The kind of upsell depends on the current subscription plan
            val upsell = when (plan.ordinal) {
                1 -> LimitUpsellRequest(restrictedFeature, screen, UpsellReason.Limit)
                5 -> FeatureUpsellRequest(restrictedFeature, screen)
                else -> PlanUpsellRequest(plan, restrictedFeature, screen, UpsellReason.Limit)
            }
            return LoopNext.dispatch(setOf(ShowUpsellEffect(upsell)))
        }

        /**
         * Removes at fromIndex, then inserts the given indicator at toIndex in the shortened list,
         * so [A,B,C] with from 0, to 2 and A gives [B,C,A]. Out-of-range indexes throw, and new
         * lists are built so the input model's lists are not modified.
         */
        @JvmStatic
        fun moveIndicator(
            model: ChartModel,
            layoutIndex: Int,
            layout: ChartLayout,
            fromIndex: Int,
            toIndex: Int,
            indicator: IndicatorModel,
        ): ChartModel {
            val layouts = model.layouts.toMutableList()
            val indicators = layout.indicators.toMutableList()
            indicators.removeAt(fromIndex)
            indicators.add(toIndex, indicator)
            layouts[layoutIndex] = layout.copy(indicators = indicators)
            return model.copy(layouts = layouts)
        }

        /**
         * Only a Success reaches block, with its data, which may be null; any other resource
         * leaves the loop unchanged.
         */
        @JvmStatic
        fun nextOnSuccess(
            resource: Resource<*>,
            block: (Any?) -> LoopNext<ChartModel, ChartEffect>,
        ): LoopNext<ChartModel, ChartEffect> {
            if (resource is Success) {
                return block(resource.data)
            }
            return LoopNext.noChange()
        }
    }
}
