/*
 * Response to a set-settings request that carries the echoed responseId, a required code and an
 * optional message. It forwards the event name "setStngsRes" and these values to ErrorEvent, and
 * @JsonClass(generateAdapter = true) requests a Moshi adapter for it.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class SetSettingsDataResponse(
    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?
) : ErrorEvent(
    "setStngsRes",
    responseId = responseId,
    code = code,
    message = message
)
