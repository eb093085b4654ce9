/*
 * Holds one bar read from JSON under short keys. Every field is nullable, so a missing key gives
 * null instead of an error. Indicators are nested maps from string keys to doubles.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarDto(
    @Json(name = "o") val open: Double?,
    @Json(name = "h") val high: Double?,
    @Json(name = "l") val low: Double?,
    @Json(name = "c") val close: Double?,
    @Json(name = "v") val volume: Double?,
    @Json(name = "dt") val delta: Double?,
    @Json(name = "mt") val openTime: Long?,
    @Json(name = "cur") val isCurrent: Boolean?,
    @Json(name = "ind") val indicators: Map<String, Map<String, Double>>?
)
