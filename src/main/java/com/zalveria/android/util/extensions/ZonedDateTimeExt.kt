package com.zalveria.android.util.extensions

import java.time.ZonedDateTime

/**
 * By default, start and end dates are inclusive
 */
fun ZonedDateTime.isBetweenInclusive(start: ZonedDateTime?, end: ZonedDateTime?) =
    (start == null || this >= start) && (end == null || this <= end)
