/*
 * Describes the chart settings exchanged as JSON, mapping short wire keys onto readable
 * properties. Every property is nullable, so a key missing from the payload leaves its property
 * null rather than failing. Nested display options for the chart, trades, orders, positions and
 * alerts are held as their own DTOs.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.Timeframe

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ChartSettingsDto(
    @Json(name = "t") val type: ChartType?,
    @Json(name = "pw") val dataPointWidth: Int?,
    @Json(name = "pwd") val dataPointWidthDecimal: Float?,
    @Json(name = "tf") val timeframe: Timeframe?,
    @Json(name = "ls") val layers: Set<ChartLayer>?,
    @Json(name = "pc") val dataPointCountdown: Boolean?,
    @Json(name = "mm") val minMaxValues: Boolean?,
    @Json(name = "at") val valueAxisType: ChartValueAxisType?,
    @Json(name = "tp") val typeParams: ChartTypeParamsDto?,
    @Json(name = "verticalPadding") val verticalPadding: Int?,
    @Json(name = "chartParams") val chartParams: ChartParamsDto?,
    @Json(name = "tradeParams") val tradeParams: ChartTradeParamsDto?,
    @Json(name = "orderParams") val orderParams: ChartOrderParamsDto?,
    @Json(name = "positionParams") val positionParams: ChartPositionParamsDto?,
    @Json(name = "alertParams") val alertParams: ChartAlertParamsDto?,
)
