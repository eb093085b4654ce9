/*
 * Turns a text into a tooltip. The string overload inflates the simple tooltip layout, lets the
 * caller's configurator adjust a TooltipHolder, and then copies the holder's settings into a new
 * BottomSheetContainer. The resource overload only resolves the string and delegates.
 */
package com.zalveria.android.util

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalveria.android.R.layout
import unnamed.BottomSheetContainer
import unnamed.TooltipHolder

/**
 * Builds a tooltip showing a simple text view, anchored to [targetView].
 * [configurator] adjusts the tooltip settings before the tooltip is created.
 */
fun Fragment.makeSimpleTooltip(
    targetView: View,
    touchTargetView: View? = null,
    textRes: Int,
    configurator: TooltipHolder.() -> Unit
): BottomSheetContainer {
    return makeSimpleTooltip(targetView, touchTargetView, getString(textRes), configurator)
}

fun Fragment.makeSimpleTooltip(
    targetView: View,
    touchTargetView: View? = null,
    text: String,
    configurator: TooltipHolder.() -> Unit
): BottomSheetContainer {
    // Inflated without a parent, so the layout's root itself must be a TextView for the cast
    // below.
    val view = layoutInflater.inflate(layout.layout_tooltip_simple, null, false)
    (view as TextView).text = text

    // Touches go to the anchor view when no separate touch target is given.
    val holder = TooltipHolder(
        this,
        targetView,
        touchTargetView ?: targetView,
        view
    ).apply(configurator)

    return BottomSheetContainer(
        holder.activity,
        holder.styleRes,
        holder.contentView,
        holder.anchor,
        holder.actionViewTouch,
        holder.window
    ).also {
        it.position = holder.position
        // Display and after-hide listeners are cleared, and only the holder's dismiss listener is
        // forwarded, as the hide listener.
        it.onDisplayListener = null
        it.onHideListener = holder.onDismissListener
        it.afterHideListener = null
        it.tooltipAnimation = holder.tooltipAnimation
    }
}
