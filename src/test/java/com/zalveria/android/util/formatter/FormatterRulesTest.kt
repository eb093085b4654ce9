/*
 * Checks en-US output of DecimalFormatterImpl and DateFormatterImpl against fixed values, on the
 * Robolectric application. The decimal test covers rounding, signed change percents, shortening
 * with a suffix and parsing back, including bad input. The date test covers durations, minutes and
 * seconds, ISO time in UTC and same-day times.
 */
package com.zalveria.android.util.formatter

import com.zalveria.android.feature.decimal.data.DecimalStorageImpl
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The number and date rules the screens show values with (en-US). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormatterRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun decimalsRoundShortenAndParseBack() {
        val formatter: DecimalFormatter = DecimalFormatterImpl(DecimalStorageImpl(context))
        // 1234.5678 to 2 places rounds up to 1234.57 and is shown with a group comma.
        assertEquals("1,234.57", formatter.format(BigDecimal("1234.5678"), 2))
        // (110 − 100) / 100 gives +10.00% with an explicit plus sign; 90 gives −10.00%.
        assertEquals("+10.00%", formatter.calcAndFormatChangePercent(BigDecimal("110"), BigDecimal("100")))
        assertEquals("-10.00%", formatter.calcAndFormatChangePercent(BigDecimal("90"), BigDecimal("100")))
        // a zero base gives no percentage rather than a division by zero
        assertEquals("+0.00%", formatter.calcAndFormatChangePercent(BigDecimal("5"), BigDecimal.ZERO))
        assertEquals("12.345K", formatter.formatShortened(BigDecimal("12345"), allowGrouping = true, richTextMethod = RichTextMethod.Spannable).toString())
        // 9999 stays in full, while 12345 is shortened, so the shortening cut-off lies between the
        // two.
        assertEquals("9,999", formatter.formatShortened(BigDecimal("9999"), allowGrouping = true, richTextMethod = RichTextMethod.Spannable).toString())
        // The space is skipped and the comma read as the decimal point: 1000.5 × 1000 = 1,000,500;
        // compareTo ignores the scale, which BigDecimal equals would not.
        assertEquals(0, BigDecimal("1000500").compareTo(formatter.parseShortened("1 000,5k")))
        // An unknown suffix gives zero rather than an exception.
        assertEquals(BigDecimal.ZERO, formatter.parseShortened("12x"))
        // a blank field reads as zero too
        assertEquals(BigDecimal.ZERO, formatter.parseShortened(" "))
    }

    @Test
    fun datesAndDurations() {
        val formatter: DateFormatter = DateFormatterImpl(context)
        // 36 hours splits into 1 day and 12 hours; 20 seconds shows as 0 minutes, so parts under a
        // minute are dropped.
        assertEquals("1 day, 12 hours", formatter.formatDuration(Duration.ofHours(36)))
        assertEquals("0 minutes", formatter.formatDuration(Duration.ofSeconds(20)))
        // 125,000 ms is 2 minutes 5 seconds.
        assertEquals("02:05", formatter.formatUtcMinutesSeconds(125_000))
        assertEquals("1970-01-01T00:00:01Z", formatter.formatUtcIso(1_000))
        val now = System.currentTimeMillis()
        // For the current time, the same-day format is the plain hours and minutes.
        assertEquals(formatter.formatHoursMinutes(now), formatter.formatSameDayTime(now))
    }
}
