/*
 * Default-argument bridges for DecimalFormatter. Each static method takes the formatter, its
 * arguments, a bit mask and a marker, and replaces every argument whose mask bit is set with its
 * default. It then makes the real call on the formatter. Bit 1<<k stands for the k-th argument
 * after the formatter, counting the value as 0, so mask 2 defaults the second argument and 4 the
 * third. A non-null marker always throws UnsupportedOperationException before any default is
 * applied.
 */
package unnamed;

import com.zalveria.android.util.BigDecimalConst;
import com.zalveria.android.util.formatter.DecimalFormatter;
import com.zalveria.android.util.formatter.RichTextMethod;

import java.math.BigDecimal;

public abstract class NumberFormatter {
    static {
        DecimalFormatter.Companion companion = DecimalFormatter.Companion;
    }

    public static int calcValuePrecision(DecimalFormatter decimalFormatter, BigDecimal value, int precision, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calcValuePrecision");
        }
        // Bit 2 defaults precision to the value's own scale, so 1.250 gives 3.
        if ((mask & 2) != 0) {
            precision = value.scale();
        }
        return decimalFormatter.calcValuePrecision(value, precision);
    }

    public static int decimalFirstZeros(DecimalFormatter decimalFormatter, BigDecimal value, Integer digits, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decimalFirstZeros");
        }
        // Bit 2 passes null digits, which is the default.
        if ((mask & 2) != 0) {
            digits = null;
        }
        return decimalFormatter.decimalFirstZeros(value, digits);
    }

    public static String formatDouble(DecimalFormatter decimalFormatter, double value, int scale, int preScale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
        }
        // Only preScale has a default here: with bit 4 it copies scale, so format(v, 2, x) becomes
        // format(v, 2, 2); scale is always used as passed.
        if ((mask & 4) != 0) {
            preScale = scale;
        }
        return decimalFormatter.format(value, scale, preScale);
    }

    public static String formatDecimal(DecimalFormatter decimalFormatter, BigDecimal value, int scale, int preScale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
        }
        // Order matters: scale is defaulted first so preScale can copy it. Mask 6 on 12.340 gives
        // scale 3 and preScale 3, while mask 4 alone with scale 1 gives 1 and 1.
        if ((mask & 2) != 0) {
            scale = value.scale();
        }
        if ((mask & 4) != 0) {
            preScale = scale;
        }
        return decimalFormatter.format(value, scale, preScale);
    }

    public static CharSequence formatShortened(DecimalFormatter decimalFormatter, BigDecimal value, Integer precision, BigDecimal threshold, boolean shortenSmall, boolean shrinkZeros, RichTextMethod richTextMethod, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatShortened");
        }
        // Defaults are precision null, threshold ten thousand from BigDecimalConst, shortenSmall
        // false, shrinkZeros true and richTextMethod Spannable. Mask 0x3E resets all five, and
        // mask 0 passes the caller's values.
        if ((mask & 2) != 0) {
            precision = null;
        }
        if ((mask & 4) != 0) {
            threshold = BigDecimalConst.INSTANCE.getTEN_THOUSAND();
        }
        if ((mask & 8) != 0) {
            shortenSmall = false;
        }
        if ((mask & 0x10) != 0) {
            shrinkZeros = true;
        }
        if ((mask & 0x20) != 0) {
            richTextMethod = RichTextMethod.Spannable;
        }
        return decimalFormatter.formatShortened(value, precision, threshold, shortenSmall, shrinkZeros, richTextMethod);
    }

    public static String formatAdjustPrecision(DecimalFormatter decimalFormatter, BigDecimal bigDecimal, Integer precision, boolean adjust, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatAdjustPrecision");
        }
        // Bit 2 clears precision and bit 4 sets adjust to true, so mask 6 applies both.
        if ((mask & 2) != 0) {
            precision = null;
        }
        if ((mask & 4) != 0) {
            adjust = true;
        }
        return decimalFormatter.formatAdjustPrecision(bigDecimal, precision, adjust);
    }

    public static String formatChangePercent(DecimalFormatter decimalFormatter, BigDecimal bigDecimal, BigDecimal reference, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatChangePercent");
        }
        // Bit 2 turns reference into null before the call.
        if ((mask & 2) != 0) {
            reference = null;
        }
        return decimalFormatter.formatChangePercent(bigDecimal, reference);
    }

    public static CharSequence formatShrinkZeros(DecimalFormatter decimalFormatter, BigDecimal bigDecimal, Integer precision, boolean showSign, RichTextMethod richTextMethod, boolean shrink, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: formatShrinkZeros");
        }
        // Defaults follow argument order: precision null (2), showSign false (4), richTextMethod
        // Spannable (8), shrink true (0x10).
        if ((mask & 2) != 0) {
            precision = null;
        }
        if ((mask & 4) != 0) {
            showSign = false;
        }
        if ((mask & 8) != 0) {
            richTextMethod = RichTextMethod.Spannable;
        }
        if ((mask & 0x10) != 0) {
            shrink = true;
        }
        return decimalFormatter.formatShrinkZeros(bigDecimal, precision, showSign, richTextMethod, shrink);
    }
}
