/*
 * Declares the date, time and duration formatting operations used across the app, most taking a
 * Long time value and returning a String. Callers depend only on this interface. onLocaleChanged
 * is the single hook for telling an implementation that the locale has changed.
 */
package com.zalveria.android.util.formatter

import java.time.Duration

interface DateFormatter {
    fun onLocaleChanged()

    /** Formats date in current locale. */
    fun formatDate(time: Long, hideSameYear: Boolean = false): String

    fun formatDateShort(time: Long): String

    fun formatDateTime(time: Long): String

    fun formatDateWithWeekdayShort(time: Long): String

    fun formatHoursMinutesSeconds(time: Long): String

    fun formatHoursMinutes(time: Long): String

    fun formatSameDayTime(time: Long): String

    fun formatSameDayTimeFull(time: Long): String

    /**
     * This is the only method that takes a java.time.Duration instead of a Long time value.
     */
    fun formatDuration(duration: Duration): String

    fun formatLabel(time: Long): String

    fun formatLabelHighlight(time: Long): String

    fun formatIso(time: Long): String

    fun formatUtcIso(time: Long): String

    fun formatForScreenshot(time: Long): String

    fun formatUtcHoursMinutesSeconds(time: Long): String

    fun formatUtcMinutesSeconds(time: Long): String
}
