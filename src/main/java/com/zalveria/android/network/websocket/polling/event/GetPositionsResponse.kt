package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.PositionDto
import unnamed.ErrorEvent

/**
 * "pos" is the wire key for positions; the other three keys override and are forwarded to
 * ErrorEvent with tag "getMyPositionsRes".
 */
@JsonClass(generateAdapter = true)
data class GetPositionsResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?,
    @Json(name = "pos") val positions: List<PositionDto>?,
) : ErrorEvent("getMyPositionsRes", responseId, code, message)
