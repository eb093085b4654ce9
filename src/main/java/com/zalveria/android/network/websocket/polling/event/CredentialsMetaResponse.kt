/*
 * A response event tagged "getCredMetaRes" that passes responseId, code and message to ErrorEvent
 * and adds creds, a nullable map from string keys to nullable lists of entry metadata.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class CredentialsMetaResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?,
    @Json(name = "creds") val creds: Map<String, List<CredentialsEntryMetaDto>?>?
) : ErrorEvent(
    "getCredMetaRes",
    responseId,
    code,
    message
)
