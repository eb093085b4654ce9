/*
 * Turns a constraint-layout measurer into a placement lambda: when run inside a placement scope,
 * it asks the measurer to place the given measurables using the constraint-widget map.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.core.widgets.ConstraintWidget
import java.util.LinkedHashMap

internal class LayoutPlacementLambda(private val measurer: Measurer2, private val measurables: List<Measurable>, private val constraintMap:LinkedHashMap<Any?, ConstraintWidget>) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(p1: Placeable.PlacementScope): Unit = with (p1) {
            measurer.performLayout(this, measurables, constraintMap)
    }
}
