/*
 * Reads and writes java.time.Duration as ISO-8601 text such as PT1H30M, and null stays null in
 * both directions.
 */
package com.zalveria.android.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration
import java.time.format.DateTimeParseException

object DurationJsonAdapter {

    @FromJson
    fun fromJson(json: String?): Duration? {
        return json?.let {
            try {
                Duration.parse(json)
            } catch (pe: DateTimeParseException) {
                null
            }
        }
    }

    @ToJson
    fun toJson(duration: Duration?): String? {
        return duration?.toString()
    }

}
