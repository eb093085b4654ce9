/*
 * Base type for failed websocket answers. Each subclass carries the answer's code, response id and
 * message. fromResponse picks the subclass from the ErrorEvent's code. The exception message is
 * the server message when there is one, otherwise a composed line.
 */
package com.zalveria.android.network.websocket.error.response

import com.zalveria.android.util.InternalError
import unnamed.ErrorEvent

/**
 * With a null errorMessage the fallback prints the null, so code "INVALID_USER" and responseId
 * "r1" give "INVALID_USER, null (r1)".
 */
abstract class ResponseError(val code: String?, val responseId: String?, val errorMessage: String?) : InternalError(
    message = errorMessage ?: "$code, $errorMessage ($responseId)"
) {

    /**
     * The concrete class name comes first, as in "InvalidUserError: INVALID_USER, msg (r1)", so
     * log lines show which subclass was built.
     */
    override fun toString() = "${this::class.simpleName}: $code, $errorMessage ($responseId)"

    companion object {
        /**
         * Maps the code of a failed answer to its error class; unknown codes give
         * UndefinedResponseError.
         */
        fun fromResponse(event: ErrorEvent): ResponseError {
            val code = event.code
            val responseId = event.responseId
            val message = event.message
            // Matching is exact and case-sensitive, and a null code also falls to the else branch.
            return when (code) {
                "INVALID_USER" -> InvalidUserError(code, responseId, message)
                "SETUP_2FA_REQUIRED" -> Setup2faRequired(code, responseId, message)
                "CONFIRM_2FA_REQUIRED" -> Confirm2faRequired(code, responseId, message)
                "ALERT_LIMIT_EXCEEDED" -> AlertLimitExceeded(code, responseId, message)
                "USER_DECLINED_TRANSACTION" -> UserDeclinedTransaction(code, responseId, message)
                else -> UndefinedResponseError(code, responseId, message)
            }
        }
    }
}
