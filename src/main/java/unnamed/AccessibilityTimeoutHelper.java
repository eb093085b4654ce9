/*
 * Forwards to calculateRecommendedTimeoutMillis after applying a default-argument bit mask to the
 * three content flags.
 */
package unnamed;

import androidx.compose.ui.platform.AccessibilityManager;

public abstract class AccessibilityTimeoutHelper {
   public static long calculateTimeoutMillis(AccessibilityManager accessibilityManager, long timeout, boolean hasIcons, boolean hasText, boolean hasControls, int defaultMask, Object superCall) {
      // A non-null superCall is refused with UnsupportedOperationException.
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calculateRecommendedTimeoutMillis");
      } else {
      // Bits 2, 4 and 8 reset their flag to false: mask 6 clears hasIcons and hasText but keeps
      // hasControls. Bit 1 is never read.
      if ((defaultMask & 2) != 0) {
         hasIcons = false;
      }

      if ((defaultMask & 4) != 0) {
         hasText = false;
      }

      if ((defaultMask & 8) != 0) {
         hasControls = false;
      }

      return accessibilityManager.calculateRecommendedTimeoutMillis(timeout, hasIcons, hasText, hasControls);
   }
   }
}
