/*
 * Formats BigDecimal and Double values as locale-aware display text: plain numbers, signed changes
 * with percentages, values shortened with K/M/B/T suffixes, and numbers whose leading fractional
 * zeros collapse into a small count, such as 0.0₅12 for 0.0000012. The precision helpers
 * (integerDigits, precisionByMask, decimalFirstZeros) choose how many fraction digits to show. The
 * shrink path formats the number first, finds the decimal separator in the result, and rebuilds
 * the text around it as a Compose AnnotatedString or a Spanned. DecimalFormat and
 * SpannableStringBuilder objects are mutable and reconfigured on every call, so each exists twice:
 * the main-thread copy is used without a lock and the other copy is used under synchronized.
 * Shrink settings and locale symbols are cached here and refreshed only through
 * onShrinkZerosPreferenceChange and onLocaleChanged.
 */
package com.zalveria.android.util.formatter

import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.extensions.isZero
import com.zalveria.android.util.extensions.locale
import com.zalveria.android.util.span.ShrinkZerosSpan
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.DecimalSettings

class DecimalFormatterImpl(private val decimalStorage: DecimalSettings) : DecimalFormatter {
    /**
     * Atomic so that values written by onShrinkZerosPreferenceChange are seen by formatting calls
     * on any thread.
     */
    private val shrink: AtomicBoolean
    private val shrinkZerosAfter: AtomicInteger
    /**
     * Shared scratch builders for the Spanned outputs; use() copies the result out and clears the
     * builder.
     */
    private val spannableStringBuilder = SpannableStringBuilderStorage()
    /**
     * Used only when the caller runs on the main thread, with no lock. HALF_DOWN rounds an exact
     * tie toward zero, so BigDecimal 2.345 with two fraction digits prints as 2.34.
     */
    private val mainThreadDecimalFormatter: DecimalFormat =
        DecimalFormat().apply {
            roundingMode = RoundingMode.HALF_DOWN
            decimalFormatSymbols = DecimalFormatSymbols(locale)
        }
    /**
     * Every call from a thread other than the main thread reconfigures and uses this instance
     * inside synchronized(otherThreadDecimalFormatter).
     */
    private val otherThreadDecimalFormatter: DecimalFormat =
        DecimalFormat().apply {
            roundingMode = RoundingMode.HALF_DOWN
            decimalFormatSymbols = DecimalFormatSymbols(locale)
        }

    init {
        // The constructor requires decimalStorage to be a DecimalStorageImpl; any other
        // DecimalSettings makes this cast throw ClassCastException.
        val store = decimalStorage as DecimalStorageImpl
        shrink = AtomicBoolean(store.shrinkZeros)
        shrinkZerosAfter = AtomicInteger(store.shrinkZerosAfter)
    }

    /**
     * Must match the formatters' symbols, because the shrink path searches formatted text for this
     * character; onLocaleChanged keeps the two in step.
     */
    private var decimalSeparator: Char = mainThreadDecimalFormatter.decimalFormatSymbols.decimalSeparator

    /**
     * Example: 123.45 with maxPrecision 8 has 3 integer digits, the mask gives 3, and min(8, 3) =
     * 3.
     */
    private fun calcDoubleValuePrecision(
        value: Double,
        maxPrecision: Int,
    ) = min(maxPrecision, precisionByMask(integerDigits(value), maxPrecision))

    /**
     * precision minus scale counts the digits left of the point: 123.45 has precision 5 and scale
     * 2, giving 3; 0.05 gives -1, clamped to 0; 1E+3 gives 4. Zero is special-cased to 1, because
     * 0.00 would otherwise give -1.
     */
    private fun integerDigits(n: BigDecimal?) =
        if (n == null) {
            0
        } else if (n.signum() == 0) {
            1
        } else {
            // Drop fraction, estimated integer digits.
            max(0, n.precision() - n.scale())
        }

    /**
     * Expects formatted to hold at least zeros fraction digits after the separator at index. The
     * zero count is drawn bold at 0.55em and shifted slightly below the baseline, between a kept
     * "0." and the remaining digits.
     */
    private fun produceAnnotatedStringShrunkZeros(
        zeros: Int,
        index: Int,
        formatted: String,
    ) = AnnotatedString.Builder()
        .append(formatted, 0, index)
        .append(decimalSeparator)
        .append('0')
        .apply {
            withStyle(
                style =
                    SpanStyle(
                        fontSize = 0.55f.em,
                        fontWeight = FontWeight.Bold,
                        baselineShift = BaselineShift(-0.05f),
                    ),
            ) { append(zeros.toString()) }
        }
        .append(
            formatted,
            index + zeros + 1, // +1 to skip the separator char
            formatted.length,
        )
        .toAnnotatedString()

