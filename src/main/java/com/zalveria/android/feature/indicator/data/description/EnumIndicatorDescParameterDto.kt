/*
 * Holds one enum-style parameter description: JSON keys id, n, d and vs give its id, name, default
 * string and list of string values, all nullable.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnumIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "d") val defaultValue: String?,
    @Json(name = "vs") val values: List<String>?,
) : IndicatorDescParameterDto(id = id)
