/*
 * Supplies a DoubleFunction whose mapping is picked by index, plus static accessors for Android's
 * named color space constants and a cast helper. invoke sends its double through one of five
 * ColorSpaces functions. Index 25 uses a, 26 uses e, 27 uses f and 28 uses c, and every other
 * index uses b.
 */
package unnamed;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceTransform implements DoubleFunction {
    public final int index;

    public ColorSpaceTransform(int index) {
        this.index = index;
    }

    /**
     * Each accessor returns a ColorSpace.Named enum constant rather than a ColorSpace; passing it
     * to ColorSpace.get yields the actual space.
     */
    public static ColorSpace.Named aces() {
        return ColorSpace.Named.ACES;
    }

    public static ColorSpace.Named acescg() {
        return ColorSpace.Named.ACESCG;
    }

    public static ColorSpace.Named adobeRgb() {
        return ColorSpace.Named.ADOBE_RGB;
    }

    /**
     * The cast is unchecked, so a non-ColorSpace argument throws ClassCastException, while null
     * passes through as null.
     */
    public static ColorSpace asColorSpace(Object object) {
        return (ColorSpace)object;
    }

    public static ColorSpace.Named bt2020() {
        return ColorSpace.Named.BT2020;
    }

    public static ColorSpace.Named bt2020Hlg() {
        return ColorSpace.Named.BT2020_HLG;
    }

    public static ColorSpace.Named bt2020Pq() {
        return ColorSpace.Named.BT2020_PQ;
    }

    public static ColorSpace.Named bt709() {
        return ColorSpace.Named.BT709;
    }

    public static ColorSpace.Named cieLab() {
        return ColorSpace.Named.CIE_LAB;
    }

    public static ColorSpace.Named cieXyz() {
        return ColorSpace.Named.CIE_XYZ;
    }

    public static ColorSpace.Named dciP3() {
        return ColorSpace.Named.DCI_P3;
    }

    public static ColorSpace.Named displayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace.Named extendedSrgb() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    public static ColorSpace.Named linearExtendedSrgb() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB;
    }

    public static ColorSpace.Named proPhotoRgb() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    public static ColorSpace.Named smpteC() {
        return ColorSpace.Named.SMPTE_C;
    }

    public static ColorSpace.Named srgb() {
        return ColorSpace.Named.SRGB;
    }

    @Override
    public double invoke(double d) {
        switch (this.index) {
            // Any index outside 25 to 28, for example 0, lands here and uses ColorSpaces.b.
            default: {
                return ColorSpaces.b(d);
            }
            case 25: {
                return ColorSpaces.a(d);
            }
            case 26: {
                return ColorSpaces.e(d);
            }
            case 27: {
                return ColorSpaces.f(d);
            }
            // Case 28 has no body, so it drops out of the switch to the ColorSpaces.c call below.
            case 28: 
        }
        return ColorSpaces.c(d);
    }
}
