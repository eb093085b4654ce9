/*
 * An InternalError carrying only a message, so its cause is always null.
 */
package com.zalveria.android.util

data class IllegalFirebaseUserState(
    override val message: String,
) : InternalError(message)
