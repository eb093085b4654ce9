/*
 * Lists chart styles with a label string, an icon and a singleSource flag, and Candle is the
 * default.
 */
package com.zalveria.android.model.enums

import com.zalveria.android.R

enum class ChartType private constructor(
    val stringResId: Int, val iconResId: Int,
    val singleSource: Boolean = false
) {
    /**
     * singleSource is true only for Line and Area, and the other types take the default false.
     */
    Line(R.string.chart_line, R.drawable.ic_line, singleSource = true),
    Area(R.string.chart_area, R.drawable.ic_chart_area, singleSource = true),

    Bar(R.string.chart_bars, R.drawable.ic_bar),
    Candle(R.string.chart_candles, R.drawable.ic_chart_candle),

    Heikin(R.string.chart_heikin, R.drawable.ic_chart_heikin),
    Hollow(R.string.chart_hollow, R.drawable.ic_chart_hollow);

    companion object {
        val DEFAULT = Candle
    }

    /**
     * Computed on each read: Heikin maps to BarType.Ha, and every other type maps to Ohlc.
     */
    val barType: BarType
        get() = when (this) {
            Heikin -> BarType.Ha
            else -> BarType.Ohlc
        }
}
