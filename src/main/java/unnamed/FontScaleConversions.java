/*
 * Converts between sp text units and pixel floats using a linear font scale. Sp values are
 * multiplied by the scale, and pixels are divided by it. The Compat variants only forward.
 */
package unnamed;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.FontScalingLinear;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

public abstract class FontScaleConversions {
    public static float toPxFromSp(FontScalingLinear linear, long sp) {
        // Only sp-typed units are accepted, and any other unit type throws IllegalStateException.
        if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(sp), TextUnitType.Companion.getSp_UIouoOA())) {
            // Example: scale 1.5 with 10 sp gives 15.
            return Dp.constructor_impl(linear.getFontScale() * TextUnit.getValue_impl(sp));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    public static long toSpFromPx(FontScalingLinear linear, float px) {
        // A font scale of 0 yields Infinity, or NaN when px is also 0.
        return TextUnitKt.getSp(px / linear.getFontScale());
    }

    public static float toPxFromSpCompat(FontScalingLinear linear, long sp) {
        return toPxFromSp(linear, sp);
    }

    public static long toSpFromPxCompat(FontScalingLinear linear, float px) {
        return toSpFromPx(linear, px);
    }
}
