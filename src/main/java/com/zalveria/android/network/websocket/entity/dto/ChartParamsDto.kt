/*
 * Holds two optional flags that are nullable with no defaults, so an absent key reads as null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartParamsDto(
    @Json(name = "snapToCandles") val snapToCandles: Boolean?,
    @Json(name = "snapToHorizontal") val snapToHorizontal: Boolean?,
)
