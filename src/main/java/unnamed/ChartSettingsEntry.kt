package unnamed

import com.zalveria.android.R

/**
 * The pages of the chart settings screen, in tab order (the chart's style, then the layers that
 * have settings, as ChartLayer lists them); SettingsArgs carries the one to open.
 */
enum class ChartSettingsEntry(val titleResId: Int) {
    Chart(R.string.tab_chart),
    Alerts(R.string.layer_alerts),
    Orders(R.string.layer_orders),
    Positions(R.string.layer_positions),
    Trades(R.string.layer_trades),
}
