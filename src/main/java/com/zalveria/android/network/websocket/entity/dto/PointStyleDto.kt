/*
 * JSON form of a point style, read and written by Moshi under keys c, w and t, where each field
 * may be null, unlike in PointStyle.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
data class PointStyleDto(
    @Json(name = "c") val color: Color?,
    @Json(name = "w") val width: Width?,
    @Json(name = "t") val type: PointType?
)
