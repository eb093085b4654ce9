/*
 * Pairs each alert crossing direction with a message string, an icon drawable and a chart colour.
 */
package com.zalveria.android.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalveria.android.R

/**
 * color holds a Color entry with an ARGB int, not a resource ID.
 */
enum class AlertCrossingType(@StringRes val msgResId: Int, @DrawableRes val iconResId: Int, val color: Color) {
    Up(R.string.alert_msg_growth, R.drawable.icon_growth, Color.ChartCandleUp),
    Down(R.string.alert_msg_drop, R.drawable.icon_fall, Color.ChartCandleDown)
}
