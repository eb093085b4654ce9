/*
 * Holds the colour, data source and width for line series under one-letter JSON keys; any of them
 * may be null when absent.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
data class ChartLineTypeParamsDto(
    @Json(name = "c") val color: Color?,
    @Json(name = "s") val source: Source?,
    @Json(name = "w") val width: Width?,
)
