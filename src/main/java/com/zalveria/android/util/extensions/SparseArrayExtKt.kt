/*
 * Both helpers leave an existing key untouched; computeIfAbsent calls its creator only when the
 * key is missing.
 */
package com.zalveria.android.util.extensions

import android.util.SparseArray

fun <V> SparseArray<V>.putIfAbsent(key: Int, value: V) {
    if (indexOfKey(key) >= 0) return
    put(key, value)
}

fun <V> SparseArray<V>.computeIfAbsent(key: Int, valueCreator: (Int) -> V) {
    if (indexOfKey(key) >= 0) return
    put(key, valueCreator(key))
}
