/*
 * Gathers the settings a chart is drawn with into one value: chart type, data-point width,
 * timeframe, visible layers, countdown and min/max flags, vertical padding, value-axis type, and
 * the parameter objects for type, layers, trades, orders, positions and alerts.
 */
package unnamed

import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams

/**
 * As a data class it gets generated equals and copy, so changing one setting means copying with
 * that field replaced.
 */
data class ChartSettings(
    val type: ChartType,
    val dataPointWidth: Float,
    val timeframe: Timeframe,
    val layers: Set<ChartLayer>,
    val dataPointCountdown: Boolean,
    val minMaxValues: Boolean,
    val verticalPadding: Int,
    val valueAxisType: ChartValueAxisType,
    val typeParams: ChartParams,
    val chartParams: ChartLayerParams,
    val tradeParams: ChartTradeParams,
    val orderParams: ChartOrderParams,
    val positionParams: ChartPositionParams,
    val alertParams: ChartAlertParams
)
