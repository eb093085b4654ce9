/*
 * Holds the area-series colour, fill, source and width under one-letter JSON keys. Any of them may
 * be null when the key is absent.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
data class ChartAreaTypeParamsDto(
    @Json(name = "c") val color: Color?,
    @Json(name = "f") val fill: Color?,
    @Json(name = "s") val source: Source?,
    @Json(name = "w") val width: Width?,
)
