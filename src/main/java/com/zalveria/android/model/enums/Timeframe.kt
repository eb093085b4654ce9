/*
 * Defines chart timeframes, each with a label resource and a bar length in milliseconds derived
 * from its minutes, and moves timestamps to the next bar, the previous bar or a bar's last
 * millisecond. Fixed-length timeframes use plain millisecond arithmetic, while Mn follows UTC
 * calendar months through one Calendar kept in the companion object, whose fields every Mn call
 * overwrites.
 */
package com.zalveria.android.model.enums

import android.content.Context
import androidx.annotation.StringRes
import com.zalveria.android.R
import com.zalveria.android.util.extensions.getMonth
import com.zalveria.android.util.extensions.getYear
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.Period
import org.joda.time.format.PeriodFormat

enum class Timeframe(
    @StringRes val stringResId: Int,
    private val minute: Long,
    val millisecond: Long = TimeUnit.MINUTES.toMillis(minute),
) {
    M1(stringResId = R.string.m1_button, minute = 1),
    M5(stringResId = R.string.m5_button, minute = 5),
    M10(stringResId = R.string.m10_button, minute = 10),
    M15(stringResId = R.string.m15_button, minute = 15),
    M30(stringResId = R.string.m30_button, minute = 30),
    H1(stringResId = R.string.h1_button, minute = 60),
    H4(stringResId = R.string.h4_button, minute = 60 * 4),
    D1(stringResId = R.string.d1_button, minute = 60 * 24),
    D4(stringResId = R.string.d4_button, minute = 60 * 24 * 4),
    W1(stringResId = R.string.w1_button, minute = 60 * 24 * 7),
    W2(stringResId = R.string.w2_button, minute = 60 * 24 * 7 * 2),
    /**
     * Mn's minute value gives 28 days, but the three methods below never use millisecond for Mn.
     */
    Mn(stringResId = R.string.mn_button, minute = 60 * 24 * 7 * 4);

    fun getEndOfPeriod(timeMillis: Long): Long =
        if (this == Mn) {
            calendar.timeInMillis = timeMillis
            // The zone is set after the instant, which stays the same, so the fields are
            // recomputed in UTC.
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            // Moves to 23:59:59.999 on the last day of the UTC month.
            calendar[calendar.getYear(), calendar.getMonth(), calendar.getActualMaximum(Calendar.DATE), 23, 59] =
                59
            // The six-argument set leaves milliseconds untouched, so they are set here.
            calendar[Calendar.MILLISECOND] = 999
            calendar.timeInMillis
        } else {
            // Expects a bar start, e.g. H1 at 10:00:00.000 gives 10:59:59.999.
            timeMillis + millisecond - 1
        }

    fun nextBarTimestamp(timeMillis: Long): Long =
        if (this == Mn) {
            calendar.timeInMillis = timeMillis
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            // The month is added before the day is reset, e.g. 31 January moves to the end of
            // February, then to 1 February 00:00:00 UTC.
            calendar.add(Calendar.MONTH, 1)
            calendar[calendar.getYear(), calendar.getMonth(), 1, 0, 0] =
                0
            calendar.timeInMillis
        } else {
            // For example, M5 at 12:05 gives 12:10.
            timeMillis + millisecond
        }

    fun previousBarTimestamp(timeMillis: Long): Long =
        if (this == Mn) {
            calendar.timeInMillis = timeMillis
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            // For example, 15 March goes to 15 February, then to 1 February 00:00:00 UTC.
            calendar.add(Calendar.MONTH, -1)
            calendar[calendar.getYear(), calendar.getMonth(), 1, 0, 0] =
                0
            calendar.timeInMillis
        } else {
            timeMillis - millisecond
        }

    companion object {
        val DEFAULT = H1
        private val calendar = Calendar.getInstance()
    }
}

/**
 * Returns null when every entry is present, even with duplicates, and otherwise returns the list
 * itself, so an empty list stays empty.
 */
fun List<Timeframe>.toDto(): List<Timeframe>? =
    if (Timeframe.entries.minus(this.toSet()).isEmpty()) null else this

fun toFormattedString(context: Context, timeframe: Timeframe): String {
    return when (timeframe) {
        Timeframe.M1 -> Period.minutes(1)
        Timeframe.M5 -> Period.minutes(5)
        Timeframe.M10 -> Period.minutes(10)
        Timeframe.M15 -> Period.minutes(15)
        Timeframe.M30 -> Period.minutes(30)
        Timeframe.H1 -> Period.hours(1)
        Timeframe.H4 -> Period.hours(4)
        Timeframe.D1 -> Period.days(1)
        Timeframe.D4 -> Period.days(4)
        Timeframe.W1 -> Period.weeks(1)
        Timeframe.W2 -> Period.weeks(2)
        Timeframe.Mn -> Period.months(1)
    }.let {
        PeriodFormat
            .wordBased(context.resources.configuration.locale)
            .print(it)
    }
}
