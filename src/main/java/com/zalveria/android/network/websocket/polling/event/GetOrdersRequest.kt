/*
 * Carries a get-orders request with token, xid and an optional sym value, passing event type
 * getMyOrdersReq to its superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import unnamed.AbstractResponseEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class GetOrdersRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "xid")
    val credentialsId: UUID,
    @Json(name = "sym")
    val instrumentId: String?
) : AbstractResponseEvent("getMyOrdersReq")
