/*
 * Holds a Long read from key t and nullable lists of ask and bid rows, read from keys a and b.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBookDto(
    @Json(name = "t")
    val time: Long?,

    @Json(name = "a")
    val asks: List<OrderBookRowDto>?,

    @Json(name = "b")
    val bids: List<OrderBookRowDto>?
)
