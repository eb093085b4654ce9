/*
 * Outgoing cancel-order message holding a token, a UUID xid and the order to cancel, serialized by
 * Moshi under short keys.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

/**
 * The superclass gets the event name cancelOrderReq.
 */
@JsonClass(generateAdapter = true)
internal data class CancelOrderRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "xid")
    val xid: UUID,
    @Json(name = "ord")
    val order: CancelOrderDto,
) : AbstractResponseEvent("cancelOrderReq")
