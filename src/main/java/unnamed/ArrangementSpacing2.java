/*
 * Gives zero Dp as the spacing for any arrangement, ignoring the argument. defaultSpacing simply
 * delegates to zeroSpacing.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class ArrangementSpacing2 {

    public static float zeroSpacing(Arrangement.HorizontalOrVertical arrangement) {
        return Dp.constructor_impl(0f);
    }

    public static float defaultSpacing(Arrangement.HorizontalOrVertical arrangement) {
        return zeroSpacing(arrangement);
    }
}
