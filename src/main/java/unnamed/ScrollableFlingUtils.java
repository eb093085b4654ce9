/*
 * Static helper taking a fling behavior and a density; its body is empty, so calls have no effect.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableDefaultFlingBehavior;
import androidx.compose.ui.unit.Density;

public abstract class ScrollableFlingUtils {
    public static void applyDensity(ScrollableDefaultFlingBehavior scrollableDefaultFlingBehavior, Density density) {
    }
}
