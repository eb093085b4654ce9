/*
 * Keeps the server's layouts snapshot and applies layout commands to it without mutation. reduce
 * picks the change, and withSettings or withIndicators copy the tree with only the matching
 * layout's part replaced. The other functions convert between the DTOs, whose fields may be
 * missing, and the params models the settings pages edit. The toX functions fill gaps with
 * defaults, and the toDto functions write every field back. A command for an id that no layout has
 * yields a copy with equal content, not null; null comes only from command types reduce doesn't
 * handle.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartAreaTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartBarTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartLineTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartSettingsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.network.websocket.entity.dto.ChartTypeParamsDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import java.util.UUID

/**
 * The user's chart layouts as the server keeps them (getLtsReq/setLtsReq, the same LayoutsDataDto that
 * IndicatorLayoutSource reads and writes), with the changes that the layout loop's commands make.
 */
data class ChartDataState(val data: LayoutsDataDto) {

    /**
     * A missing list reads as empty. getLayout then always throws, and the helpers write back an
     * empty list where there was null.
     */
    val layouts: List<LayoutDataDto> get() = data.layouts.orEmpty()

    /** The layout; NoSuchElementException when the user has no layout of that id. */
    fun getLayout(id: UUID): LayoutDataDto = layouts.first { it.id == id }

    /** The layouts after the command, or null when the command changes nothing here. */
    fun reduce(command: ChartLayoutCommand): ChartDataState? = when (command) {
        is SetChartTradeParams -> withSettings(command.layoutId) { it.copy(tradeParams = command.chartTradeParams.toDto()) }
        is SetChartAlertParams -> withSettings(command.layoutId) { it.copy(alertParams = command.chartAlertParams.toDto()) }
        is SetChartOrderParams -> withSettings(command.layoutId) { it.copy(orderParams = command.chartOrderParams.toDto()) }
        is SetChartPositionParams -> withSettings(command.layoutId) { it.copy(positionParams = command.chartPositionParams.toDto()) }
        is SetChartType -> withSettings(command.layoutId) { it.copy(type = command.chartType) }
        is SetChartIntervalAction -> withSettings(command.layoutId) { it.copy(timeframe = command.timeframe) }
        is SetChartParams -> withSettings(command.layoutId) {
            // Type, type styles, snap settings and padding are replaced together in one copy. The
            // other settings fields keep their values.
            it.copy(type = command.chartType, typeParams = command.chartTypeParams.toDto(),
                chartParams = command.chartParams.toDto(), verticalPadding = command.verticalPadding)
        }
        is AddOrUpdateIndicatorsAction -> withIndicators(command.layoutId) { list ->
            val changed = command.indicators.filterIsInstance<IndicatorDataDto>()
            // Works by id, inserting or replacing: an indicator already present is replaced in its
            // own slot, and new ids are appended in command order. For example, [A, B] with the
            // command [B', C] gives [A, B', C]. Command entries that are not IndicatorDataDto are
            // ignored.
            list.map { old -> changed.firstOrNull { it.id == old.id } ?: old } + changed.filter { new -> list.none { it.id == new.id } }
        }
        is RemoveIndicatorAction -> withIndicators(command.layoutId) { list -> list.filter { it.id !in command.indicatorIds } }
        is IndicatorReorderAction -> withIndicators(command.layoutId) { list -> list.toMutableList().apply { add(command.to, removeAt(command.from)) } }
        else -> null
    }

    /**
     * change receives the layout's indicators, or an empty list when it has none. For a reorder,
     * `to` indexes the list after the removal, so [A, B, C] moved from 0 to 2 gives [B, C, A]. An
     * index out of range throws IndexOutOfBoundsException.
     */
    private fun withIndicators(layoutId: UUID, change: (List<IndicatorDataDto>) -> List<IndicatorDataDto>): ChartDataState =
        copy(data = data.copy(layouts = layouts.map { if (it.id != layoutId) it else it.copy(indicators = change(it.indicators.orEmpty())) }))

    /**
     * A layout without settings first gets an all-null ChartSettingsDto. The change then sets only
     * its own field, and the rest stay null.
     */
    private fun withSettings(layoutId: UUID, change: (ChartSettingsDto) -> ChartSettingsDto): ChartDataState =
        copy(data = data.copy(layouts = layouts.map { layout ->
            if (layout.id != layoutId) layout
            else layout.copy(chartSettings = change(layout.chartSettings
                ?: ChartSettingsDto(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)))
        }))
}

/** A layout's trade marks, with the defaults for what it doesn't give (as LayoutMapper fills them). */
fun ChartTradeParamsDto?.toTradeParams() = ChartTradeParams(
    buyColor = this?.buyColor ?: Color.ChartTradeBuy,
    sellColor = this?.sellColor ?: Color.ChartTradeSell,
    pointType = this?.pointType ?: ChartTradePointType.Triangle,
    pointWidth = this?.pointWidth ?: Width.DEFAULT,
)