    /**
     * Same layout as the Compose variant, but the count digits carry a ShrinkZerosSpan. Only the
     * count is spanned, and use() returns an immutable copy.
     */
    private fun produceSpannableShrunkZeros(
        zeros: Int,
        index: Int,
        formatted: String,
    ) = spannableStringBuilder.use {
        it.append(formatted, 0, index)
        it.append(decimalSeparator)
        it.append('0')
        val span =
            ShrinkZerosSpan(
                shift = 0.2f,
                size = 0.55f,
            )
        val start = it.length
        it.append(zeros.toString())
        it.setSpan(span, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        it.append(
            formatted,
            index + zeros + 1, // +1 to skip the separator char
            formatted.length,
        )
    }

    /**
     * Example: minuend 110 and subtrahend 100 give change 10 and percent 10/100 × 100 = 10. The
     * sign comes from change alone, because both the change and the percent are passed as absolute
     * values, and a non-breaking space keeps the parenthesised percent on the same line.
     */
    override fun calcAndFormatChange(
        minuend: BigDecimal,
        subtrahend: BigDecimal,
        precision: Int,
    ): CharSequence {
        val change = minuend - subtrahend

        // The ratio is rounded to four significant digits before scaling, so 1/3 becomes 0.3333,
        // which is 33.33. A zero subtrahend yields 0 instead of letting divide throw
        // ArithmeticException.
        val percent =
            if (!subtrahend.isZero()) {
                (change.divide(subtrahend, MathContext(4, RoundingMode.HALF_DOWN)) * 100.toBigDecimal()).abs()
            } else {
                BigDecimal.ZERO
            }
        val changeStr =
            when (change.signum()) {
                -1 -> "-"
                1 -> "+"
                else -> ""
            }

        return spannableStringBuilder.use {
            it.append(changeStr)
            it.append(formatShrinkZeros(change.abs(), precision))
            it.append("\u00A0(") // unicode non breaking space
            it.append(format(percent, 2))
            it.append("%)")
        }
    }

    /**
     * Plain-String counterpart of calcAndFormatChange that returns only the signed percentage,
     * such as "+10%".
     */
    override fun calcAndFormatChangePercent(
        minuend: BigDecimal,
        subtrahend: BigDecimal,
    ): String {
        val change = minuend - subtrahend
        val percent =
            if (!subtrahend.isZero()) {
                (change.divide(subtrahend, MathContext(4, RoundingMode.HALF_DOWN)) * 100.toBigDecimal()).abs()
            } else {
                BigDecimal.ZERO
            }
        val changeStr =
            when (change.signum()) {
                -1 -> "-"
                1 -> "+"
                else -> ""
            }
        return buildString {
            append(changeStr)
            append(format(percent, 2))
            append("%")
        }
    }

    /** Calculates maximum necessary decimal places to display given value. */
    override fun calcValuePrecision(
        value: BigDecimal,
        maxPrecision: Int,
    ) = min(maxPrecision, precisionByMask(integerDigits(value), maxPrecision))

    /** Calculates leading to first non-zero digit zeros amount. */
    override fun decimalFirstZeros(
        n: BigDecimal?,
        precision: Int?,
    ): Int {
        // Returns how many zeros follow the separator before the first non-zero digit, counted
        // within precision when one is given.
        if (n == null) return 0
        var floatPart: BigDecimal = n

        // Values within [-1, 1] are already their own fractional part. For larger values the
        // integer part is removed below, truncated toward zero, so -12.0034 leaves -0.0034.
        if (floatPart <= BigDecimal.ONE && floatPart >= BigDecimal.ONE.negate()) {
            precision?.let {
                // If given precision, need to drop redundant digits.
                floatPart = floatPart.setScale(it, RoundingMode.DOWN)
            }
        } else {
            // Extract fractional part by clearing integer part first.
            val intPart = floatPart.setScale(0, RoundingMode.DOWN)
            floatPart -= intPart
            precision?.let {
                // If given precision, need to drop redundant digits.
                floatPart = floatPart.setScale(it, RoundingMode.DOWN)
            }
        }
        // After setScale the scale equals precision, so this is the requested precision, or the
        // value's own scale when precision is null.
        val effectivePrecision = precision?.let { min(it, floatPart.scale()) } ?: floatPart.scale()
        // An all-zero fraction, such as 5.00, counts every shown digit as a leading zero, giving
        // 2.
        if (floatPart.isZero()) {
            return effectivePrecision
        }
        // Scale minus significant digits: 0.00012 has scale 5 and precision 2, giving 3. For ±1
        // the single integer digit makes the result -1, which callers treat as having no
        // fractional zeros.
        return effectivePrecision - floatPart.precision()
    }

    /**
     * NaN and both infinities fail this test and print as an em dash.
     */
    override fun format(
        value: Double,
        minPrecision: Int,
        maxPrecision: Int,
    ) = if (abs(value) <= Double.MAX_VALUE) {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            // Both limits are set on every call because the instance is shared. By DecimalFormat's
            // rules, a minimum above the maximum ends with both equal to the maximum set last.
            mainThreadDecimalFormatter.minimumFractionDigits = minPrecision
            mainThreadDecimalFormatter.maximumFractionDigits = maxPrecision
            mainThreadDecimalFormatter.isGroupingUsed = true
            mainThreadDecimalFormatter.format(value)
        } else {
            synchronized(otherThreadDecimalFormatter) {
                otherThreadDecimalFormatter.minimumFractionDigits = minPrecision
                otherThreadDecimalFormatter.maximumFractionDigits = maxPrecision
                otherThreadDecimalFormatter.isGroupingUsed = true
                otherThreadDecimalFormatter.format(value)
            }
        }
    } else {
        "\u2014"
    }

