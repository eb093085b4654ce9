/*
 * Formats a millisecond count as a duration by treating it as an epoch instant rendered in UTC, so
 * no local offset shifts the hours.
 */
package com.zalveria.android.util.formatter

import android.annotation.SuppressLint
import android.content.Context
import java.text.SimpleDateFormat
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
class TimeFormatterImpl constructor(val context: Context) : TimeFormatter {

    /**
     * 3_723_000 gives "1:02:03"; H is hour of day, so 24 hours or more wrap back to 0.
     */
    private val hoursTimeFormatter = SimpleDateFormat("H:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Hours are dropped, so 3_723_000 gives "02:03".
     */
    private val minutesTimeFormatter = SimpleDateFormat("mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun formatHoursMinutesSeconds(time: Long): String {
        return hoursTimeFormatter.format(time)
    }

    override fun formatMinutesSeconds(time: Long): String {
        return minutesTimeFormatter.format(time)
    }
}
