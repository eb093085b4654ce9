/*
 * Defines how list items compare by identity and match a search query, plus a helper that buckets
 * items by calendar day.
 */
package com.zalveria.android.util.common

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

interface Entity {
    fun hasEqualId(other: Entity): Boolean
    fun match(query: String): Boolean

    companion object {
        fun <T> List<T>.groupByStartOfDay(timeProvider: (T) -> Long): Map<LocalDateTime, List<T>> =
            groupBy {
                // Keys are local midnights in the device zone, so 23:30 and 00:10 the next day
                // fall into separate groups.
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(timeProvider(it)),
                    ZoneId.systemDefault()
                ).truncatedTo(ChronoUnit.DAYS)
            }
    }

}
