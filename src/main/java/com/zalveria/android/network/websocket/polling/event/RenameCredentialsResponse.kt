/*
 * Holds the payload of an event tagged "renCredRes". It has a nullable response id, code and
 * message, all passed directly to ErrorEvent, and no fields of its own.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class RenameCredentialsResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?
) : ErrorEvent(
    "renCredRes",
    responseId = responseId,
    code = code,
    message = message
)
