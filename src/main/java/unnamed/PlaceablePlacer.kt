/*
 * Places the wrapped Placeable at offset (0, 0); place is a PlacementScope member, so it has to
 * run inside with(scope).
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceablePlacer(
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(x = 0, y = 0)
        }
    }
}
