package com.zalveria.android.util.extensions

import java.util.Calendar

fun Calendar.getYear(): Int = get(Calendar.YEAR)

/** Zero-based, as Calendar.MONTH. */
fun Calendar.getMonth(): Int = get(Calendar.MONTH)
