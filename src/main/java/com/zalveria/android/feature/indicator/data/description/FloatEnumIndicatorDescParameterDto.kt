/*
 * Holds one float-choice parameter description: JSON keys id, n, d and vs give its id, name,
 * default float and list of float values, all nullable.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloatEnumIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "d") val defaultValue: Float?,
    @Json(name = "vs") val values: List<Float>?,
) : IndicatorDescParameterDto(id = id)
