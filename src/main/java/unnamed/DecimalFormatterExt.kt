package unnamed

import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import java.math.BigDecimal

/**
 * Prices: rounded to the given precision, adjacent zeros shrunk into a subscript count.
 */
fun DecimalFormatter.formatPrice(
    price: BigDecimal,
    pxPrecision: Int? = null,
    method: RichTextMethod = RichTextMethod.Spannable,
): CharSequence = formatShrinkZeros(price, pxPrecision, richTextMethod = method, allowGrouping = true)

/**
 * Sizes and volumes: values at or above threshold are shortened (K, M, B ...).
 */
fun DecimalFormatter.formatSize(
    size: BigDecimal,
    precision: Int?,
    threshold: BigDecimal,
    shrinkZeros: Boolean = false,
): CharSequence = formatShortened(
    size,
    precision,
    threshold,
    shrinkZeros,
    allowGrouping = true,
    richTextMethod = RichTextMethod.Spannable,
)

/**
 * Plain text: rounded to at most precision digits, adjacent zeros kept.
 */
fun DecimalFormatter.formatDecimal(
    value: BigDecimal,
    precision: Int? = null,
    grouping: Boolean = true,
): String = formatAdjustPrecision(value, precision, grouping)

/** The value with its zeros written out, whatever the shrink setting. */
fun DecimalFormatter.formatFull(value: BigDecimal, precision: Int): CharSequence = format(value, precision, precision)

/** The value with its run of zeros shrunk, whatever the shrink setting. */
fun DecimalFormatter.formatShrunk(value: BigDecimal, precision: Int): CharSequence =
    formatShrinkZeros(value, precision, force = true, richTextMethod = RichTextMethod.Spannable, allowGrouping = true)
