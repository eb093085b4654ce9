/*
 * Static check on measured layout info that returns false for any input.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutInfo;

public abstract class LayoutInfoHelper {
    public static boolean hasPendingLayout(LayoutInfo lastMeasuredLayoutInfo) {
        return false;
    }
}
