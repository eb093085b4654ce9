/*
 * Response to a set-layouts request that carries the echoed responseId, a required code and an
 * optional message. It passes the event name "setLtsRes" and these values up to ErrorEvent, and
 * @JsonClass(generateAdapter = true) links it to SetLayoutsDataResponseJsonAdapter.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class SetLayoutsDataResponse(
    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?
) : ErrorEvent(
    "setLtsRes",
    responseId = responseId,
    code = code,
    message = message
)
