/*
 * Returns the constant after this one and wraps from the last back to the first: with A, B, C,
 * C.next() gives A, since (2 + 1) % 3 = 0.
 */
package com.zalveria.android.util

inline fun <reified T: Enum<T>> T.next(): T = enumValues<T>().run { get((ordinal + 1) % size) }
