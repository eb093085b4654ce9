/*
 * Parameter description with integer options: name "n", default "d" and list "vs", which passes
 * its overridden "id" to the base class.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntEnumIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "d") val defaultValue: Int?,
    @Json(name = "vs") val values: List<Int>?,
) : IndicatorDescParameterDto(id)
