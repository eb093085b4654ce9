/*
 * Turns a saved chart layout received as a LayoutDataDto into the app's ChartLayout model.
 * mapLayout joins each saved indicator with its description by type, keeps it only when every
 * required field resolves, and rebuilds the chart settings field by field, replacing each absent
 * value with a fixed default. createCandleColors supplies the three candle colors for each
 * bar-style chart type and accepts a null receiver, so missing style blocks still yield complete
 * settings.
 */
package unnamed

import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import com.zalveria.android.network.websocket.entity.dto.ChartBarTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.util.extensions.mapNotNullKeys
import java.util.UUID

/**
 * layoutIndex only feeds the fallback name, and needFutures only matters when saved layers are
 * present. Missing data never throws here: each null either gets a default or, for indicators,
 * drops that one entry.
 */
fun LayoutDataDto.mapLayout(
    layoutIndex: Int,
    indicatorsDesc: Iterable<IndicatorDescDto>,
    proCategories: List<IndicatorCategory>,
    needFutures: Boolean
): ChartLayout {
    // Indicators without a matching description or with incomplete data are dropped
    val indicators = this.indicators?.mapNotNull { indicator ->
        val indicatorDto = indicatorsDesc.find { it.type == indicator.type }
        // find takes the first description whose type equals the indicator's, and any later
        // matches are ignored. A null indicator type can match a null-typed description, but that
        // entry is still dropped when type is read below.
        indicatorDto?.let { desc ->
            val isPro = desc.category in proCategories
            // A missing id gets a fresh random UUID, so mapping the same DTO twice yields
            // different ids. isAvailable and isFutures are set to false here whatever the input.
            // Position falls back to the description's first position: a null saved position with
            // positions [A, B] gives A, while an empty positions list and no saved position drops
            // the indicator. Missing timeframes mean every Timeframe entry.
            IndicatorModel(
                id = indicator.id ?: UUID.randomUUID(),
                type = indicator.type ?: return@mapNotNull null,
                name = desc.name ?: return@mapNotNull null,
                visible = indicator.visible ?: true,
                isProAvailable = isPro,
                isAvailable = false,
                isFutures = false,
                category = desc.category ?: return@mapNotNull null,
                params = desc.params
                    ?.mapNotNull { param ->
                        val indicatorParam = indicator.params
                            ?.find { it.id == param.id }
                            ?.value
                        // The description decides which parameters exist and in what order, and
                        // the saved value is looked up by matching id, being null when absent.
                        // Saved values whose ids the description lacks are discarded, and entries
                        // for which createIndicatorParameter returns null are skipped rather than
                        // dropping the indicator.
                        createIndicatorParameter(param, indicatorParam)
                    }
                    ?: return@mapNotNull null,
                timeframes = indicator.timeframes ?: Timeframe.entries,
                position = indicator.position
                    ?: desc.positions?.getOrNull(0)
                    ?: return@mapNotNull null,
                availablePositions = desc.positions
                    ?: return@mapNotNull null,
                components = desc.components
                    ?.mapNotNull { component ->
                        val indicatorComponent = indicator.components
                            ?.find { it.id == component.id }
                        // Same join as for parameters, except that the whole saved component is
                        // passed on, not just its value, or null when no id matches.
                        createIndicatorComponent(component, indicatorComponent)
                    }
                    ?: return@mapNotNull null,
                kinds = desc.kinds ?: emptyList(),
                groups = desc.groupIds
            )
        }
    } ?: emptyList()
    // A missing name becomes "Layout (n)" with the index as given, so index 2 gives "Layout (2)".
    // indicatorSizes converts the areasWeights keys through a new ShapeMapper's
    // mapIndicatorPosition and is empty when no weights were saved.
    return ChartLayout(
        id = this.id ?: UUID.randomUUID(),
        name = this.name ?: "Layout (${layoutIndex})",
        chartSettings = run {
            val data = this.chartSettings
            // With no settings at all, every layer is shown and needFutures has no effect. The
            // scalar defaults equal the per-field fallbacks of the other branch: width 10, padding
            // 5, countdown and min/max off.
            if (data == null) {
                ChartSettings(
                    type = ChartType.DEFAULT,
                    dataPointWidth = 10f,
                    timeframe = Timeframe.DEFAULT,
                    layers = ChartLayer.entries.toSet(),
                    dataPointCountdown = false,
                    minMaxValues = false,
                    verticalPadding = 5,
                    valueAxisType = ChartValueAxisType.DEFAULT,
                    typeParams = ChartParams(),
                    layerParams = ChartLayerParams(true, true),
                    tradeParams = ChartTradeParams(),
                    orderParams = ChartOrderParams(),
                    positionParams = ChartPositionParams(),
                    alertParams = ChartAlertParams(),
                )
            } else {
                // Each field falls back on its own, so a partial DTO keeps whatever it has.
                // dataPointWidth prefers the decimal value, then the integer one: a null decimal
                // with integer 12 gives 12f, and both null give 10f. Order text colors default to
                // the matching line colors, and an absent area fill takes the area line color.
                ChartSettings(
                    type = data.type ?: ChartType.DEFAULT,
                    dataPointWidth = data.dataPointWidthDecimal
                        ?: (data.dataPointWidth?.toFloat())
                        ?: 10f,
                    timeframe = data.timeframe ?: Timeframe.DEFAULT,
                    layers = data.layers?.let { layers ->
                        // The positions layer is always added when futures are needed
                        if (needFutures) {
                            (layers.filterNotNull() + listOf(ChartLayer.Positions)).toSet()
                        } else {
                            // Null entries are removed and duplicates collapse in the set. A
                            // present but empty list yields no layers, unlike a missing list,
                            // which yields all of them; with needFutures the same empty list
                            // yields only Positions.
                            layers.filterNotNull().toSet()
                        }
                    } ?: ChartLayer.entries.toSet(),
                    dataPointCountdown = data.dataPointCountdown ?: false,
                    minMaxValues = data.minMaxValues ?: false,
                    verticalPadding = data.verticalPadding ?: 5,
                    valueAxisType = data.valueAxisType ?: ChartValueAxisType.DEFAULT,
                    typeParams = ChartParams(
                        area = ChartAreaTypeParams(
                            color = data.typeParams?.areaParams?.color ?: Color.ChartArea,
                            fill = data.typeParams?.areaParams?.fill ?: Color.ChartArea,
                            source = data.typeParams?.areaParams?.source ?: Source.Close,
                            width = data.typeParams?.areaParams?.width ?: Width.DEFAULT
                        ),
                        line = ChartLineTypeParams(
                            color = data.typeParams?.lineParams?.color ?: Color.ChartArea,
                            source = data.typeParams?.lineParams?.source ?: Source.Close,
                            width = data.typeParams?.lineParams?.width ?: Width.DEFAULT
                        ),
                        bar = data.typeParams?.barParams.createCandleColors(),
                        candles = data.typeParams?.candleParams.createCandleColors(),
                        heiken = data.typeParams?.heikinParams.createCandleColors(),
                        hollow = data.typeParams?.hollowParams.createCandleColors()
                    ),
                    layerParams = ChartLayerParams(
                        snapToCandles = data.chartParams?.snapToCandles ?: true,
                        snapToHorizontal = data.chartParams?.snapToHorizontal ?: true
                    ),
                    tradeParams = ChartTradeParams(
                        buyColor = data.tradeParams?.buyColor ?: Color.ChartTradeBuy,
                        sellColor = data.tradeParams?.sellColor ?: Color.ChartTradeSell,
                        pointType = data.tradeParams?.pointType ?: ChartTradePointType.DEFAULT,
                        pointWidth = data.tradeParams?.pointWidth ?: Width.DEFAULT
                    ),
                    orderParams = ChartOrderParams(
                        buyColor = data.orderParams?.buyColor ?: Color.ChartOrderBuy,
                        sellColor = data.orderParams?.sellColor ?: Color.ChartOrderSell,
                        buyTextColor = data.orderParams?.textBuyColor ?: Color.ChartOrderBuy,
                        sellTextColor = data.orderParams?.textSellColor ?: Color.ChartOrderSell,
                        lineType = data.orderParams?.lineType ?: LineType.DEFAULT,
                        lineWidth = data.orderParams?.lineWidth ?: Width.DEFAULT,
                        fontSize = data.orderParams?.fontSize ?: 10,
                        textPosition = data.orderParams?.textPosition ?: ShapeTitlePosition.DEFAULT,
                        isBold = data.orderParams?.bold ?: false,
                        isItalic = data.orderParams?.italic ?: false,
                        showAmount = data.orderParams?.showAmount ?: true,
                        showTotal = data.orderParams?.showTotal ?: false,
                        showAsset = data.orderParams?.showAsset ?: true
                    ),
                    positionParams = ChartPositionParams(
                        longColor = data.positionParams?.longColor ?: Color.ChartOrderBuy,
                        shortColor = data.positionParams?.shortColor ?: Color.ChartOrderSell,
                        lineType = data.positionParams?.lineType ?: LineType.DEFAULT,
                        lineWidth = data.positionParams?.lineWidth ?: Width.DEFAULT,
                        fontSize = data.positionParams?.fontSize ?: 10,
                        amountPosition = data.positionParams?.amountPosition
                            ?: ShapeTitlePosition.BottomRight,
                        pnlPosition = data.positionParams?.pnlPosition
                            ?: ShapeTitlePosition.TopRight,
                        isBold = data.positionParams?.bold ?: false,
                        isItalic = data.positionParams?.italic ?: false,
                        showAmount = data.positionParams?.showAmount ?: true,
                        showPnl = data.positionParams?.showPnl ?: true,
                        showAsset = data.positionParams?.showAsset ?: true,
                        showPercent = data.positionParams?.showPercent ?: true
                    ),
                    alertParams = ChartAlertParams(
                        color = data.alertParams?.defaultColor ?: Color.ChartAlert,
                        lineType = data.alertParams?.lineType ?: LineType.DEFAULT,
                        lineWidth = data.alertParams?.lineWidth ?: Width.DEFAULT,
                        showNote = data.alertParams?.showNote ?: true,
                        notePosition = data.alertParams?.notePosition ?: ShapeTitlePosition.DEFAULT,
                        fontSize = data.alertParams?.fontSize ?: 10,
                        isBold = data.alertParams?.bold ?: false,
                        isItalic = data.alertParams?.italic ?: false
                    )
                )
            }
        },
        indicators = indicators,
        indicatorSizes = this.areasWeights
            ?.mapNotNullKeys(ShapeMapper()::mapIndicatorPosition)
            ?: emptyMap()
    )
}

/**
 * Each color falls back separately, so a DTO with only upColor keeps it and takes the default down
 * and neutral colors, while a null receiver gives all three defaults.
 */
fun ChartBarTypeParamsDto?.createCandleColors(): ChartBarTypeParams = ChartBarTypeParams(
    down = this?.downColor ?: Color.ChartCandleDown,
    neutral = this?.neutralColor ?: Color.ChartCandleNeutral,
    up = this?.upColor ?: Color.ChartCandleUp
)
