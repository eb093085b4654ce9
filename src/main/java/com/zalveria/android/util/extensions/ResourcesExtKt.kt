/*
 * Derives a lowercase density suffix and the screen width in dp from the display metrics.
 */
package com.zalveria.android.util.extensions

import android.content.res.Resources

private const val FIXED_DENSITY_XXHIGH = 440

val Resources.densityPostfix: String
    get() {
        return Density.Companion.find(displayMetrics.densityDpi).nameLowercase
    }

/**
 * Truncates rather than rounds, e.g. 1080 px / 2.625 = 411.4 gives 411.
 */
val Resources.screenWidthDp: Int get() = (displayMetrics.widthPixels / displayMetrics.density).toInt()
