/*
 * Holds one bid and ask quote for an exchange and a symbol, with a Long time, and every field is
 * nullable. Prices use BigDecimal so decimal values stay exact.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import unnamed.BaseClientEvent

@JsonClass(generateAdapter = true)
data class BidAskSubResponse(
    @Json(name = "cid") override val clientId: String?,
    @Json(name = "ex") val exchange: String?,
    @Json(name = "sym") val symbol: String?,
    @Json(name = "b") val bid: BigDecimal?,
    @Json(name = "a") val ask: BigDecimal?,
    @Json(name = "t") val time: Long?
) : BaseClientEvent("bidask", clientId)
