/*
 * Moshi model for an error response in which responseId and code must be present and message may
 * be null; each instance passes the fixed string "err" and these fields to ErrorEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
internal data class ErrorResponse(

    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?

): ErrorEvent(
    "err",
    responseId,
    code,
    message
)
