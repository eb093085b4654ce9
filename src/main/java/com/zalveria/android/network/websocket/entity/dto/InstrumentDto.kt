/*
 * Holds one instrument record decoded from JSON, with short wire keys mapped to readable property
 * names by @Json. Every property is nullable, and its adapter starts each one at null, so a key
 * that is absent from the object simply leaves that property null.
 */
package com.zalveria.android.network.websocket.entity.dto

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstrumentDto(
    @Json(name = "id")
    val id: InstrumentIdDto?,

    @Json(name = "n")
    val symbolName: String?,

    @Json(name = "edn")
    val exchangeName: String?,

    @Json(name = "fc")
    val firstCur: String?,

    @Json(name = "sc")
    val secondCur: String?,

    @Json(name = "txc")
    val txCur: String?,

    @Json(name = "fcn")
    val firstCurName: String?,

    @Json(name = "scn")
    val secondCurName: String?,

    @Json(name = "trSt")
    val tradingStatus: Int?,

    @Json(name = "rl")
    val roundLot: BigDecimal?,

    @Json(name = "ba")
    val bestAsk: BigDecimal?,

    @Json(name = "bb")
    val bestBid: BigDecimal?,

    @Json(name = "o")
    val openPrice: BigDecimal?,

    @Json(name = "h")
    val highPrice: BigDecimal?,

    @Json(name = "l")
    val lowPrice: BigDecimal?,

    @Json(name = "v")
    val volume: BigDecimal?,

    @Json(name = "px") // current price
    val currentPrice: BigDecimal?,

    @Json(name = "pp") // precision
    val pxPrecision: Int?,

    @Json(name = "mpi") // tick increment
    val pxIncrement: BigDecimal?,

    @Json(name = "walletIds")
    val walletIds: List<String>?
)
