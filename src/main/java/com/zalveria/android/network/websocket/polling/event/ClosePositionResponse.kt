/*
 * Close-position response carrying a responseId, a required code, an optional message and an
 * optional ClosePositionDto under "pos"; the first three also go to ErrorEvent along with
 * "closePositionRes".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.ClosePositionDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class ClosePositionResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "pos")
    val position: ClosePositionDto?,
) : ErrorEvent(
    "closePositionRes",
    responseId = responseId,
    code = code,
    message = message,
)
