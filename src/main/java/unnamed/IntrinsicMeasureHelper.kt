/*
 * Computes a layout policy's min and max intrinsic width and height without measuring children for
 * real. Each child is wrapped so that it reports one intrinsic size, and the policy is then
 * measured with only the opposite axis bounded. The size of the resulting layout on the queried
 * axis is the answer. The measure* entry points forward one-to-one to the four core functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastMap

/**
 * Intrinsic sizes computed by measuring the policy with wrapped children under constraints bounded on one axis.
 */
object IntrinsicMeasureHelper {

    /**
     * Passes h on as the w parameter, so for heights the given number is the width bound.
     */
    fun measureMinHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        return minIntrinsicHeight(measurePolicy, scope, measurables, h)
    }

    /**
     * Passes h through as the height bound of minIntrinsicWidth.
     */
    fun measureMinWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        return minIntrinsicWidth(measurePolicy, scope, measurables, h)
    }

    fun measureMaxHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        return maxIntrinsicHeight(measurePolicy, scope, measurables, h)
    }

    fun measureMaxWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        return maxIntrinsicWidth(measurePolicy, scope, measurables, h)
    }

    /**
     * Every child becomes a DefaultIntrinsicMeasurable that answers min-width queries.
     * Constraints(maxHeight = h) leaves the width at 0 to infinity, so the policy chooses its
     * narrowest width. For example, h = 100 gives a width range of 0 to infinity and a height
     * range of 0 to 100, and the reported width is read back.
     */
    fun minIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        return with(measurePolicy) {
            // Wraps scope with its own layout direction, so the policy sees the same density and
            // direction as the real caller.
            IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
                measurables.fastMap { measurable ->
                    DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width)
                },
                Constraints(maxHeight = h)
            )
        }.width
    }

    /**
     * Mirrors minIntrinsicWidth with the axes swapped. Only the width is capped at w, and the
     * result is the height.
     */
    fun minIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        w: Int
    ): Int {
        return with(measurePolicy) {
            IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
                measurables.fastMap { measurable ->
                    DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height)
                },
                Constraints(maxWidth = w)
            )
        }.height
    }

    /**
     * Same as minIntrinsicWidth, but the children report max intrinsic widths, so the policy's
     * measured width becomes the maximum.
     */
    fun maxIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        return with(measurePolicy) {
            IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
                measurables.fastMap { measurable ->
                    DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width)
                },
                Constraints(maxHeight = h)
            )
        }.width
    }

    /**
     * Children report max intrinsic heights under Constraints(maxWidth = w), and the measured
     * height is returned.
     */
    fun maxIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        w: Int
    ): Int {
        return with(measurePolicy) {
            IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
                measurables.fastMap { measurable ->
                    DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height)
                },
                Constraints(maxWidth = w)
            )
        }.height
    }
}
