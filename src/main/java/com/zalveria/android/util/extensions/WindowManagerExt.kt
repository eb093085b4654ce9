package com.zalveria.android.util.extensions

import android.graphics.Point
import android.view.WindowManager

fun WindowManager.getViewport(): Pair<Int, Int> {
    // Use a Point to get the size.
    val size = Point()
    // Size of the default display as reported by Display.getSize, returned as width to height.
    defaultDisplay.getSize(size)

    return size.x to size.y
}
