/*
 * Routes events from a layout screen to storage, feedback and analytics sinks, with one handler
 * instance per event kind. Each instance is built with a fixed index, and accept casts the untyped
 * value to the event class tied to that index before acting on it. Layout events are saved twice:
 * once as the raw layouts data and once converted into the versioned transfer objects. The last
 * branch rewrites the stored set of trial indicator ids in the indicators storage shared through
 * the owner's lazy value.
 */
package unnamed

import com.zalveria.android.feature.indicator.data.IndicatorsStorageImpl
import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.model.enums.toDto
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartAreaTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartBarTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartLineTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartSettingsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameterDto
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import com.zalveria.android.util.toOptional

/**
 * Adapts the owner's sinks to the Acceptor interface; the index decides which event type this
 * instance expects for its whole life.
 */
internal class LayoutEventHandler(
    private val owner: IndicatorLoopFactory,
    private val index: Int,
) : Acceptor<Any> {

    /**
     * Each branch casts value without checking it first, so a value of another type than the one
     * paired with this index throws ClassCastException.
     */
    override fun accept(value: Any) {
        // Indexes 0 to 4 are matched exactly; every other index, negative ones included, falls to
        // the restrictions branch.
        when (index) {
            0 -> {
                val ev = value as NoteEvent
                // The owner's first lazy value is forced here and cast to AppState, so it is
                // created on the first layout event if it was not built yet.
                val app = owner.lazyFirst.value as AppState
                // This runs before the transfer object below is built, so if that conversion
                // throws, the raw layouts have already been handed to the first consumer.
                app.formatPreferencesLazy.value.layoutsConsumer.accept(ev.layoutsData.toOptional())
                // Builds a version 1 transfer copy of every layout with the current layout id.
                // Many target fields take sources with other names (stopColor from buyColor,
                // showAxisLabels from snapToHorizontal, showQuantity from showPercent), so each
                // pair must be checked by hand when either model changes.
                app.localePreferencesLazy.value.layoutsDtoConsumer.accept(
                    with(ev.layoutsData) { LayoutsDataDto(
                        version = 1,
                        currentLayoutId = currentLayoutId,
                        layouts = layouts.map { layout -> LayoutDataDto(
                            uid = layout.id,
                            name = layout.name,
                            chartSettings = with(layout.chartSettings) { ChartSettingsDto(
                                type = type,
                                dataPointWidthDecimal = dataPointWidth.decimalOf(),
                                dataPointWidth = dataPointWidth,
                                timeframe = timeframe,
                                layers = layers,
                                dataPointCountdown = dataPointCountdown,
                                minMaxValues = minMaxValues,
                                valueAxisType = valueAxisType,
                                typeParams = with(typeParams) { ChartTypeParamsDto(
                                    area = ChartAreaTypeParamsDto(
                                        color = areaParams.color,
                                        fill = areaParams.fill,
                                        source = areaParams.source,
                                        width = areaParams.width,
                                    ),
                                    line = ChartLineTypeParamsDto(
                                        color = lineParams.color,
                                        source = lineParams.source,
                                        width = lineParams.width,
                                    ),
                                    bar = ChartBarTypeParamsDto(
                                        downColor = barParams.downColor,
                                        neutralColor = barParams.neutralColor,
                                        upColor = barParams.upColor,
                                    ),
                                    japan = ChartBarTypeParamsDto(
                                        downColor = candleParams.downColor,
                                        neutralColor = candleParams.neutralColor,
                                        upColor = candleParams.upColor,
                                    ),
                                    heikinAshi = ChartBarTypeParamsDto(
                                        downColor = heikinParams.downColor,
                                        neutralColor = heikinParams.neutralColor,
                                        upColor = heikinParams.upColor,
                                    ),
                                    hollow = ChartBarTypeParamsDto(
                                        downColor = hollowParams.downColor,
                                        neutralColor = hollowParams.neutralColor,
                                        upColor = hollowParams.upColor,
                                    )
                                )},
                                valuePadding = verticalPadding,
                                chartParams = with(chartParams) { ChartParamsDto(
                                    showSnapPoint = snapToCandles,
                                    showAxisLabels = snapToHorizontal,
                                ) },
                                tradeParams = with(tradeParams) { ChartTradeParamsDto(
                                    buyTradeColor = buyColor,
                                    sellTradeColor = sellColor,
                                    tradesStyle = pointType,
                                    tradesMinWidth = pointWidth,
                                ) },
                                ordersParams = with(orderParams) { ChartOrderParamsDto(
                                    stopColor = buyColor,
                                    takeColor = sellColor,
                                    stopTextColor = textBuyColor,
                                    takeTextColor = textSellColor,
                                    lineStyle = lineType,
                                    lineWidth = lineWidth,
                                    fontSize = fontSize,
                                    textLayout = textPosition,
                                    fontStyleBold = bold,
                                    fontStyleItalic = italic,
                                    showId = showAmount,
                                    showQuantity = showTotal,
                                    showSymbol = showAsset,
                                ) },
                                positionParams = with(positionParams) { ChartPositionParamsDto(
                                    stopColor = longColor,
                                    takeColor = shortColor,
                                    lineStyle = lineType,
                                    lineWidth = lineWidth,
                                    fontSize = fontSize,
                                    idTextLayout = amountPosition,
                                    averageEntryTextLayout = pnlPosition,
                                    fontStyleBold = bold,
                                    fontStyleItalic = italic,
                                    showId = showAmount,
                                    showAverageEntry = showPnl,
                                    showSymbol = showAsset,
                                    showQuantity = showPercent,
                                ) },
                                alertParams = with(alertParams) { ChartAlertParamsDto(
                                    color = defaultColor,
                                    lineStyle = lineType,
                                    lineWidth = lineWidth,
                                    showName = showNote,
                                    textLayout = textPosition,
                                    fontSize = fontSize,
                                    fontStyleBold = bold,
                                    fontStyleItalic = italic,
                                ) },
                            ) },
                            indicators = layout.indicators.map { indicator ->
                                IndicatorDataDto(
                                    id = indicator.id,
                                    type = indicator.type,
                                    params = indicator.params.map { param ->
                                        IndicatorParameterDto(
                                            id = param.id,
                                            type = when (param) {
                                                is IntIndicatorParameter -> IndicatorParameterType.Int
                                                is FloatIndicatorParameter -> IndicatorParameterType.Float
                                                is BooleanIndicatorParameter -> IndicatorParameterType.Bool
                                                is EnumIndicatorParameter -> IndicatorParameterType.Enum
                                                else -> throw IllegalArgumentException(param::class.simpleName)
                                            },
                                            value = param.value,
                                        )
                                    },
                                    position = indicator.position,
                                    availableTimeframes = indicator.timeframes.toDto(),
                                    drawingParams = indicator.components.map { component -> component.toDto() },
                                    visible = indicator.visible,
                                )
                            },
                            areasWeights = layout.areasWeights.mapKeys { entry ->
                                entry.key.toString()
                            },
                        )},
                    )},
                )
            }
            1 -> {
                // Forwards only the feedback payload; the event itself is not kept.
                val ev = value as FeedbackEffect
                owner.feedbackConsumer.accept(ev.feedback)
            }
            2 -> {
                // The cast acts as a type check; the analytics call takes no data from the event.
                val ev = value as LogLayoutAdded
                owner.analyticsHandler.onLayoutAdded()
            }
            3 -> {
                // Sends the selected layout's timeframe, chart type and indicator count; the
                // chartType value is passed under the parameter name typeGraph.
                val ev = value as LogLayoutSelected
                owner.analyticsHandler.onLayoutSelected(
                    timeframe = ev.timeframe,
                    typeGraph = ev.chartType,
                    indicatorsCount = ev.indicatorsCount,
                )
            }
            4 -> {
                // Reports the added indicator's type to analytics.
                val ev = value as LogIndicatorAdded
                owner.analyticsHandler.onIndicatorAdded(ev.type)
            }
            else -> {
                // Reached for index 5 and any other index outside 0 to 4; the value must be a
                // SaveIndicatorRestrictions holding the layouts list.
                val limited = (value as SaveIndicatorRestrictions).layouts.layouts
                // Collects ids of indicators, across all layouts, whose isAvailableByAny is false;
                // toSet drops ids that appear in several layouts.
                val indicatorsIds = limited.flatMap { layout -> layout.indicators }
                    .filterNot { indicator -> indicator.isAvailableByAny }
                    .map { indicator -> indicator.id }.toSet()
                // Collects ids of indicators whose availableByLimit is true, again deduplicated
                // across layouts.
                val indicatorsIdsByAny = limited.flatMap { layout -> layout.indicators }
                    .filter { indicator -> indicator.availableByLimit }
                    .map { indicator -> indicator.id }.toSet()
                // The third lazy value is forced and cast to IndicatorsStorageImpl; a different
                // runtime type throws ClassCastException.
                val storage = owner.lazyThird.value as IndicatorsStorageImpl
                // Stored trial ids are strings, so each id is turned into its toString form before
                // being added.
                storage.trialIndicators.addAll(indicatorsIds.map { indicator -> indicator.toString() })
                // Reads the same lazy value again, so storage2 refers to the same storage object
                // as storage.
                val storage2 = owner.lazyThird.value as IndicatorsStorageImpl
                // Removal runs after adding, so an id in both sets ends up absent. Example: id 7
                // is not available by any and is available by limit, so it is added first and then
                // removed, and trialIndicators no longer holds "7".
                storage2.trialIndicators.removeAll(indicatorsIdsByAny.map { indicator -> indicator.toString() }.toSet())
            }
        }
    }
}