    /**
     * Example: 1234.5678 with maxPrecision 8 has 4 integer digits, so the mask allows 2 fraction
     * digits.
     */
    override fun formatAdjustPrecision(
        value: Double,
        maxPrecision: Int,
    ) = if (abs(value) <= Double.MAX_VALUE) {
        val resolvedMaxPrecision = calcDoubleValuePrecision(value, maxPrecision)
        format(value, 0, resolvedMaxPrecision)
    } else {
        "\u2014"
    }

    override fun formatChangePercent(
        change: BigDecimal,
        limit: BigDecimal?,
    ): String {
        // The precision collapses to 0 when the value is clamped to the limit.
        val maxPrecision = 2
        val minPrecision = 0
        return buildString {
            val resolvedValue: BigDecimal
            val resolvedMaxPrecision: Int
            if (limit != null) {
                when {
                    // Example: with limit 1000, a change of 1500 prints the limit after "> " plus
                    // a "+" sign, and -1500 prints "< " followed by the negative limit.
                    change > limit -> {
                        resolvedValue = limit
                        append("> ")
                        resolvedMaxPrecision = minPrecision
                    }
                    change < -limit -> {
                        resolvedValue = -limit
                        append("< ")
                        resolvedMaxPrecision = minPrecision
                    }
                    else -> {
                        resolvedValue = change
                        resolvedMaxPrecision = maxPrecision
                    }
                }
            } else {
                resolvedValue = change
                resolvedMaxPrecision = maxPrecision
            }
            // Only positive values get an explicit plus; negatives get their minus from the
            // formatter, and zero gets no sign.
            if (resolvedValue.compareTo(BigDecimal.ZERO) > 0) {
                append("+")
            }

            append(format(resolvedValue, resolvedMaxPrecision))
            append("%")
        }
    }

    override fun formatPercent(change: BigDecimal): String =
        format(change, 2) + "%"

    /**
     * Only shares strictly above HUNDRED collapse; a share equal to it is formatted normally.
     */
    override fun formatSharePercent(share: BigDecimal): String =
        when {
            share > BigDecimalConst.HUNDRED -> {
                "> 100%"
            }

            else -> {
                format(share, 2) + "%"
            }
        }

    /** Formats the value shortened with a "B", "M" or "K" suffix. */
    override fun formatShortened(
        value: Double,
        precision: Int,
    ): String {
        val absValue = abs(value)
        var resolvedValue = value
        val suffix =
            when {
                // Thresholds are checked on the absolute value, so negatives get suffixes too;
                // dividing keeps the sign.
                absValue >= 1_000_000_000 -> {
                    resolvedValue /= 1_000_000_000.0
                    "B"
                }
                absValue >= 1_000_000 -> {
                    resolvedValue /= 1_000_000.0
                    "M"
                }
                absValue >= 1_000 -> {
                    resolvedValue /= 1_000.0
                    "K"
                }
                else -> ""
            }

        val resultMaxPrecision =
            if ((abs(resolvedValue) >= 10 && absValue >= 1_000) || absValue >= 100 && absValue < 1_000) {
                0
            } else {
                absValue
                    .takeIf { it < 1 }
                    ?.let { precision }
                    ?: 1
            }

        return format(resolvedValue, resultMaxPrecision) + suffix
    }

