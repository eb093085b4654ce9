/*
 * Formats epoch-millisecond times as localized dates, clock times, ISO and screenshot stamps, and
 * worded durations. Most methods read one of nine lazy formatter slots by a fixed index: 0 and 1
 * are dates with and without the year, 2 short, 3 weekday, 4 and 5 ISO, 6 screenshot, and 7 and 8
 * clock times.
 */
package com.zalveria.android.util.formatter

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import com.zalveria.android.util.extensions.locale
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import android.text.format.DateFormat as AndroidDateFormat

/**
 * Each format is built on first use (FormatterProvider for the locale's date patterns,
 * ImplFormatterProvider for the clock patterns that follow the device's 12/24-hour setting) and
 * built again after onLocaleChanged.
 */
class DateFormatterImpl(private val context: Context) : DateFormatter {

    /**
     * Slots 0-6 come from FormatterProvider and 7-8 from ImplFormatterProvider; each value is cast
     * to DateTimeFormatter when read.
     */
    private lateinit var formats: List<Lazy<Any?>>

    init {
        // Fills formats before any method can read it; the lateinit list would otherwise throw on
        // first use.
        onLocaleChanged()
    }

    /**
     * Lazy.value builds a slot on its first read only; later reads reuse it until the list is
     * replaced.
     */
    private fun formatter(index: Int) = formats[index].value as DateTimeFormatter

    private fun format(index: Int, time: Long) = formatter(index).format(Instant.ofEpochMilli(time))

    /**
     * Compares calendar dates in the system zone, so at 00:00 a time from 23:59 is not today even
     * though it is only a minute old.
     */
    private fun isToday(time: Long) =
        Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now()

    private fun isThisYear(time: Long) =
        Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).year == LocalDate.now().year

    override fun onLocaleChanged() {
        // A new list drops every built formatter, so each one is rebuilt with the new locale on
        // its next use.
        formats = (0..6).map { lazy(FormatterProvider(it)) } +
            (0..1).map { lazy(ImplFormatterProvider(this, it)) }
    }

    /**
     * Example: a time in the current year with hideSameYear true uses slot 1, without the year;
     * one from last year, or with hideSameYear false, uses slot 0.
     */
    override fun formatDate(time: Long, hideSameYear: Boolean): String =
        format(if (hideSameYear && isThisYear(time)) 1 else 0, time)

    override fun formatDateShort(time: Long): String = format(2, time)

    override fun formatDateTime(time: Long): String = "${formatDate(time)} ${formatHoursMinutes(time)}"

    override fun formatDateWithWeekdayShort(time: Long): String = format(3, time)

    override fun formatHoursMinutesSeconds(time: Long): String = format(8, time)

    override fun formatHoursMinutes(time: Long): String = format(7, time)

    /**
     * Today gives just the clock time; another day gives the date, without the year when it falls
     * in the current year.
     */
    override fun formatSameDayTime(time: Long): String =
        if (isToday(time)) formatHoursMinutes(time) else formatDate(time, hideSameYear = true)

    override fun formatSameDayTimeFull(time: Long): String =
        if (isToday(time)) formatHoursMinutes(time) else "${formatDate(time, hideSameYear = true)} ${formatHoursMinutes(time)}"

    /** Whole days, hours and minutes in words, e.g. "1 day, 12 hours"; under a minute "0 minutes". */
    override fun formatDuration(duration: Duration): String {
        // Each part is the remainder in its unit, e.g. 36 h 30 min gives 1, 12 and 30; seconds are
        // cut off, and zero parts are removed, so exactly 2 days shows only days.
        val measures = listOf(
            Measure(duration.toDays(), MeasureUnit.DAY),
            Measure(duration.toHours() % 24, MeasureUnit.HOUR),
            Measure(duration.toMinutes() % 60, MeasureUnit.MINUTE),
        ).filter { it.number.toLong() != 0L }
            .ifEmpty { listOf(Measure(0, MeasureUnit.MINUTE)) }
        // WIDE spells the units out in words, and formatMeasures joins the parts with the locale's
        // separators.
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE).formatMeasures(*measures.toTypedArray())
    }

    /** Two lines for a chart axis: the time, then the date. */
    override fun formatLabel(time: Long): String = "${formatHoursMinutes(time)}\n${formatDate(time, hideSameYear = true)}"

    override fun formatLabelHighlight(time: Long): String = "${formatDate(time, hideSameYear = true)} ${formatHoursMinutes(time)}"

    override fun formatIso(time: Long): String = format(4, time)

    override fun formatUtcIso(time: Long): String = format(5, time)

    override fun formatForScreenshot(time: Long): String = format(6, time)

    /**
     * Built per call and fixed to UTC, so the device zone does not apply; 3725000 ms gives
     * 1:02:05, with the hour unpadded.
     */
    override fun formatUtcHoursMinutesSeconds(time: Long): String = utcClock("H:mm:ss", time)

    /**
     * The hour is left out: 3725000 ms gives 02:05.
     */
    override fun formatUtcMinutesSeconds(time: Long): String = utcClock("mm:ss", time)

    private fun utcClock(pattern: String, time: Long) =
        DateTimeFormatter.ofPattern(pattern, locale).withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(time))

    object Formatters {
        private fun localized(skeleton: String): DateTimeFormatter =
            DateTimeFormatter.ofPattern(AndroidDateFormat.getBestDateTimePattern(locale, skeleton), locale)
                .withZone(ZoneId.systemDefault())

        // Reads the device's 12/24-hour setting at each call, through the given formatter's
        // context.
        private fun clock(dateFormatter: DateFormatterImpl, skeleton24: String, skeleton12: String) =
            localized(if (AndroidDateFormat.is24HourFormat(dateFormatter.context)) skeleton24 else skeleton12)

        /** Date with year. */
        @JvmStatic fun i(): DateTimeFormatter = localized("yMMMd")

        /** Date without year. */
        @JvmStatic fun f(): DateTimeFormatter = localized("MMMd")

        /** Numeric date. */
        @JvmStatic fun h(): DateTimeFormatter = localized("yMd")

        /** Weekday and date. */
        @JvmStatic fun a(): DateTimeFormatter = localized("EEEMMMd")

        /** ISO 8601 with the local offset. */
        @JvmStatic fun d(): DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.systemDefault())

        /** ISO 8601 in UTC. */
        @JvmStatic fun g(): DateTimeFormatter = DateTimeFormatter.ISO_INSTANT

        /** File-name stamp of a screenshot. */
        @JvmStatic fun c(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss").withZone(ZoneId.systemDefault())

        /** Hours and minutes on the device's clock. */
        @JvmStatic fun e(dateFormatter: DateFormatterImpl): DateTimeFormatter = clock(dateFormatter, "Hm", "hma")

        /** Hours, minutes and seconds on the device's clock. */
        @JvmStatic fun b(dateFormatter: DateFormatterImpl): DateTimeFormatter = clock(dateFormatter, "Hms", "hmsa")
    }
}
