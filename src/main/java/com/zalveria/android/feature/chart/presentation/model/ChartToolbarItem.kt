/*
 * Defines the fixed set of chart toolbar actions. Each constant ties together a view ID, an icon
 * drawable and a label string, so toolbar code can get all three from one value.
 */
package com.zalveria.android.feature.chart.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.zalveria.android.R

@Keep
enum class ChartToolbarItem(
    @IdRes val resId: Int,
    @DrawableRes val imageResId: Int,
    @StringRes val stringResId: Int,
) {
    Share(R.id.share, R.drawable.ic_share, R.string.chart_toolbar_share),
    Ruler(R.id.ruler, R.drawable.ic_ruler, R.string.chart_toolbar_ruler),
    Draw(R.id.shapes, R.drawable.ic_edit, R.string.chart_toolbar_draw),
    Indicators(R.id.indicator, R.drawable.ic_multiline_chart, R.string.chart_toolbar_indicators),
    Layers(R.id.chart_layers, R.drawable.ic_visibility, R.string.chart_toolbar_visibility),
    Type(R.id.chart_type, R.drawable.ic_chart_candle, R.string.chart_toolbar_type),
    Timeframe(R.id.timeframe, R.drawable.ic_h1_dark, R.string.chart_toolbar_timeframe),
    Layouts(R.id.chart_layout, R.drawable.ic_action_cloud, R.string.chart_toolbar_configurations),
    Fullscreen(R.id.chart_fullscreen, R.drawable.ic_fullscreen, R.string.chart_toolbar_fullscreen_toggle),
}
