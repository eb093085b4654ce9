package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.UserTradeDto
import unnamed.ErrorEvent

/**
 * Every field is nullable, so a reply missing any key still parses; the event name passed to
 * ErrorEvent is fixed for this response type.
 */
@JsonClass(generateAdapter = true)
data class GetUserTradesResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String?,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "trds")
    val trades: List<UserTradeDto>?,
) : ErrorEvent("getMyTradesRes", responseId, code, message)
