/*
 * Turns an auth reply's event name, code and message into a typed error. create picks the subclass
 * from the code string. Each instance passes msg up to InternalError, or, when msg is null, the
 * text "eventName, null (code)".
 */
package com.zalveria.android.feature.auth.data

import com.zalveria.android.util.InternalError

abstract class AuthResponseError(
    private val eventName: String?,
    private val code: String?,
    private val msg: String?
) :
    InternalError(msg ?: "$eventName, $msg ($code)", null) {

    companion object {
        fun create(eventName: String?, code: String?, msg: String?): AuthResponseError {
            return when(code) {
                "ERROR_INVALID_CODE" -> TotpInvalidCodeError(eventName, code, msg)
                "ERROR_2FA_DISABLED" -> TotpDisabledError(eventName, code, msg)
                "ERROR_MISSING_CODE" -> TotpMissingError(eventName, code, msg)
                else -> UndifinedAuthResponseError(eventName, code, msg)
            }
        }
    }

    override fun toString(): String {
        return "${this::class.simpleName}: $eventName, $msg (${code})"
    }

}
