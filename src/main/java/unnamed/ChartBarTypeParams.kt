/*
 * Holds the down, neutral and up bar colors, defaulting to the chart-candle colors.
 */
package unnamed

import com.zalveria.android.model.enums.Color

data class ChartBarTypeParams(
    val downColor: Color = Color.ChartCandleDown,
    val neutralColor: Color = Color.ChartCandleNeutral,
    val upColor: Color = Color.ChartCandleUp
)
