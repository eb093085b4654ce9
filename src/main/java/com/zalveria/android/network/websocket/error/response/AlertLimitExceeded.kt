/*
 * ResponseError subclass that fromResponse builds for the code ALERT_LIMIT_EXCEEDED.
 */
package com.zalveria.android.network.websocket.error.response

class AlertLimitExceeded(code: String?, responseId: String?, message: String?) : ResponseError(code, responseId, message)
