package com.zalveria.android.network.websocket.error.response

import com.zalveria.android.util.InternalError

/**
 * The message is errorMessage whenever it is non-null; the formatted fallback only appears when
 * errorMessage is null, so it then reads "code, null (id)".
 */
abstract class ResponseError(val code: String?, val responseId: String?, val errorMessage: String?) : InternalError(
    message = errorMessage ?: "$code, $errorMessage ($responseId)"
) {

    /**
     * Always prints all three fields, unlike message, which drops code and responseId when
     * errorMessage is set.
     */
    override fun toString() = "${this::class.simpleName}: $code, $errorMessage ($responseId)"
}
