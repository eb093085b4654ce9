/*
 * Holds the payload of an event tagged "delCredRes": an optional credentials list read from JSON
 * key "creds", plus a nullable response id, code and message that it hands straight to ErrorEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class RemoveCredentialsResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "creds") val credentials: List<CredentialsDto>?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?
) : ErrorEvent(
    "delCredRes",
    responseId = responseId,
    code = code,
    message = message
)
