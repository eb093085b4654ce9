/*
 * Models the "getLtsRes" reply. responseId and code are non-null, while message and data may be
 * null. The first three fields are also forwarded to ErrorEvent together with that tag.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class LayoutsDataResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    @Json(name = "data") val data: LayoutsDataDto?,
) : ErrorEvent(
    "getLtsRes",
    responseId = responseId,
    code = code,
    message = message,
)
