/*
 * Holds one order book row read from JSON: price, size, total and side, each nullable so a missing
 * key gives null.
 */
package com.zalveria.android.feature.orderbook.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
internal data class OrderBookRowDto(
    @Json(name = "px") val price: BigDecimal?,
    @Json(name = "sz") val size: BigDecimal?,
    @Json(name = "tot") val total: BigDecimal?,
    @Json(name = "sd") val side: OrderSide?,
)
