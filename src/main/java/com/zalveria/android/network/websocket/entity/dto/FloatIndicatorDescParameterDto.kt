/*
 * Holds a float-valued indicator parameter: the inherited id plus a name and an optional minimum,
 * maximum and default, each mapped to a short JSON key.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloatIndicatorDescParameterDto(
    @Json(name = "id") override val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "mn") val minValue: Float?,
    @Json(name = "mx") val maxValue: Float?,
    @Json(name = "d") val defaultValue: Float?
) : IndicatorDescParameterDto(id = id)
