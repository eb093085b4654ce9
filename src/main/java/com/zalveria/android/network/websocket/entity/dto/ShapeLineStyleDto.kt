/*
 * Models a shape's line style for JSON under the short keys v, w, c and t, with every field
 * nullable and t filling lineStyleType.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
data class ShapeLineStyleDto(
    @Json(name = "v") val visible: Boolean?,
    @Json(name = "w") val width: Width?,
    @Json(name = "c") val color: Color?,
    @Json(name = "t") val lineStyleType: LineType?,
)
