package com.zalveria.android.feature.widget.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Holds one ticker quote read from JSON with single-letter keys. Every field is nullable, so an
 * absent key stays null, and BigDecimal keeps decimal values exact.
 */
@JsonClass(generateAdapter = true)
data class TickerDto(
    @param:Json(name = "px") val price: BigDecimal?,
    @param:Json(name = "h") val high: BigDecimal?,
    @param:Json(name = "l") val low: BigDecimal?,
    @param:Json(name = "o") val open: BigDecimal?,
    @param:Json(name = "v") val volume: BigDecimal?,
    @param:Json(name = "b") val bid: BigDecimal?,
    @param:Json(name = "a") val ask: BigDecimal?,
)
