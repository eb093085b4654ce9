/*
 * Supplies vertical arrangement spacing: both methods return 0 dp whatever arrangement is passed,
 * and defaultSpacing does so by calling zeroSpacing.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class ArrangementSpacing {
    public static float zeroSpacing(Arrangement.Vertical vertical) {
        return Dp.constructor_impl(0);
    }

    public static float defaultSpacing(Arrangement.Vertical vertical) {
        return zeroSpacing(vertical);
    }
}
