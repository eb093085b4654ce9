/*
 * Carries a cancel-order request serialized as a JSON object with keys token, xid and ord, passing
 * the event type cancelOrderReq to its superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import com.zalveria.android.network.websocket.entity.dto.CancelOrderDto
import unnamed.AbstractResponseEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CancelOrderRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "xid")
    val xid: UUID,
    @Json(name = "ord")
    val order: CancelOrderDto
) : AbstractResponseEvent("cancelOrderReq")
