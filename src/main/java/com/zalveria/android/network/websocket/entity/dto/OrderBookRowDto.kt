/*
 * Holds one order-book row read from the JSON keys "px", "sz", "tot" and "sd". Every field is
 * nullable, so a row with any key missing still builds.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBookRowDto(
    @Json(name = "px") val price: BigDecimal?,
    @Json(name = "sz") val size: BigDecimal?,
    @Json(name = "tot") val total: BigDecimal?,
    @Json(name = "sd") val side: OrderSide?,
)