    override fun formatShrinkZeros(
        value: Double,
        precision: Int?,
    ): CharSequence =
        if (abs(value) <= Double.MAX_VALUE) {
            // Going through toString gives the shortest decimal form, so 0.1 becomes BigDecimal
            // 0.1 instead of its full binary expansion.
            formatShrinkZeros(BigDecimal(value.toString()), precision)
        } else {
            "\u2014"
        }

    override fun format(
        value: BigDecimal,
        minPrecision: Int,
        maxPrecision: Int,
    ) = format(value, minPrecision, maxPrecision, true)

    private fun format(
        value: BigDecimal,
        minPrecision: Int,
        maxPrecision: Int,
        allowGrouping: Boolean,
    ) = if (Looper.myLooper() === Looper.getMainLooper()) {
        mainThreadDecimalFormatter.minimumFractionDigits = minPrecision
        mainThreadDecimalFormatter.maximumFractionDigits = maxPrecision
        mainThreadDecimalFormatter.isGroupingUsed = allowGrouping
        mainThreadDecimalFormatter.format(value)
    } else {
        synchronized(otherThreadDecimalFormatter) {
            otherThreadDecimalFormatter.minimumFractionDigits = minPrecision
            otherThreadDecimalFormatter.maximumFractionDigits = maxPrecision
            otherThreadDecimalFormatter.isGroupingUsed = allowGrouping
            otherThreadDecimalFormatter.format(value)
        }
    }

    override fun formatAdjustPrecision(
        value: BigDecimal,
        maxPrecision: Int?,
        allowGrouping: Boolean,
    ): String {
        // Zero returns early, because decimalFirstZeros would report the whole scale as leading
        // zeros.
        if (value.isZero()) {
            return "0"
        }

        // Without maxPrecision, the digit count comes from the mask, capped by the value's own
        // scale. Example: 1234.5678 (scale 4, 4 integer digits) resolves to 2, and an integer such
        // as 500 resolves to 0.
        val resolvedMaxPrecision = maxPrecision ?: minOf(calcValuePrecision(value, value.scale()), value.scale())
        val firstZeros = decimalFirstZeros(value, maxPrecision)
        // ±1 (-1) and values whose leading zeros fill the allowed digits print with no fraction.
        return if (firstZeros == -1 || firstZeros >= resolvedMaxPrecision) {
            format(value, 0, 0, allowGrouping)
        } else if (firstZeros == 0) { // No leading zeros in the fractional part.
            // Caller-free precision is capped at 8 here, so 1234.5678 prints with 2 digits, as
            // 1,234.57 in an English locale.
            val zerosAfterMaxFractional = maxPrecision ?: minOf(resolvedMaxPrecision, 8)
            format(value, 0, zerosAfterMaxFractional, allowGrouping)
        } else {
            val absValue = value.abs()
            // This is true when the magnitude is at most 1, so the leading zeros belong to a pure
            // fraction.
            val hasFractional = absValue <= BigDecimal.ONE && absValue >= BigDecimal.ONE.negate()
            if (hasFractional) {
                // Keeps at least four significant digits after the zeros, with 8 as a floor.
                // Example: 0.000012345 has 4 leading zeros, so max(8, 8) = 8 digits prints
                // 0.00001234.
                val zerosBeforeMaxFractional = maxOf(firstZeros + 4, 8)
                format(value, 0, zerosBeforeMaxFractional, allowGrouping)
            } else {
                format(value, 0, resolvedMaxPrecision, allowGrouping)
            }
        }
    }

