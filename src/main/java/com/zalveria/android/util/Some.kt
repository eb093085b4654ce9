/*
 * The present Optional case, holding a non-null value that toNullable returns directly.
 */
package com.zalveria.android.util

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value

    override fun toString() = "Some($value)"
}
