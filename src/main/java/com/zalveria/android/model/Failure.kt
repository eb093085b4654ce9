/*
 * Failed Resource that holds the throwable and optional data, which defaults to null.
 */
package com.zalveria.android.model

data class Failure<out T>(
    val throwable: Throwable,
    override val data: T? = null
) : Resource<T>(data = data)
