/*
 * Lists chart layers with their label string, and hasSettings is false only for Shapes and
 * Indicators.
 */
package com.zalveria.android.model.enums

import com.zalveria.android.R

enum class ChartLayer(val stringResId: Int, val hasSettings: Boolean) {
    Shapes(R.string.layer_shapes, false),
    Alerts(R.string.layer_alerts, true),
    Orders(R.string.layer_orders, true),
    Positions(R.string.layer_positions, true),
    Trades(R.string.layer_trades, true),
    Indicators(R.string.layer_indicators, false)
}
