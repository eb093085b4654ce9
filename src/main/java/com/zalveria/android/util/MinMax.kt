package com.zalveria.android.util

data class MinMax(var min: Double = 0.0, var max: Double = 0.0)

/** Fills [out] with the least and greatest of [selector] over the items, counting only values above zero. */
inline fun <T> Iterable<T>.getMinMaxAboveZeroBy(out: MinMax, selector: (T) -> Double) {
    out.min = Double.MAX_VALUE
    out.max = -Double.MAX_VALUE
    for (item in this) {
        val value = selector(item)
        if (value <= 0.0) continue
        if (value < out.min) out.min = value
        if (value > out.max) out.max = value
    }
    if (out.min > out.max) {
        out.min = 0.0
        out.max = 0.0
    }
}
