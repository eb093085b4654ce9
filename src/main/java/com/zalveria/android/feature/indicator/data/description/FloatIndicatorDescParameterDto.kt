/*
 * Holds one float parameter description: JSON keys id, n, mn, mx and d give its id, name, minimum,
 * maximum and default, all nullable.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloatIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "mn") val minValue: Float?,
    @Json(name = "mx") val maxValue: Float?,
    @Json(name = "d") val defaultValue: Float?,
) : IndicatorDescParameterDto(id = id)
