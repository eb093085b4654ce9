/*
 * Holds either a non-null value (Some) or nothing (Empty), and converts back to a nullable value.
 */
package com.zalveria.android.util

sealed class Optional<out T> {

    data class Some<T : Any>(val value: T) : Optional<T>() {
        override fun toNullable(): T = value

        override fun toString(): String = "Some($value)"
    }

    object Empty : Optional<Nothing>() {
        override fun component1(): Nothing? = null

        override fun toNullable(): Nothing? = null

        override fun toString(): String = "Empty"
    }

    /**
     * Some gets this from its data class and returns value, while Empty returns null.
     */
    abstract operator fun component1(): T?

    abstract fun toNullable(): T?

}
