/*
 * Holds the server's reply to a cancel-order request: code is required, while responseId, message
 * and the order under orderModel may be null; the first three are also passed to ErrorEvent with
 * type cancelOrderRes.
 */
package com.zalveria.android.network.websocket.polling.event

import com.zalveria.android.network.websocket.entity.dto.CancelOrderDto
import unnamed.ErrorEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelOrderResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "orderModel")
    val order: CancelOrderDto?
) : ErrorEvent("cancelOrderRes", responseId = responseId, code = code, message = message)