/**
 * The DTO receives every field, so the defaults that toTradeParams filled in are written out as
 * values rather than nulls.
 */
fun ChartTradeParams.toDto() = ChartTradeParamsDto(buyColor, sellColor, pointType, pointWidth)

/** A layout's alert lines' style, with the defaults for what it doesn't give. */
fun ChartAlertParamsDto?.toAlertParams(): ChartAlertParams = if (this == null) ChartAlertParams() else ChartAlertParams(
    defaultColor, lineType, lineWidth, showNote ?: true, notePosition, fontSize ?: 10, bold ?: false, italic ?: false,
)

/**
 * The arguments are positional and follow toAlertParams. showNote, fontSize, bold and italic,
 * which were filled as true, 10, false and false when the DTO lacked them, go back as those
 * values.
 */
fun ChartAlertParams.toDto() = ChartAlertParamsDto(defaultColor, lineType, lineWidth, showNote, notePosition, fontSize, bold, italic)

/** A layout's order lines' style, with the defaults for what it doesn't give. */
fun ChartOrderParamsDto?.toOrderParams(): ChartOrderParams = if (this == null) ChartOrderParams() else ChartOrderParams(
    buyColor, sellColor, textBuyColor, textSellColor, lineType, lineWidth, fontSize ?: 10, textPosition,
    bold ?: false, italic ?: false, showAmount ?: true, showTotal ?: false, showAsset ?: true,
)

/**
 * The positional order must match ChartOrderParamsDto's constructor, as it does in toOrderParams.
 */
fun ChartOrderParams.toDto() = ChartOrderParamsDto(
    buyColor, sellColor, textBuyColor, textSellColor, lineType, lineWidth, fontSize, textPosition, bold, italic, showAmount, showTotal, showAsset,
)

/** A layout's position lines' style, with the defaults for what it doesn't give. */
fun ChartPositionParamsDto?.toPositionParams(): ChartPositionParams = if (this == null) ChartPositionParams() else ChartPositionParams(
    longColor, shortColor, lineType, lineWidth, fontSize ?: 10, amountPosition, pnlPosition, bold, italic, showAmount, showPnl, showAsset, showPercent,
)

/**
 * toPositionParams fills only fontSize, so the position flags pass through unchanged in both
 * directions.
 */
fun ChartPositionParams.toDto() = ChartPositionParamsDto(
    longColor, shortColor, lineType, lineWidth, fontSize, amountPosition, pnlPosition, bold, italic, showAmount, showPnl, showAsset, showPercent,
)

/** A layout's chart type styles, with LayoutMapper's defaults for what it doesn't give. */
fun ChartTypeParamsDto?.toChartParams() = ChartParams(
    areaParams = ChartAreaTypeParams(
        color = this?.area?.color ?: Color.ChartArea,
        fill = this?.area?.fill ?: Color.ChartArea,
        source = this?.area?.source ?: Source.Close,
        width = this?.area?.width ?: Width.DEFAULT,
    ),
    lineParams = ChartLineTypeParams(
        color = this?.line?.color ?: Color.ChartArea,
        source = this?.line?.source ?: Source.Close,
        width = this?.line?.width ?: Width.DEFAULT,
    ),
    barParams = this?.bar.toBarTypeParams(),
    candleParams = this?.candle.toBarTypeParams(),
    heikinParams = this?.heikin.toBarTypeParams(),
    hollowParams = this?.hollow.toBarTypeParams(),
)

/**
 * Shared by the bar, candle, heikin and hollow styles. Each missing colour falls back to its own
 * candle default, so a partial DTO keeps the colours it does have.
 */
fun ChartBarTypeParamsDto?.toBarTypeParams() = ChartBarTypeParams(
    downColor = this?.downColor ?: Color.ChartCandleDown,
    neutralColor = this?.neutralColor ?: Color.ChartCandleNeutral,
    upColor = this?.upColor ?: Color.ChartCandleUp,
)

/**
 * Area and line are always written in full, including any defaults toChartParams filled in.
 */
fun ChartParams.toDto() = ChartTypeParamsDto(
    area = ChartAreaTypeParamsDto(areaParams.color, areaParams.fill, areaParams.source, areaParams.width),
    line = ChartLineTypeParamsDto(lineParams.color, lineParams.source, lineParams.width),
    bar = barParams.toDto(),
    candle = candleParams.toDto(),
    heikin = heikinParams.toDto(),
    hollow = hollowParams.toDto(),
)

fun ChartBarTypeParams.toDto() = ChartBarTypeParamsDto(downColor, neutralColor, upColor)

/** A layout's snapping of drawings; both on when it doesn't say. */
fun ChartParamsDto?.toLayerParams() = ChartLayerParams(this?.snapToCandles ?: true, this?.snapToHorizontal ?: true)

/**
 * Both snaps are written back, so a layout read with no params returns both as true.
 */
fun ChartLayerParams.toDto() = ChartParamsDto(snapToCandles, snapToHorizontal)
