/*
 * Holds one trade of the user's as carried in JSON, with short wire keys such as "tid", "px" and
 * "tot" mapped to readable names. Every field is nullable, and money values use BigDecimal. Time
 * is a java.util.Date, so decoding it depends on a Date adapter registered with Moshi.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTradeDto(
    @Json(name = "tid") val tradeId: String?,
    @Json(name = "oid") val orderId: String?,
    @Json(name = "ex") val exchange: String?,
    @Json(name = "exchangeName") val exchangeName: String?,
    @Json(name = "sym") val symbol: String?,
    @Json(name = "symbolName") val symbolName: String?,
    @Json(name = "pricePrecision") val pricePrecision: Int?,
    @Json(name = "sizePrecision") val sizePrecision: Int?,
    @Json(name = "amt") val amount: BigDecimal?,
    @Json(name = "type") val type: OrderType?,
    @Json(name = "sd") val side: OrderSide?,
    @Json(name = "px") val price: BigDecimal?,
    @Json(name = "t") val time: Date?,
    @Json(name = "tot") val total: BigDecimal?,
    @Json(name = "feeRate") val feeRate: BigDecimal?,
    @Json(name = "feeCost") val feeCost: BigDecimal?,
)
