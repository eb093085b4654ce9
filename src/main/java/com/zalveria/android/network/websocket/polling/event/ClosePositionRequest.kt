/*
 * Request to close a position, made of a token string, a UUID under "xid" and a ClosePositionDto
 * under "pos", all required; the base class receives "closePositionReq" and a null responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.ClosePositionDto
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class ClosePositionRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "xid")
    val xid: UUID,
    @Json(name = "pos")
    val position: ClosePositionDto,
) : AbstractResponseEvent(
    "closePositionReq",
    responseId = null,
)
