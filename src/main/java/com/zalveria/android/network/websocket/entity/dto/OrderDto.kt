/*
 * Holds one order decoded from JSON, with most fields under short keys such as "ex", "amt", "lvg"
 * and "spx" and a few under their own names. All fields are nullable, so objects missing some keys
 * still build without error. The time is a Date, whose text form depends on the Date adapter the
 * Moshi instance provides.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDto(
    @Json(name = "id") val id: String?,
    @Json(name = "ex") val exchange: String?,
    @Json(name = "exchangeName") val exchangeName: String?,
    @Json(name = "sym") val symbol: String?,
    @Json(name = "symbolName") val symbolName: String?,
    @Json(name = "pricePrecision") val pricePrecision: Int?,
    @Json(name = "sizePrecision") val sizePrecision: Int?,
    @Json(name = "amt") val amount: BigDecimal?,
    @Json(name = "lvg") val leverage: BigDecimal?,
    @Json(name = "spx") val stopPrice: BigDecimal?,
    @Json(name = "type") val type: OrderType?,
    @Json(name = "sd") val side: OrderSide?,
    @Json(name = "px") val price: BigDecimal?,
    @Json(name = "s") val status: OrderStatus?,
    @Json(name = "t") val time: Date?
)
