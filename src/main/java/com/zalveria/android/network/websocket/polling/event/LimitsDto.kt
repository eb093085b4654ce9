/*
 * Holds per-account counts read from the short keys of a limits object, plus a list of Timeframe
 * values; each field is nullable, so an absent key reads as null rather than zero.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Timeframe

@JsonClass(generateAdapter = true)
data class LimitsDto(
    @Json(name = "wl")
    val watchlists: Int?,
    @Json(name = "tk")
    val tickers: Int?,
    @Json(name = "ly")
    val layouts: Int?,
    @Json(name = "sh")
    val shapes: Int?,
    @Json(name = "is")
    val indicators: Int?,
    @Json(name = "it")
    val templates: Int?,
    @Json(name = "al")
    val alerts: Int?,
    @Json(name = "cr")
    val credentials: Int?,
    @Json(name = "or")
    val orders: Int?,
    @Json(name = "tf")
    val timeframes: List<Timeframe>?,
)
