/*
 * Fills a gradient drawable with a tint of one color that fades into a background color.
 */
package com.zalveria.android.util.extensions

import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.core.graphics.ColorUtils

fun GradientDrawable.setBlendedColors(
    color: Int,
    bgColor: Int,
    blendRatio: Float = 0.85f,
    widthRatio: Float = 0.45f,
) {
    // blendRatio is the share of bgColor, so the default 0.85 gives 15% color and 85% bgColor.
    val blendColor = ColorUtils.blendARGB(color, bgColor, blendRatio)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setColors(intArrayOf(blendColor, bgColor), floatArrayOf(0f, widthRatio))
    } else {
        // Without stop offsets, four evenly spaced colors make the fade end at the first third.
        colors = intArrayOf(blendColor, bgColor, bgColor, bgColor)
    }
}
