/*
 * Computes intrinsic sizes for a multi-content measure policy by running its normal measure pass
 * on wrapped children. Each function wraps every child of every slot so that measuring it reports
 * its min or max intrinsic width or height, and then reads one side of the resulting layout.
 * Height queries set only the max width, and width queries set only the max height, so the other
 * bounds keep their defaults.
 */
package unnamed

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastMap

object IntrinsicsHelper {
  @JvmStatic
  fun maxIntrinsicHeight(
    measurePolicy: MultiContentMeasurePolicy,
    measureScope: IntrinsicMeasureScope,
    children: List<List<IntrinsicMeasurable>>,
    w: Int
  ) = with(measurePolicy) {
    // Example: with w = 300, children are measured from 0 to 300 wide with unbounded height, and
    // the height of the layout the policy builds is the answer.
    measureScope.toMeasureScope().measure(
      children.fastMap { child -> child.fastMap { DefaultIntrinsicMeasurable(it, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height) } },
      Constraints(maxWidth = w)
    )
  }.height

  @JvmStatic
  fun minIntrinsicHeight(
    measurePolicy: MultiContentMeasurePolicy,
    measureScope: IntrinsicMeasureScope,
    children: List<List<IntrinsicMeasurable>>,
    w: Int
  ) = with(measurePolicy) {
    measureScope.toMeasureScope().measure(
      children.fastMap { child -> child.fastMap { DefaultIntrinsicMeasurable(it, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height) } },
      Constraints(maxWidth = w)
    )
  }.height

  @JvmStatic
  fun maxIntrinsicWidth(
    measurePolicy: MultiContentMeasurePolicy,
    measureScope: IntrinsicMeasureScope,
    children: List<List<IntrinsicMeasurable>>,
    h: Int
  ) = with(measurePolicy) {
    measureScope.toMeasureScope().measure(
      children.fastMap { child -> child.fastMap { DefaultIntrinsicMeasurable(it, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width) } },
      Constraints(maxHeight = h)
    )
  }.width

  @JvmStatic
  fun minIntrinsicWidth(
    measurePolicy: MultiContentMeasurePolicy,
    measureScope: IntrinsicMeasureScope,
    children: List<List<IntrinsicMeasurable>>,
    h: Int
  ) = with(measurePolicy) {
    measureScope.toMeasureScope().measure(
      children.fastMap { child -> child.fastMap { DefaultIntrinsicMeasurable(it, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width) } },
      Constraints(maxHeight = h)
    )
  }.width

  /**
   * Wraps the intrinsic scope so that the policy's measure, which needs a MeasureScope, runs with
   * the same density and layout direction.
   */
  private fun IntrinsicMeasureScope.toMeasureScope(): MeasureScope =
    IntrinsicsMeasureScope(this, this.layoutDirection)
}
