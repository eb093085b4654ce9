/*
 * Moshi adapter that reads and writes ZonedDateTime as ISO text with an offset and an optional
 * zone ID.
 */
package com.zalveria.android.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class ZonedDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): ZonedDateTime? {
        return try {
            ZonedDateTime.parse(value)
        } catch (ex: DateTimeParseException) {
            null
        }
    }

    @ToJson
    fun toJson(value: ZonedDateTime): String {
        return value.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
    }

}
