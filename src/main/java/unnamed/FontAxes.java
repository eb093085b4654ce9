/*
 * Static helpers that build Android FontVariationAxis values from a tag and a value, with weight
 * using the "wght" tag. release and reset do nothing.
 */
package unnamed;

import android.graphics.fonts.FontVariationAxis;

public abstract class FontAxes {
    public static FontVariationAxis axis(String axis, float value) {
        return new FontVariationAxis(axis, value);
    }

    public static void release() {
    }

    public static void reset() {
    }

    public static FontVariationAxis weight(float value) {
        return new FontVariationAxis("wght", value);
    }
}
