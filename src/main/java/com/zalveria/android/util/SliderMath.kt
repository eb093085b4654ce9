package com.zalveria.android.util

import java.math.BigDecimal
import kotlin.math.E
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sign

object SliderMath {

  /**
   * Converts a slider position (0..100) to a value on a logarithmic scale between [min] and [max]:
   *   y = (e^(ln(increment) + |x|) - increment) * sign
   */
  fun sliderToValue(slider: Float, min: Double, max: Double, increment: Double = 1.0): Double {
    val log0p = ln(abs(min) + increment)
    val log0 = ln(increment)
    val ymin = sign(min) * (log0p - log0)
    val log1p = ln(abs(max) + increment)
    val log1 = ln(increment)
    val ymax = sign(max) * (log1p - log1)

    // Can be negative
    val deltaY = ymax - ymin
    val inverted = 100.0f - slider

    // Picks the sign of the result from which side of zero the slider sits on.
    val sign = sign((100.0 * ymax / deltaY).toFloat() - inverted)
    val step = ymax - inverted * deltaY / 100.0
    val value = step.let { abs(it) }
      .let { it + ln(increment) }
      .let { E.pow(it) }
      .let { it - increment } * sign
    return value
  }

  /**
   * Converts a value to a slider position in the range 0..100 on the logarithmic scale
   * used by [sliderToValue].
   */
  fun valueToSlider(value: BigDecimal, min: Double, max: Double, increment: Double = 1.0): Float {
    // Infinities pin to the slider ends; zero returns the zero point, which is 0 unless min is
    // negative.
    return when (value.toDouble()) {
      Double.POSITIVE_INFINITY -> 100f
      Double.NEGATIVE_INFINITY -> 0f
      0.0 -> if (min < 0.0) {
        val ymin = -(ln(abs(min) + increment) - ln(increment))
        val ymax = sign(max) * (ln(abs(max) + increment) - ln(increment))
        100f - (100f * ymax / (ymax - ymin)).toFloat()
      } else 0f
      else -> {
        val log0p = ln(abs(min) + increment)
        val log0 = ln(increment)
        val ymin = sign(min) * (log0p - log0)
        val log1p = ln(abs(max) + increment)
        val log1 = ln(increment)
        val ymax = sign(max) * (log1p - log1)
        val yfrom = value.toDouble()
        val yfromlog = ln(abs(yfrom) + increment)
        val yloge = ln(increment)
        val yLog1p = sign(yfrom) * (yfromlog - yloge)
        val delta = ymax - ymin
        // Linear position of the log value between ymin and ymax, scaled to 0..100; equal min and
        // max divide by zero.
        100f - (100f * (ymax - yLog1p) / delta).toFloat()
      }
    }
  }
}
