/*
 * Placement callback that places nothing, with one shared instance, EMPTY_PLACEMENT, for reuse.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlacementScopeNoOp : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = Unit

    companion object {
        val EMPTY_PLACEMENT = PlacementScopeNoOp()
    }
}
