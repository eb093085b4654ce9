/*
 * Converts java.util.Date to and from epoch milliseconds, e.g. JSON 1500 becomes a Date 1.5
 * seconds after the epoch.
 */
package com.zalveria.android.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

object DateTimeJsonAdapter {

    @FromJson
    fun fromJson(millis: Long): Date {
        return Date(millis)
    }

    @ToJson
    fun toJson(date: Date): Long {
        return date.time
    }

}
