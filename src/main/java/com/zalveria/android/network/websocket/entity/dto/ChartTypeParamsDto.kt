/*
 * Holds optional parameter blocks for the area, line, bar, candle, heikin and hollow chart types;
 * the last four share one parameter type.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartTypeParamsDto(
    @Json(name = "area")
    val area: ChartAreaTypeParamsDto?,

    @Json(name = "line")
    val line: ChartLineTypeParamsDto?,

    @Json(name = "bar")
    val bar: ChartBarTypeParamsDto?,

    @Json(name = "candle")
    val candle: ChartBarTypeParamsDto?,

    @Json(name = "heikin")
    val heikin: ChartBarTypeParamsDto?,

    @Json(name = "hollow")
    val hollow: ChartBarTypeParamsDto?
)
