/*
 * Turns a non-null receiver into Some and null into Empty.
 */
@file:JvmName("OptionalKt")

package com.zalveria.android.util

fun <T : Any> T?.toOptional(): Optional<T> =
        if (this != null) Optional.Some(this) else Optional.Empty
