/*
 * Two static hooks for layout-aware modifier nodes, one for placement and one for remeasurement;
 * both bodies are empty, so calling them has no effect.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.LayoutAwareModifierNode;

public abstract class LayoutAwareNodes {
    public static void notifyPlaced(LayoutAwareModifierNode layoutAwareModifierNode, LayoutCoordinates layoutCoordinates) {
    }

    public static void notifyRemeasured(LayoutAwareModifierNode layoutAwareModifierNode, long j) {
    }
}
