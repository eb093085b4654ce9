/*
 * Moshi model for a response with three optional nullable strings; each instance passes the fixed
 * string "disconnectCredentialRes" and all three fields to ErrorEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
internal data class DisconnectCredentialsResponse(

    @Json(name = "responseId")
    override val responseId: String?,

    @Json(name = "code")
    override val code: String?,

    @Json(name = "message")
    override val message: String?

): ErrorEvent(
    "disconnectCredentialRes",
    responseId,
    code,
    message
)
