/*
 * Models one trade for JSON: an id, a side, a time as a Long, and price, size and total as
 * BigDecimal so decimal amounts stay exact.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TradeDto(
    @Json(name = "tid") val tradeId: String?,
    @Json(name = "sd") val side: OrderSide?,
    @Json(name = "t") val time: Long?,
    @Json(name = "px") val price: BigDecimal?,
    @Json(name = "sz") val size: BigDecimal?,
    @Json(name = "tot") val total: BigDecimal?,
)
