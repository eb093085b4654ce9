/*
 * A response event whose responseId, code and message override ErrorEvent members and are also
 * passed to its constructor with the name "getCredRes". The credential list is read from JSON key
 * "creds".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class CredentialsResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String?,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "creds") val credentials: List<CredentialsDto>?,
) : ErrorEvent(
    "getCredRes",
    responseId = responseId,
    code = code,
    message = message,
)
