/*
 * Wraps any throwable, copying its message and keeping it as the cause.
 */
package com.zalveria.android.util

class UserModelError(cause: Throwable) : Throwable(cause.message, cause)
