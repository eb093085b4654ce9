/*
 * Reads and writes Calendar fields as Kotlin getters and properties. The setters change this
 * calendar in place, while getDayStartMillis works on a clone and leaves it unchanged.
 */
package com.zalveria.android.util.extensions

import java.util.Calendar

fun Calendar.getYear(): Int = get(Calendar.YEAR)

/** Zero-based, as Calendar.MONTH. */
fun Calendar.getMonth(): Int = get(Calendar.MONTH)

/**
 * The JvmName renames keep these accessors from compiling to getYear and getMonth, which would
 * clash with the functions above.
 */
var Calendar.year: Int
    @JvmName("yearOf") get() = get(Calendar.YEAR)
    @JvmName("setYearOf") set(value) = set(Calendar.YEAR, value)

/** Zero-based, as Calendar.MONTH. */
var Calendar.month: Int
    @JvmName("monthOf") get() = get(Calendar.MONTH)
    @JvmName("setMonthOf") set(value) = set(Calendar.MONTH, value)

var Calendar.dayOfMonth: Int
    get() = get(Calendar.DAY_OF_MONTH)
    set(value) = set(Calendar.DAY_OF_MONTH, value)

/** The first millisecond of this calendar's day. */
fun Calendar.getDayStartMillis(): Long = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

/**
 * The 24-hour field, 0..23, unlike Calendar.HOUR.
 */
var Calendar.hourOfDay: Int
    get() = get(Calendar.HOUR_OF_DAY)
    set(value) = set(Calendar.HOUR_OF_DAY, value)

var Calendar.minute: Int
    get() = get(Calendar.MINUTE)
    set(value) = set(Calendar.MINUTE, value)
