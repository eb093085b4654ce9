/*
 * Static fallbacks for pointer input nodes: no touch-bounds expansion, never expanded, never
 * cancel-pending. Both cancel methods forward to the node's onCancelPointerInput.
 */
package unnamed;

import androidx.compose.ui.node.PointerInputModifierNode;
import androidx.compose.ui.node.TouchBoundsExpansion;

/**
 * Default implementations of {@link PointerInputModifierNode} methods.
 */
public abstract class PointerInputNodeHelper {

  public static long getNoTouchBoundsExpansion(PointerInputModifierNode node) {
    return TouchBoundsExpansion.Companion_2.getNone_RZrCHBk();
  }

  @SuppressWarnings("unused")
  public static boolean isTouchBoundsExpanded(PointerInputModifierNode node) {
    return false;
  }

  public static void cancelPointerInput(PointerInputModifierNode node) {
    node.onCancelPointerInput();
  }

  /**
   * Behaves the same as cancelPointerInput; bounds play no part in the call.
   */
  public static void cancelPointerInputForBounds(PointerInputModifierNode node) {
    node.onCancelPointerInput();
  }

  public static boolean isCancelPending(PointerInputModifierNode node) {
    return false;
  }
}
