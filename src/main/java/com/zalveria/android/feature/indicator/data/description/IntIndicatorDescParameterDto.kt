/*
 * Declares an integer indicator parameter with an optional minimum, maximum and default, whose
 * short JSON keys match those that IntIndicatorDescParameterDtoJsonAdapter reads and writes.
 */
package com.zalveria.android.feature.indicator.data.description

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class IntIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "mn") val minValue: Int?,
    @Json(name = "mx") val maxValue: Int?,
    @Json(name = "d") val defaultValue: Int?
) : IndicatorDescParameterDto(id)
