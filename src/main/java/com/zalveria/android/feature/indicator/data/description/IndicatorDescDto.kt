/*
 * Moshi model of one indicator description, mapping short JSON keys to readable properties. Only
 * "groups" has a default: when the key is absent, groupIds becomes an empty list rather than null.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponentDto

/**
 * groupIds is the only non-null property, so every other key may be missing or null without
 * failing the parse.
 */
@JsonClass(generateAdapter = true)
data class IndicatorDescDto(
    @Json(name = "t") val type: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "groups") val groupIds: List<String> = emptyList(),
    @Json(name = "types") val kinds: List<String>?,
    @Json(name = "pss") val positions: List<IndicatorPosition>?,
    @Json(name = "prs") val params: List<IndicatorDescParameterDto>?,
    @Json(name = "cs") val components: List<IndicatorComponentDto>?,
    @Json(name = "ic") val category: IndicatorCategory?,
)
