/*
 * Holds the chart's timeframe limit state; getLabel returns the constant STORAGE_KEY, so every
 * instance reports the same label.
 */
package unnamed

import com.zalveria.android.model.enums.Timeframe

data class ChartTimeframes(
    val selectedTimeframe: Timeframe,
    val isProTimeframe: Boolean,
    val currentTimeframes: Set<Timeframe>,
    val nextTimeframes: Set<Timeframe>,
) : LimitState {
    override fun getLabel(): String = STORAGE_KEY

    companion object {
        const val STORAGE_KEY = "chartTimeframes"
    }
}
