/*
 * Holds one chart layout decoded from short JSON keys: id, name, chart settings, a list of
 * indicators, and a map of area names to integer weights.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class LayoutDataDto(
    @Json(name = "id") val id: UUID?,
    @Json(name = "n") val name: String?,
    @Json(name = "cs") val chartSettings: ChartSettingsDto?,
    @Json(name = "is") val indicators: List<IndicatorDataDto>?,
    @Json(name = "as") val areasWeights: Map<String, Int>?
) {
    override fun toString() =
        "LayoutDataDto(id=$id, name=$name, chartSettings=$chartSettings, indicators=$indicators, areasWeights=$areasWeights)"
}
