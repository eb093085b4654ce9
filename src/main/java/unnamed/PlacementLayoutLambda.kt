/*
 * Adapts a placement step to a one-argument function: calling it with a placement scope hands that
 * scope, elements and layoutMap to measurer.performLayout.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/** Places the measured elements through [measurer]. */
class PlacementLayoutLambda(
    val measurer: Measurer2,
    val elements: List<*>,
    val layoutMap: LinkedHashMap<*, *>,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, elements, layoutMap)
    }
}
