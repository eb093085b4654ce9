/*
 * Fixed defaults for three semantics flags, ignoring the node argument: every node is a boundary,
 * never merges descendants and is never a traversal group.
 */
package unnamed;

import androidx.compose.ui.node.SemanticsModifierNode;

public abstract class SemanticsNodeDefaults {

    public static boolean isBoundary(SemanticsModifierNode semanticsModifierNode) {
        return true;
    }

    public static boolean isMergingDescendants(SemanticsModifierNode semanticsModifierNode) {
        return false;
    }

    public static boolean isTraversalGroup(SemanticsModifierNode semanticsModifierNode) {
        return false;
    }
}
