/*
 * Holds one position record as read from JSON, binding short wire keys such as "ex", "opx" and
 * "lvg" to readable property names through Moshi's @Json annotation. Every property is nullable,
 * so callers must handle absent values. Prices, amounts, leverage and profit figures use
 * BigDecimal, which avoids binary rounding, while the open and close times stay raw Long values.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.PositionSide
import java.math.BigDecimal
import com.squareup.moshi.Json

data class PositionDto(
    @Json(name = "ex") val exchangeId: String?,
    @Json(name = "exchangeName") val exchangeName: String?,
    @Json(name = "sym") val symbolId: String?,
    @Json(name = "symbolName") val symbolName: String?,
    @Json(name = "oid") val orderId: String?,
    @Json(name = "posId") val positionId: String?,
    @Json(name = "ostt") val status: String?,
    @Json(name = "sd") val side: PositionSide?,
    @Json(name = "ot") val openTimestamp: Long?,
    @Json(name = "ct") val closeTimestamp: Long?,
    @Json(name = "opx") val openPrice: BigDecimal?,
    @Json(name = "cpx") val closePrice: BigDecimal?,
    @Json(name = "oamt") val openAmount: BigDecimal?,
    @Json(name = "clamt") val closeAmount: BigDecimal?,
    @Json(name = "lvg") val leverage: BigDecimal?,
    @Json(name = "tkprft") val takeProfit: BigDecimal?,
    @Json(name = "stplss") val stopLoss: BigDecimal?,
    @Json(name = "prlss") val profitLoss: BigDecimal?,
    @Json(name = "sizePrecision") val sizePrecision: Int?,
    @Json(name = "pricePrecision") val pricePrecision: Int?,
)
