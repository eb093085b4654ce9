/*
 * JSON form of a line style for Moshi's generated adapter: color, width and type travel under the
 * keys c, w and t, and each may be null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
public data class LineStyleDto(
  @Json(name = "c") val color: Color?,
  @Json(name = "w") val width: Width?,
  @Json(name = "t") val type: LineType?,
)
