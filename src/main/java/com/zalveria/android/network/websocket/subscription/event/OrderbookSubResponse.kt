/*
 * Holds one order-book message, with short JSON keys mapped to nullable properties, and passes the
 * fixed tag "orb" and its client id to BaseClientEvent.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.OrderBookDto
import com.zalveria.android.network.websocket.entity.dto.OrderBookRowDto
import unnamed.BaseClientEvent

/**
 * With generateAdapter set, Moshi finds OrderbookSubResponseJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class OrderbookSubResponse(
    @Json(name = "cid") override val clientId: String?,
    @Json(name = "ex") val exchange: String?,
    @Json(name = "sym") val symbol: String?,
    @Json(name = "t") val time: Long?,
    @Json(name = "ob") val orderBook: OrderBookDto?,
    @Json(name = "ar") val addRows: List<OrderBookRowDto>?,
    @Json(name = "ur") val updateRows: List<OrderBookRowDto>?,
    @Json(name = "dr") val deleteRows: List<OrderBookRowDto>?,
) : BaseClientEvent("orb", clientId)
