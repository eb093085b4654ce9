/*
 * Holds the "orb_res" reply: exchange, symbol, a timestamp under "t" and an order book under "ob".
 * Only code is non-null. Unlike LayoutsDataResponse, responseId may be null here.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.OrderBookDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class OrderBookResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "ex") val exchange: String?,
    @Json(name = "sym") val symbol: String?,
    @Json(name = "t") val time: Long?,
    @Json(name = "ob") val orderBook: OrderBookDto?,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
) : ErrorEvent(
    "orb_res",
    responseId = responseId,
    code = code,
    message = message,
)
