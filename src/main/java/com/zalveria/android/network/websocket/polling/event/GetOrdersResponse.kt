/*
 * Holds the reply to a get-orders request, where responseId, code, message and the order list
 * under ords may all be null; the first three are forwarded to ErrorEvent with type
 * getMyOrdersRes.
 */
package com.zalveria.android.network.websocket.polling.event

import com.zalveria.android.network.websocket.entity.dto.OrderDto
import unnamed.ErrorEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrdersResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String?,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "ords")
    val orders: List<OrderDto>?
) : ErrorEvent("getMyOrdersRes", responseId = responseId, code = code, message = message)
