/*
 * Splits a scale gesture into per-axis factors, damping the factor of the smaller span by its
 * ratio to the larger one.
 */
package com.zalveria.android.util.extensions

import com.zalveria.android.util.view.TTScaleGestureDetector

val TTScaleGestureDetector.scaleFactorX: Float get() {
    val scaleFactorX = if (previousSpanX > 0) currentSpanX / previousSpanX else 1f
    // With spans X=50, Y=100 and a raw X factor of 1.2, this gives 1 - 50*(-0.2)/100 = 1.1.
    return if (currentSpanX > currentSpanY) scaleFactorX else 1 - currentSpanX * (1 - scaleFactorX) / currentSpanY
}

val TTScaleGestureDetector.scaleFactorY: Float get() {
    val scaleFactorY = if (previousSpanY > 0) currentSpanY / previousSpanY else 1f
    return if (currentSpanY > currentSpanX) scaleFactorY else 1 - currentSpanY * (1 - scaleFactorY) / currentSpanX
}
