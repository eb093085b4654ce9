/*
 * Tests whether two closed ranges overlap, counting shared endpoints; 1..3 and 3..5 intersect.
 */
package com.zalveria.android.util.extensions

fun <T : Comparable<T>> ClosedRange<T>.intersect(other: ClosedRange<T>) =
    contains(other.start) || contains(other.endInclusive) || other.contains(start) || other.contains(endInclusive)