    override fun formatShortened(
        value: BigDecimal,
        precision: Int?,
        shortThreshold: BigDecimal,
        shrinkZeros: Boolean,
        allowGrouping: Boolean,
        richTextMethod: RichTextMethod,
    ): CharSequence {
        // Below the threshold, no suffix is used. When precision is null, the value's own scale
        // serves as both the minimum and the maximum.
        if (value < shortThreshold) {
            return if (shrinkZeros) {
                formatShrinkZeros(
                    value = value,
                    precision = precision ?: value.scale(),
                    force = false,
                    richTextMethod = richTextMethod,
                    allowGrouping = allowGrouping,
                )
            } else {
                format(
                    value = value,
                    minPrecision = precision ?: value.scale(),
                    maxPrecision = precision ?: value.scale(),
                    allowGrouping = allowGrouping,
                )
            }
        }

        var formattingValue = value
        val suffix =
            when {
                value >= BigDecimalConst.TRILLION -> {
                    formattingValue = value.divide(BigDecimalConst.TRILLION, 3, RoundingMode.HALF_EVEN)
                    "T"
                }
                value >= BigDecimalConst.BILLION -> {
                    formattingValue = value.divide(BigDecimalConst.BILLION, 3, RoundingMode.HALF_EVEN)
                    "B"
                }
                value >= BigDecimalConst.MILLION -> {
                    formattingValue = value.divide(BigDecimalConst.MILLION, 3, RoundingMode.HALF_EVEN)
                    "M"
                }
                value >= BigDecimalConst.TEN_THOUSAND -> {
                    formattingValue = value.divide(BigDecimalConst.THOUSAND, 3, RoundingMode.HALF_EVEN)
                    "K"
                }
                else -> ""
            }

        // Suffixed values and values between the threshold and TEN_THOUSAND allow up to 3 fraction
        // digits. Values below ONE use precision or calcValuePrecision.
        return formatAdjustPrecision(
            value = formattingValue,
            maxPrecision = if (value < BigDecimal.ONE) precision ?: calcValuePrecision(value) else 3,
            allowGrouping = allowGrouping,
        ) + suffix
    }

    override fun formatShrinkZeros(
        value: BigDecimal,
        precision: Int?,
        force: Boolean,
        richTextMethod: RichTextMethod,
        allowGrouping: Boolean,
    ): CharSequence {
        // When the preference is off and force is false, this returns the ordinary formatting:
        // fixed digits when precision is given, adaptive digits otherwise.
        if (!force && !shrink.get()) {
            return precision?.let { format(value, it, it, allowGrouping) }
                ?: formatAdjustPrecision(value, null, allowGrouping)
        }

        // Read once, so a preference change mid-call cannot mix an old and a new threshold.
        val shrinkZerosAfterValue = shrinkZerosAfter.get()

        val resolvedMaxPrecision =
            precision ?: minOf(
                calcValuePrecision(value, value.scale()),
                value.scale(),
            )
        // Capped so the count never exceeds the digits the formatted text actually shows.
        val firstZeros = minOf(resolvedMaxPrecision, decimalFirstZeros(value, precision))
        val formatted =
            precision?.let {
                format(value, resolvedMaxPrecision, resolvedMaxPrecision, allowGrouping)
            } ?: formatAdjustPrecision(value, null, allowGrouping)

        // The formatted text is searched for the cached separator. With no separator there are no
        // fraction digits to collapse.
        val dotIndex = formatted.indexOf(decimalSeparator)
        // Collapse happens only when the count is known (not -1), a separator is present and the
        // count reaches shrinkZerosAfter. Example: 0.0000012 with threshold 4 has 5 zeros and
        // becomes "0.0" + "5" + "12".
        return if (firstZeros != -1 && dotIndex != -1 && (shrinkZerosAfterValue <= firstZeros || firstZeros <= resolvedMaxPrecision) && firstZeros >= shrinkZerosAfterValue) {
            when (richTextMethod) {
                RichTextMethod.Compose ->
                    produceAnnotatedStringShrunkZeros(
                        zeros = firstZeros,
                        index = dotIndex,
                        formatted = formatted,
                    )
                RichTextMethod.Spannable ->
                    produceSpannableShrunkZeros(
                        zeros = firstZeros,
                        index = dotIndex,
                        formatted = formatted,
                    )
            }
        } else {
            formatted
        }
    }

    override fun onLocaleChanged() {
        // The main formatter is updated without the lock, and the cached separator is taken from
        // its new symbols.
        mainThreadDecimalFormatter.decimalFormatSymbols = DecimalFormatSymbols(locale)
        decimalSeparator = mainThreadDecimalFormatter.decimalFormatSymbols.decimalSeparator
        synchronized(otherThreadDecimalFormatter) {
            otherThreadDecimalFormatter.decimalFormatSymbols = DecimalFormatSymbols(locale)
        }
    }

    override fun onShrinkZerosPreferenceChange() {
        // Both values are re-read from the storage, which again must be a DecimalStorageImpl; the
        // returned old values are ignored.
        shrink.getAndSet((decimalStorage as DecimalStorageImpl).shrinkZeros)
        shrinkZerosAfter.getAndSet((decimalStorage as DecimalStorageImpl).shrinkZerosAfter)
    }

