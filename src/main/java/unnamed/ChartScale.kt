package unnamed

import kotlin.math.ln
import kotlin.math.exp

/**
 * How the chart maps prices to the vertical axis of an area: in equal steps, or in equal ratios.
 * [min]..[max] is the area's price range drawn from [top] (at [max]) over [height] pixels (down
 * to [min]); [reference] is the caller's reference value (the last price or the tick size), which
 * neither mapping needs.
 */
enum class ChartScale {
    Linear,
    Logarithmic;

    private fun scaled(value: Double): Double = when (this) {
        Linear -> value
        // Prices at or below zero have no logarithm; they are drawn at the smallest positive one.
        Logarithmic -> ln(value.coerceAtLeast(Double.MIN_VALUE))
    }

    private fun unscaled(value: Double): Double = when (this) {
        Linear -> value
        Logarithmic -> exp(value)
    }

    fun priceToY(price: Double, min: Double, max: Double, height: Float, top: Float, reference: Double): Float {
        val low = scaled(min)
        val span = scaled(max) - low
        // A flat range puts every price at the middle of the area.
        if (span == 0.0 || span.isNaN()) return top + height / 2f
        return (top + height * (1.0 - (scaled(price) - low) / span)).toFloat()
    }

    fun yToPrice(y: Float, min: Double, max: Double, height: Float, top: Float, reference: Double): Double {
        val low = scaled(min)
        val span = scaled(max) - low
        if (height == 0f) return min
        return unscaled(low + span * (1.0 - (y - top) / height))
    }

    fun valueToY(value: Double, min: Double, max: Double, height: Float, top: Float, reference: Double): Float =
        priceToY(value, min, max, height, top, reference)

    fun yToValue(y: Float, min: Double, max: Double, height: Float, top: Float, reference: Double): Double =
        yToPrice(y, min, max, height, top, reference)

    fun valueAt(y: Float, min: Double, max: Double, height: Float, top: Float, reference: Double): Double =
        yToPrice(y, min, max, height, top, reference)
}
