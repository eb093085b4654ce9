package unnamed

import com.zalveria.android.feature.orderbook.presentation.model.OrderbookAction
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookBar

/** The order book's settings (OrderbookPreferencesImpl): what taps do, the bars, the depth and the columns shown. */
interface OrderbookDisplaySettings {
    var clickAction: OrderbookAction
    var longClickAction: OrderbookAction
    var bar: OrderbookBar
    var usageHintRequired: Boolean
    fun resetUsageHintRequired()
    var maxDepth: Int
    val columns: Set<String>
    fun setColumns(values: Set<String>)
    var animate: Boolean

    // The settings screen's names for them (OrderbookSettingsFragment).
    fun orderbookDepth(): Int = maxDepth
    fun orderbookColumns(): Set<String> = columns
    fun orderbookBars(): OrderbookBar = bar
    fun isOrderbookAnimationEnabled(): Boolean = animate
}
