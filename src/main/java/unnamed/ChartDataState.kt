package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.ChartSettingsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParamsDto
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import java.util.UUID

/**
 * The user's chart layouts as the server keeps them (getLtsReq/setLtsReq, the same LayoutsDataDto that
 * IndicatorLayoutSource reads and writes), with the changes that the layout loop's commands make.
 */
data class ChartDataState(val data: LayoutsDataDto) {

    val layouts: List<LayoutDataDto> get() = data.layouts.orEmpty()

    /** The layout; NoSuchElementException when the user has no layout of that id. */
    fun getLayout(id: UUID): LayoutDataDto = layouts.first { it.id == id }

    /** The layouts after the command, or null when the command changes nothing here. */
    fun reduce(command: ChartLayoutCommand): ChartDataState? = when (command) {
        is SetChartTradeParams -> withSettings(command.layoutId) { it.copy(tradeParams = command.chartTradeParams.toDto()) }
        else -> null
    }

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

fun ChartTradeParams.toDto() = ChartTradeParamsDto(buyColor, sellColor, pointType, pointWidth)
