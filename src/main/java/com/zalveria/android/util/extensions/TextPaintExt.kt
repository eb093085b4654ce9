/*
 * Derives a full line height from Android Paint font metrics.
 */
package com.zalveria.android.util.extensions

import android.graphics.Paint

/**
 * Top is negative, so e.g. top -20, bottom 5, leading 2 gives 27.
 */
val Paint.FontMetrics.height: Float get() = this.bottom - this.top + this.leading
