package com.zalveria.android.feature.user.totp.data

import com.zalveria.android.util.InternalError

/**
 * Base for auth errors from the server; code, source and message may each be null.
 */
internal abstract class AuthResponseError(
    val code: String?,
    val source: String?,
    val errorMessage: String?
) : InternalError(errorMessage ?: "$code, $errorMessage ($source)", null) {

    override fun toString(): String {
        return "${this::class.simpleName}: $code, $errorMessage${" ($source)"}"
    }
}
