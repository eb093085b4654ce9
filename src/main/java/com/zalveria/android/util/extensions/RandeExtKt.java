/*
 * Tests whether two closed ranges of a comparable type overlap, and shared endpoints count as
 * overlap.
 */
package com.zalveria.android.util.extensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;

public final class RandeExtKt {

    public static final <T extends Comparable<? super T>> boolean intersect(ClosedRange<T> range, ClosedRange<T> other) {

        Intrinsics.checkNotNullParameter(range, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");

        // Both directions are checked so that nesting counts: [1,10] against [3,5] matches because
        // [1,10] contains 3.
        return range.contains(other.getStart()) || range.contains(other.getEndInclusive()) || other.contains(range.getStart()) || other.contains(range.getEndInclusive());
    }
}
