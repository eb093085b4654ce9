/*
 * Turns Double and BigDecimal amounts into display text: plain numbers, K/M/B abbreviations,
 * signed percentage changes, and forms where a run of zeros after the decimal separator is
 * replaced by a small count. Every result is built by one of the two format overloads, which pick
 * a DecimalFormat by thread and set its fraction-digit bounds right before formatting. Precision
 * comes from the number itself: decimalFirstZeros counts leading fractional zeros, and
 * calcValuePrecision gives fewer decimals to numbers with more integer digits. The shrink settings
 * and the decimal separator are cached, and refresh only when onShrinkZerosPreferenceChange or
 * onLocaleChanged is called.
 */
package com.zalveria.android.util

import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.zalveria.android.util.DecimalFormatter.UiToolkit
import com.zalveria.android.util.extensions.isZero
import com.zalveria.android.util.extensions.locale
import com.zalveria.android.util.span.ShrinkZerosSpan
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import unnamed.cc2
import unnamed.ep3
import unnamed.h20
import unnamed.i20
import unnamed.on0
import unnamed.sk9
import unnamed.ul2

class DecimalFormatterImpl(
    private val decimalStorage: cc2
) : DecimalFormatter {

    /**
     * Cached from storage at construction and atomic so any thread reads the current value;
     * updated only by onShrinkZerosPreferenceChange.
     */
    private val shrink = AtomicBoolean(decimalStorage.isShrinkZerosEnabled)
    private val shrinkZerosAfter =
        AtomicInteger(decimalStorage.toShowOfShrinkZeros)

    /**
     * Used only when the caller is on the main thread, so it takes no lock. HALF_DOWN rounds ties
     * toward zero, e.g. BigDecimal 2.345 at two digits gives 2.34.
     */
    private val mainThreadDecimalFormatter: DecimalFormat = DecimalFormat().apply {
        roundingMode = RoundingMode.HALF_DOWN
        decimalFormatSymbols = DecimalFormatSymbols(locale)
    }
    /**
     * Shared by all non-main threads. Every use locks on it, because DecimalFormat is not
     * thread-safe and the bounds set before format must not be changed by another thread in
     * between.
     */
    private val otherThreadDecimalFormatter: DecimalFormat = DecimalFormat().apply {
        roundingMode = RoundingMode.HALF_DOWN
        decimalFormatSymbols = DecimalFormatSymbols(locale)
    }
    /**
     * Used both to find the separator in formatted output and to rebuild shrunk strings, so it
     * must match the formatters' locale; onLocaleChanged refreshes it.
     */
    private var decimalSeparator = mainThreadDecimalFormatter.decimalFormatSymbols.decimalSeparator

    /**
     * Scales by the largest of billion, million or thousand that fits, then picks decimals: 12345
     * becomes 12.345 "K" at precision 0, giving "12K"; 1500 becomes 1.5 at precision 1, giving
     * "1.5K"; 250 gets precision 0; values under 1 use the caller's precision.
     */
    override fun formatShortened(value: Double, precision: Int): String {
        val absValue = abs(value)
        val (preparedValue, shortenedNumberType) = when {
            absValue >= 1_000_000_000 -> value / 1_000_000_000 to "B"
            absValue >= 1_000_000 -> value / 1_000_000 to "M"
            absValue >= 1_000 -> value / 1_000 to "K"
            else -> value to ""
        }
        val desiredPrecision = if (
            (abs(preparedValue) >= 10.0 && absValue >= 1_000.0) ||
            (absValue >= 100.0 && absValue < 1_000.0)
        ) {
            0
        } else if (absValue < 1) {
            precision
        } else {
            1
        }
        return "${format(preparedValue, desiredPrecision)}$shortenedNumberType"
    }

    /**
     * With a limit, values beyond it are clamped and shown without decimals: change 150, limit 100
     * gives "> +100%". Otherwise two decimals are used.
     */
    override fun formatChangePercent(change: BigDecimal, limit: BigDecimal?): String {
        val sb = StringBuilder()
        val changeToShow: BigDecimal
        val precision: Int
        if (limit != null) {
            when {
                change > limit -> {
                    changeToShow = limit
                    precision = 0
                    sb.append("> ")
                }
                change < -limit -> {
                    changeToShow = -limit
                    precision = 0
                    sb.append("< ")
                }
                else -> {
                    changeToShow = change
                    precision = 2
                }
            }
        } else {
            changeToShow = change
            precision = 2
        }
        // Only positive values get an explicit plus; the formatter already writes the minus for
        // negatives, and zero gets no sign.
        if (changeToShow > BigDecimal.ZERO) sb.append("+")
        sb.append(format(changeToShow, precision))
        sb.append("%")
        return sb.toString()
    }

    /**
     * The percent is taken as an absolute value and the sign is added by hand from the raw
     * difference: 110 vs 100 gives change 10, 10/100 = 0.1 (4 significant digits), times 100 = 10,
     * so the text is "+" and the formatted 10 and "%". A zero subtrahend yields 0% but keeps the
     * sign of the change.
     */
    override fun calcAndFormatChangePercent(minuend: BigDecimal, subtrahend: BigDecimal): String {
        val sb = StringBuilder()
        val change = minuend - subtrahend
        val changePercent = if (!subtrahend.isZero()) {
            ((change.divide(subtrahend, MathContext(4, RoundingMode.HALF_DOWN))) * BigDecimal(100)).abs()
        } else {
            BigDecimal.ZERO
        }
        when (change.signum()) {
            1 -> sb.append("+")
            -1 -> sb.append("-")
        }
        sb.append(format(changePercent, 2))
        sb.append("%")
        return sb.toString()
    }

    /**
     * Same percent rule as calcAndFormatChangePercent, preceded by the absolute change with shrunk
     * zeros and a non-breaking space, so the text is sign, amount, then the percent in
     * parentheses. Appending keeps any spans from formatShrinkZeros.
     */
    override fun calcAndFormatChange(
        minuend: BigDecimal,
        subtrahend: BigDecimal,
        precision: Int
    ): CharSequence {
        val sb = SpannableStringBuilder()
        val change = minuend - subtrahend
        val changePercent = if (!subtrahend.isZero()) {
            ((change.divide(subtrahend, MathContext(4, RoundingMode.HALF_DOWN))) * BigDecimal(100)).abs()
        } else {
            BigDecimal.ZERO
        }
        when (change.signum()) {
            1 -> sb.append("+")
            -1 -> sb.append("-")
        }
        sb
            .append(formatShrinkZeros(change.abs(), precision))
            .append("\u00A0")
            .append("(")
            .append(format(changePercent, 2))
            .append("%")
            .append(")")
        return SpannableString(sb)
    }

    /**
     * Counts zeros between the decimal separator and the first significant fractional digit, as
     * scale minus digit count. 0.00123 gives 5 - 3 = 2; with precision 4 it is cut to 0.0012,
     * giving 4 - 2 = 2. For 12.005 only 0.005 is kept, giving 2. A fraction that truncates to zero
     * returns the whole stop, and ±1 at any scale returns -1 (1.00: 2 - 3), which callers test
     * for.
     */
    override fun decimalFirstZeros(n: BigDecimal?, precision: Int?): Int {
        if (n == null) return 0
        var number: BigDecimal = n
        if (number.abs() <= BigDecimal.ONE) {
            precision?.also {
                number = number.setScale(it, RoundingMode.DOWN)
            }
        } else {
            // keep only the fractional part
            val integerPart = number.setScale(0, RoundingMode.DOWN)
            val delDecimal = number.subtract(integerPart)
            number = delDecimal
            precision?.also {
                number = number.setScale(it, RoundingMode.DOWN)
            }
        }
        val firstZeroStop = precision?.let { minOf(it, number.scale()) } ?: number.scale()
        return if (number.isZero()) {
            firstZeroStop
        } else {
            firstZeroStop - number.precision()
        }
    }

    /**
     * Infinite and NaN become a dash. The thread check picks the formatter; bounds are set and
     * used in one step so calls with different precisions do not mix.
     */
    override fun format(value: Double, minPrecision: Int, maxPrecision: Int): String {
        return when {
            value.isInfinite() || value.isNaN() -> "—"
            Thread.currentThread() == Looper.getMainLooper().thread -> {
                mainThreadDecimalFormatter.minimumFractionDigits = minPrecision
                mainThreadDecimalFormatter.maximumFractionDigits = maxPrecision
                mainThreadDecimalFormatter.format(value)
            }
            else -> {
                synchronized(otherThreadDecimalFormatter) {
                    otherThreadDecimalFormatter.minimumFractionDigits = minPrecision
                    otherThreadDecimalFormatter.maximumFractionDigits = maxPrecision
                    otherThreadDecimalFormatter.format(value)
                }
            }
        }
    }

    override fun formatPercent(change: BigDecimal): String = "${format(change, 2)}%"

    override fun formatSharePercent(share: BigDecimal): String {
        return if (share > BigDecimalConst.HUNDRED) {
            "> 100%"
        } else {
            "${format(share, 2)}%"
        }
    }

    /**
     * For 0.000123456 with no max: scale 9, no integer digits, so precision 9; 3 leading zeros,
     * value within ±1, so up to max(3+4, 8) = 8 decimals, giving 0.00012346. For 1234.5678: 4
     * integer digits cap precision at 2; 0 leading zeros, so at most min(2, 8) decimals, giving
     * 1234.57 plus locale grouping.
     */
    override fun formatAdjustPrecision(value: BigDecimal, maxPrecision: Int?): String {
        if (value.isZero()) return "0"
        val precision =
            maxPrecision ?: minOf(calcValuePrecision(value, value.scale()), value.scale())
        val decimalFirstZeros = decimalFirstZeros(value, maxPrecision)
        if (decimalFirstZeros != -1 && decimalFirstZeros < precision) {
            return when {
                decimalFirstZeros == 0 -> {
                    format(value, 0, maxPrecision ?: minOf(precision, 8))
                }
                value <= BigDecimal.ONE && value >= -BigDecimal.ONE -> {
                    format(value, 0, max(decimalFirstZeros + 4, 8))
                }
                else -> {
                    format(value, 0, precision)
                }
            }
        } else {
            return format(value, 0)
        }
    }

    override fun formatAdjustPrecision(value: Double, maxPrecision: Int): String {
        return when {
            value.isInfinite() || value.isNaN() -> "—"
            else -> {
                format(value, 0, calcDoubleValuePrecision(value, maxPrecision))
            }
        }
    }

    /**
     * Caps decimals by the integer digit count via precisionByMask, never exceeding maxPrecision:
     * 123.45 has 3 integer digits, so at most 3.
     */
    override fun calcValuePrecision(value: BigDecimal, maxPrecision: Int): Int {
        val integraterDigits = integerDigits(value)
        val integerPrecision = precisionByMask(integraterDigits, maxPrecision)
        return minOf(maxPrecision, integerPrecision)
    }

    private fun calcDoubleValuePrecision(
        value: Double,
        maxPrecision: Int
    ): Int {
        val integraterDigits = integerDigits(value)
        val integerPrecision = precisionByMask(integraterDigits, maxPrecision)
        return minOf(maxPrecision, integerPrecision)
    }

    /**
     * Larger integer parts get fewer decimals; with no integer digits the caller's maximum
     * applies, and six or more digits get none.
     */
    private fun precisionByMask(integraterDigits: Int, maxPrecision: Int) =
        when (integraterDigits) {
            0 -> maxPrecision
            1 -> 6
            2 -> 4
            3 -> 3
            4 -> 2
            5 -> 1
            else -> 0
        }

    private fun integerDigits(n: Double?): Int {
        if (n == null) return 0
        // Goes through the Double's decimal string, so 0.1 counts as one fractional digit rather
        // than its long binary expansion.
        return integerDigits(BigDecimal(n.toString()))
    }

    private fun integerDigits(n: BigDecimal?): Int {
        if (n == null) return 0
        return if (n.signum() == 0) 1 // zero counts as a single integer digit
        else max(0, n.precision() - n.scale())
    }

    /**
     * Values under the threshold are shown in full, with shrunk zeros if asked. Above it, 2500000
     * becomes 2.5 "M" at up to 2 decimals, giving "2.5M", and 45000 becomes 45 "K" at 0 decimals,
     * giving "45K".
     */
    override fun formatShortened(
        value: BigDecimal,
        precision: Int?,
        shortThreshold: BigDecimal,
        shrinkZeros: Boolean,
        uiToolkit: UiToolkit
    ): CharSequence {

        if (value < shortThreshold) {
            return if (shrinkZeros) {
                formatShrinkZeros(value, precision ?: value.scale())
            } else {
                format(value, precision ?: value.scale())
            }
        }

        val (preparedValue, shortenedNumberType) = when {
            // HALF_EVEN division to 34 significant digits keeps the fraction, which is then
            // rounded to the desired precision when formatting.
            value >= BigDecimalConst.BILLION -> {
                value.divide(BigDecimalConst.BILLION, MathContext.DECIMAL128) to "B"
            }
            value >= BigDecimalConst.MILLION -> {
                value.divide(BigDecimalConst.MILLION, MathContext.DECIMAL128) to "M"
            }
            value >= BigDecimalConst.THOUSAND -> {
                value.divide(BigDecimalConst.THOUSAND, MathContext.DECIMAL128) to "K"
            }
            else -> value to ""
        }
        val desiredPrecision = if (
            (preparedValue >= BigDecimal.TEN && value >= BigDecimalConst.THOUSAND) ||
            (value >= BigDecimalConst.HUNDRED && value < BigDecimalConst.THOUSAND)
        ) {
            0
        } else if (value < BigDecimal.ONE) {
            // Without a precision the one-argument calcValuePrecision overload decides.
            precision ?: calcValuePrecision(value)
        } else {
            2
        }
        return "${formatAdjustPrecision(preparedValue, desiredPrecision)}$shortenedNumberType"
    }

    /**
     * Both toolkits share one algorithm and differ only in the builder that renders the zero
     * count.
     */
    override fun formatShrinkZeros(
        value: BigDecimal,
        precision: Int?,
        force: Boolean,
        uiToolkit: UiToolkit
    ): CharSequence {
        return when (uiToolkit) {
            UiToolkit.Compose -> {
                formatShrinkZeros(value, precision, force, ::produceAnnotatedStringShrunkZeros)
            }
            UiToolkit.Xml -> {
                formatShrinkZeros(value, precision, force, ::produceSpannableShrunkZeros)
            }
        }
    }

    /**
     * Same thread split as the Double overload, here tested by comparing the current Looper with
     * the main one.
     */
    override fun format(value: BigDecimal, minPrecision: Int, maxPrecision: Int): String {
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            mainThreadDecimalFormatter.minimumFractionDigits = minPrecision
            mainThreadDecimalFormatter.maximumFractionDigits = maxPrecision
            mainThreadDecimalFormatter.format(value)
        } else {
            synchronized(otherThreadDecimalFormatter) {
                otherThreadDecimalFormatter.minimumFractionDigits = minPrecision
                otherThreadDecimalFormatter.maximumFractionDigits = maxPrecision
                otherThreadDecimalFormatter.format(value)
            }
        }
    }

    override fun formatShrinkZeros(value: Double, precision: Int?): CharSequence {
        return if (value.isInfinite() || value.isNaN()) {
            "—"
        } else {
            formatShrinkZeros(BigDecimal(value.toString()), precision)
        }
    }

    /**
     * Compresses only when the preference is on or force is set. The leading-zero count is capped
     * at the precision in use, and the output is rebuilt only if that count is at least the
     * configured threshold and the text contains the decimal separator; otherwise the plain
     * formatted text is returned.
     */
    private fun formatShrinkZeros(
        value: BigDecimal,
        precision: Int?,
        force: Boolean,
        produceAnnotatedString: (zeros: Int, indexOfComma: Int, formatted: String) -> CharSequence
    ): CharSequence {
        if (force || shrink.get()) {
            val toShowOfShrinkZeros = shrinkZerosAfter.get()
            val valuePrecision = precision
                ?: minOf(calcValuePrecision(value, value.scale()), value.scale())
            val decimalFirstZeros = minOf(valuePrecision, decimalFirstZeros(value, precision))
            val operatedValue =
                precision?.let { format(value, it) } ?: formatAdjustPrecision(value)
            val commaIndex = operatedValue.indexOf(decimalSeparator)
            return if (decimalFirstZeros != -1 && commaIndex != -1) {
                when {
                    decimalFirstZeros in (valuePrecision + 1)..<toShowOfShrinkZeros -> operatedValue
                    decimalFirstZeros in toShowOfShrinkZeros..valuePrecision -> produceAnnotatedString(
                        decimalFirstZeros,
                        commaIndex,
                        operatedValue
                    )
                    else -> operatedValue
                }
            } else {
                operatedValue
            }
        } else {
            return precision?.let { format(value, it) } ?: formatAdjustPrecision(value)
        }
    }

    /**
     * Reloads both settings from storage so later calls on any thread use them; nothing already
     * formatted changes.
     */
    override fun onShrinkZerosPreferenceChange() {
        shrink.getAndSet(decimalStorage.isShrinkZerosEnabled)
        shrinkZerosAfter.getAndSet(decimalStorage.toShowOfShrinkZeros)
    }

    /**
     * The main formatter and the cached separator are updated without a lock; the shared formatter
     * is updated under its lock so no call in progress on another thread sees the symbols change.
     */
    override fun onLocaleChanged() {
        mainThreadDecimalFormatter.decimalFormatSymbols = DecimalFormatSymbols(locale)
        decimalSeparator = mainThreadDecimalFormatter.decimalFormatSymbols.decimalSeparator
        synchronized(otherThreadDecimalFormatter) {
            otherThreadDecimalFormatter.decimalFormatSymbols = DecimalFormatSymbols(locale)
        }
    }

    /**
     * Builds the same layout as produceSpannableShrunkZeros: text before the separator, the
     * separator, one '0', the zero count under the style made below, then the digits after the
     * zeros.
     */
    private fun produceAnnotatedStringShrunkZeros(
        zeros: Int,
        indexOfComma: Int,
        operatedValue: String
    ): CharSequence {
        return with(i20()) {
            b(operatedValue, 0, indexOfComma)
            a.append(decimalSeparator)
            a.append('0')

            // smaller, slightly lowered count of the shrunk zeros
            val style = h20(
                sk9(
                    0L, ul2.M0(8589934592L, 0.55f), ep3.o, null, null, null, null, 0L,
                    on0(-0.05f), null, null, 0L, null, null, 65273
                ),
                a.length, 0, 12
            )
            e.add(style)
            b.add(style)
            val index = e.size - 1
            try {
                a.append(zeros.toString())
            } finally {
                c(index)
            }
            b(
                operatedValue,
                indexOfComma + zeros + 1,
                operatedValue.length
            )
            d()
        }
    }

    /**
     * For "0.0000012" with the separator at 1 and 5 zeros this keeps "0", appends the separator
     * and '0', then "5" in the span, then the text from index 1 + 5 + 1 = 7, "12". Skipping that
     * many characters assumes the zeros directly follow the separator.
     */
    private fun produceSpannableShrunkZeros(
        zeros: Int,
        indexOfComma: Int,
        operatedValue: String
    ): CharSequence {
        val span = SpannableStringBuilder(operatedValue, 0, indexOfComma)
            .append(decimalSeparator)
            .append('0')

        val shrinedZerosSpan = ShrinkZerosSpan(0.2f, 0.55f)
        val start = span.length
        span.append(zeros.toString())
        // INCLUSIVE_EXCLUSIVE keeps the digits appended next out of the span, so only the count
        // gets the span's style.
        span.setSpan(shrinedZerosSpan, start, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        span.append(
            operatedValue,
            indexOfComma + zeros + 1,
            operatedValue.length
        )
        return SpannableString.valueOf(span)
    }
}
