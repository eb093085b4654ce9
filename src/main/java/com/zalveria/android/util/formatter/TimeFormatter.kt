/*
 * Turns a Long time value into clock-style text, with or without hours.
 */
package com.zalveria.android.util.formatter

interface TimeFormatter {
    fun formatHoursMinutesSeconds(time: Long): String

    fun formatMinutesSeconds(time: Long): String
}
