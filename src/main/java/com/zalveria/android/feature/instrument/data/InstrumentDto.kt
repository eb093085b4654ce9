/*
 * Holds one instrument as decoded from JSON, mapping short wire keys such as edn, fc or px onto
 * readable property names. Every property is nullable, so a key absent from the payload becomes
 * null instead of failing the parse. Prices, sizes and increments use BigDecimal, which keeps
 * decimal values exact. Object keys under changes are decoded into WatchlistTimeframe map keys.
 */
package com.zalveria.android.feature.instrument.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import unnamed.WatchlistTimeframe
import java.math.BigDecimal

/**
 * With generateAdapter set, Moshi codegen builds this class's adapter at compile time instead of
 * relying on reflection.
 */
@JsonClass(generateAdapter = true)
data class InstrumentDto(
    @Json(name = "id") val id: InstrumentIdDto?,
    @Json(name = "edn") val exchangeName: String?,
    @Json(name = "symbolTitle") val symbolTitle: String?,
    @Json(name = "symbolSubtitle") val symbolSubtitle: String?,
    @Json(name = "fc") val firstCur: String?,
    @Json(name = "sc") val secondCur: String?,
    @Json(name = "txc") val txCur: String?,
    @Json(name = "fcn") val firstCurName: String?,
    @Json(name = "scn") val secondCurName: String?,
    @Json(name = "trSt") val tradingStatus: Int?,
    @Json(name = "rl") val roundLot: BigDecimal?,
    @Json(name = "ba") val bestAsk: BigDecimal?,
    @Json(name = "bb") val bestBid: BigDecimal?,
    @Json(name = "o") val openPrice: BigDecimal?,
    @Json(name = "h") val highPrice: BigDecimal?,
    @Json(name = "l") val lowPrice: BigDecimal?,
    @Json(name = "v") val volume: BigDecimal?,
    @Json(name = "px") val currentPrice: BigDecimal?,
    @Json(name = "changes") val ohlv: Map<WatchlistTimeframe, InstrumentOhlvDto>?,
    @Json(name = "pp") val pxPrecision: Int?,
    @Json(name = "mpi") val pxIncrement: BigDecimal?,
    @Json(name = "txp") val txPrecision: Int?,
    @Json(name = "walletIds") val walletIds: List<String>?,
    @Json(name = "trFeat") val tradingFeatures: List<String>?
)
