/*
 * Holds the reply to an instrument data request and passes the fixed event name "getInstrDatRes"
 * plus responseId, code and message to ErrorEvent. responseId and code are non-null, while message
 * and data may be null.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto
import unnamed.ErrorEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InstrumentDataResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "data")
    val data: InstrumentDataDto?
) : ErrorEvent(
    "getInstrDatRes",
    responseId = responseId,
    code = code,
    message = message
)
