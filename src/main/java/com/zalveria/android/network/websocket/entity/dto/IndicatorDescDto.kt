/*
 * Carries an indicator description: its type, name, a positive-only flag, allowed positions,
 * parameter descriptions, components and category. Every field is nullable and keyed by a short
 * JSON name.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.enums.IndicatorPosition

@JsonClass(generateAdapter = true)
data class IndicatorDescDto(
    @Json(name = "t") val type: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "pv") val onlyPositiveValues: Boolean?,
    @Json(name = "pss") val positions: List<IndicatorPosition>?,
    @Json(name = "prs") val params: List<IndicatorDescParameterDto>?,
    @Json(name = "cs") val components: List<IndicatorComponentDto>?,
    @Json(name = "ic") val category: IndicatorCategory?
)
