/*
 * Holds one boolean parameter description read from JSON keys id, n and d; every field is
 * nullable, so absent keys stay null.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BooleanIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "d") val defaultValue: Boolean?,
) : IndicatorDescParameterDto(id = id)
