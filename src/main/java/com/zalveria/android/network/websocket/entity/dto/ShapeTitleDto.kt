/*
 * Models a shape's title for JSON under one-letter keys: visibility, color, position, text, bold,
 * italic and font size, with every field nullable and t holding the text.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition

@JsonClass(generateAdapter = true)
data class ShapeTitleDto(
    @Json(name = "v") val visible: Boolean?,
    @Json(name = "c") val color: Color?,
    @Json(name = "p") val position: ShapeTitlePosition?,
    @Json(name = "t") val text: String?,
    @Json(name = "b") val bold: Boolean?,
    @Json(name = "i") val italic: Boolean?,
    @Json(name = "s") val fontSize: Int?,
)
