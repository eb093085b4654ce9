/*
 * Moshi-mapped wire form of a channel indicator with short JSON keys. Every field is nullable, and
 * only name has a default, which is null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndicatorChannelDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String? = null,
    @Json(name = "tp") val topPoints: IndicatorComponentDto?,
    @Json(name = "bp") val bottomPoints: IndicatorComponentDto?,
    @Json(name = "f") val background: FillDescDto?
) : IndicatorComponentDto(id)
