/*
 * Holds one order book snapshot read from JSON keys t, a and b; every field is nullable, so an
 * absent key gives null.
 */
package com.zalveria.android.feature.orderbook.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OrderBookDto(
    @Json(name = "t") val time: Long?,
    @Json(name = "a") val asks: List<OrderBookRowDto>?,
    @Json(name = "b") val bids: List<OrderBookRowDto>?,
)