    /**
     * [value] shortened decimal string. Examples: "0", "100", "5.7T", "7.5b". Supported suffixes:
     * "t/T" means trillion,
     * "b/B" means billion,
     * "m/M" means million,
     * "k/K" means "thousand".
     */
    override fun parseShortened(value: CharSequence): BigDecimal {
        // Any CharSequence that is not a String is rejected, including plain Spanned text.
        if (value !is String) {
            throw IllegalArgumentException("Rich text isn't supported")
        }
        if (value.isEmpty()) {
            return BigDecimal.ZERO
        }
        // Commas become dots, so "1,5k" reads as 1.5k and "1,234" reads as 1.234. Spaces and
        // underscores are removed anywhere in the text.
        val normKShortened = value.toString().trim().replace(',', '.').filterNot { it == ' ' || it == '_' }
        // Allows an optional sign, digits, an optional fraction and at most one trailing suffix
        // letter. Anything else returns zero instead of throwing.
        if (!Regex("[-+]?[0-9]*([.,]?[0-9]+)?[KkMmBbTt]?").matches(normKShortened)) {
            return BigDecimal.ZERO
        }
        // The regex allows a letter only in the last position, so contains() here tests just that
        // suffix.
        val multiplier =
            when {
                normKShortened.contains("T", ignoreCase = true) -> BigDecimalConst.TRILLION
                normKShortened.contains("B", ignoreCase = true) -> BigDecimalConst.BILLION
                normKShortened.contains("M", ignoreCase = true) -> BigDecimalConst.MILLION
                normKShortened.contains("K", ignoreCase = true) -> BigDecimalConst.THOUSAND
                else -> BigDecimal.ONE
            }
        val preparedValue = normKShortened.takeIf { it.lastOrNull()?.isLetter() == true }
            ?.dropLast(1)
            ?: normKShortened

        // Inputs that pass the regex but hold no number, such as "k" or "+", fail conversion and
        // return zero.
        return preparedValue
            .toBigDecimalOrNull()
            ?.multiply(multiplier)
            ?.run {
                // Zero comes back as a plain 0 with scale 0. Other results lose trailing zeros, so
                // "1.50k" yields 1.5E+3 rather than 1500.
                if (signum() == 0) {
                    BigDecimal(BigInteger.ZERO)
                } else {
                    stripTrailingZeros()
                }
            }
            ?: BigDecimal.ZERO
    }

    /** Counts integer digits of the given value. */
    private fun integerDigits(value: Double?) =
        value?.let {
            // Double.toBigDecimal goes through the decimal string form, so 123.45 counts 3 integer
            // digits.
            integerDigits(it.toBigDecimal())
        } ?: 0

    /**
     * Maps the integer digit count to the number of fraction digits to show: more integer digits
     * allow fewer decimals. For example, 1 digit allows 6 and 3 digits allow 3.
     */
    private fun precisionByMask(
        integerDigits: Int,
        maxPrecision: Int,
    ) = when (integerDigits) {
        // No integer digits: keep the given precision.
        0 -> maxPrecision
        1 -> 6
        2 -> 4
        3 -> 3
        4 -> 2
        5 -> 1
        // Big values with too many high-order digits. Always without decimal part.
        else -> 0
    }

    /**
     * Lends a reusable SpannableStringBuilder to action, copies the result into an immutable
     * SpannedString and then clears the builder's text and spans, so each call starts empty. The
     * main-thread builder is used without a lock and the other builder is used under this object's
     * monitor; action must not keep the builder after returning.
     */
    class SpannableStringBuilderStorage {
        private val mainThreadBuilder = SpannableStringBuilder()
        private val otherThreadBuilder = SpannableStringBuilder()

        fun use(action: (SpannableStringBuilder) -> Unit): Spanned =
            if (Thread.currentThread() === Looper.getMainLooper().thread) {
                action(mainThreadBuilder)
                SpannedString.valueOf(mainThreadBuilder).apply {
                    mainThreadBuilder.clear()
                    mainThreadBuilder.clearSpans()
                }
            } else {
                synchronized(this) {
                    action(otherThreadBuilder)
                    SpannedString.valueOf(otherThreadBuilder).apply {
                        otherThreadBuilder.clear()
                        otherThreadBuilder.clearSpans()
                    }
                }
            }
    }
}
