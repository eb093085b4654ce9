/*
 * Draws a drawable at its intrinsic size, from a top-left corner or centred on a point, by setting
 * its bounds first.
 */
package com.zalveria.android.util.extensions

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

fun Drawable.draw(canvas: Canvas, left: Int, top: Int) {
    setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
    draw(canvas)
}

fun Drawable.drawCentered(canvas: Canvas, x: Int, y: Int) {
    val halfSizeX = intrinsicWidth.toFloat() / 2
    val halfSizeY = intrinsicHeight.toFloat() / 2
    // A 25 px wide drawable at x=100 gets left 87.5 rounded to 88 and right 112.5 rounded to 113,
    // keeping the width at 25.
    setBounds(
        (x - halfSizeX).roundToInt(),
        (y - halfSizeY).roundToInt(),
        (x + halfSizeX).roundToInt(),
        (y + halfSizeY).roundToInt(),
    )
    draw(canvas)
}
