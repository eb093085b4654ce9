/*
 * JSON form of the chart alert styling options. Every property has a default, so the generated
 * adapter fills in any key that is missing.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
data class ChartAlertParamsDto(
    @Json(name = "defaultColor") val defaultColor: Color = Color.ChartAlert,
    @Json(name = "lineType") val lineType: LineType = LineType.DEFAULT,
    @Json(name = "lineWidth") val lineWidth: Width = Width.DEFAULT,
    @Json(name = "showNote") val showNote: Boolean? = true,
    @Json(name = "notePosition") val notePosition: ShapeTitlePosition = ShapeTitlePosition.DEFAULT,
    @Json(name = "fontSize") val fontSize: Int? = 10,
    @Json(name = "bold") val bold: Boolean? = false,
    @Json(name = "italic") val italic: Boolean? = false
)
