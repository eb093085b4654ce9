/*
 * Describes a simple order request as JSON under short keys through Moshi's generated adapter.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType

import java.math.BigDecimal

/**
 * Every field is nullable, so a key missing from the JSON reads as null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class PlaceSimpleOrderDto(
    @Json(name = "sym") val symbol: String?,
    @Json(name = "type") val type: OrderType?,
    @Json(name = "sd") val side: OrderSide?,
    @Json(name = "amt") val amount: BigDecimal?,
    @Json(name = "px") val price: BigDecimal?
)
