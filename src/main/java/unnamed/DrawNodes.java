/*
 * Exposes a static drawNode hook that takes a DrawModifierNode; its body is empty, so calls have
 * no effect.
 */
package unnamed;

import androidx.compose.ui.node.DrawModifierNode;

public abstract class DrawNodes {
    public static void drawNode(DrawModifierNode drawModifierNode) {
    }
}
