/*
 * Carries a nullable exchange and symbol under the keys "ex" and "sym". It is tagged "orb_req",
 * with null as the second base argument.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class OrderBookRequest(
    @Json(name = "ex") val exchange: String?,
    @Json(name = "sym") val symbol: String?,
):AbstractResponseEvent("orb_req", null)
