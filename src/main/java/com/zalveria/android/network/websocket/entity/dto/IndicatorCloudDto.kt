/*
 * Moshi-mapped wire form of a cloud indicator, shaped like the channel DTO but with separate top
 * and bottom fills under the keys tf and bf. name defaults to null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndicatorCloudDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String? = null,
    @Json(name = "tp") val topPoints: IndicatorComponentDto?,
    @Json(name = "bp") val bottomPoints: IndicatorComponentDto?,
    @Json(name = "tf") val topBackground: FillDescDto?,
    @Json(name = "bf") val bottomBackground: FillDescDto?
) : IndicatorComponentDto(id)
