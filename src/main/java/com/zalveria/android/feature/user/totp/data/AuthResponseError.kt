/*
 * Turns an auth error response into a typed error: create picks a subclass by code, and when no
 * message is given the text becomes "code, null (source)".
 */
package com.zalveria.android.feature.user.totp.data

import com.zalveria.android.util.InternalError

internal abstract class AuthResponseError(
    val code: String?,
    val source: String?,
    val errorMessage: String?
) : InternalError(errorMessage ?: "$code, $errorMessage ($source)", null) {

    companion object {
        /**
         * Takes source, code, message in that order, while the constructors take code, source,
         * message.
         */
        fun create(source: String?, code: String?, message: String?): AuthResponseError =
            when (code) {
                "ERROR_INVALID_CODE" -> TotpInvalidCodeError(code, source, message)
                "ERROR_2FA_DISABLED" -> TotpDisabledError(code, source, message)
                "ERROR_MISSING_CODE" -> TotpMissingError(code, source, message)
                else -> UndifinedAuthResponseError(code, source, message)
            }
    }

    override fun toString(): String {
        return "${this::class.simpleName}: $code, $errorMessage${" ($source)"}"
    }
}
