/*
 * Models a shape's fill style for JSON under the short keys v, c and a, with every field nullable.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color

@JsonClass(generateAdapter = true)
data class ShapeFillStyleDto(
    @Json(name = "v") val visible: Boolean?,
    @Json(name = "c") val color: Color?,
    @Json(name = "a") val alphaPercent: Int?,
)
