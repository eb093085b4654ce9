/*
 * Moshi model of an indicator group with nullable "id" and "name".
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndicatorGroupDto(
    @Json(name = "id") val groupId: String?,
    @Json(name = "name") val name: String?,
)
