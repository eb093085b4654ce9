package com.zalveria.android.util.extensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;

public final class RandeExtKt {

    public static final <T extends Comparable<? super T>> boolean intersect(ClosedRange<T> $this, ClosedRange<T> other) {

        Intrinsics.checkNotNullParameter($this, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");

        // Two closed ranges overlap when either one contains an endpoint of the other, so nesting
        // and ranges that only share a single endpoint both count as intersecting.
        return $this.contains(other.getStart()) || $this.contains(other.getEndInclusive()) || other.contains($this.getStart()) || other.contains($this.getEndInclusive());
    }
}
