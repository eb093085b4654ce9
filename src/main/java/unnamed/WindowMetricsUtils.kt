/*
 * Exposes the static entry points of WindowMetricsCalculator. getCalculator returns the calculator
 * from getOrCreate, and setDecorator and resetDecorator change the decorator that getOrCreate
 * applies to what it returns.
 */
package unnamed

import android.content.Context
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import androidx.window.layout.WindowMetricsCalculatorDecorator

object WindowMetricsUtils {

    init {
        val companion = WindowMetricsCalculator.Companion
    }

    fun currentMetrics(
        calculator: WindowMetricsCalculator,
        context: Context,
    ): WindowMetrics =
        throw NotImplementedError("Must override computeCurrentWindowMetrics(context) and provide an implementation.")

    fun maximumMetrics(
        calculator: WindowMetricsCalculator,
        context: Context,
    ): WindowMetrics =
        throw NotImplementedError("Must override computeMaximumWindowMetrics(context) and provide an implementation.")

    fun getCalculator(): WindowMetricsCalculator {
        return WindowMetricsCalculator.getOrCreate()
    }

    fun setDecorator(decorator: WindowMetricsCalculatorDecorator) {
        // The decorator is held statically, so it affects every later getCalculator call in the
        // process until resetDecorator runs.
        WindowMetricsCalculator.overrideDecorator(decorator)
    }

    fun resetDecorator() {
        // Puts back the library's default decorator.
        WindowMetricsCalculator.reset()
    }
}
