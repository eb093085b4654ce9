package com.zalveria.android.util

/** One of two values: the Left one (an update, a message) or the Right one (the other case, e.g. an error). */
sealed class Either<out L, out R> {
    data class Left<out L>(val left: L) : Either<L, Nothing>()
    data class Right<out R>(val right: R) : Either<Nothing, R>()
}
