/*
 * Describes how an open position is drawn on a chart: long and short colors, line style and width,
 * font size and styling, where the amount and pnl labels sit, and which parts of the label are
 * shown. It is read from and written to JSON under keys named like its properties.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width

/**
 * Every property has a default, so a JSON object with missing keys still builds an instance.
 * fontSize is the only nullable property, so an explicit null is kept rather than replaced by 10.
 */
@JsonClass(generateAdapter = true)
data class ChartPositionParamsDto(
    @Json(name = "longColor") val longColor: Color = Color.ChartOrderBuy,
    @Json(name = "shortColor") val shortColor: Color = Color.ChartOrderSell,
    @Json(name = "lineType") val lineType: LineType = LineType.DEFAULT,
    @Json(name = "lineWidth") val lineWidth: Width = Width.DEFAULT,
    @Json(name = "fontSize") val fontSize: Int? = 10,
    @Json(name = "amountPosition") val amountPosition: ShapeTitlePosition = ShapeTitlePosition.BottomRight,
    @Json(name = "pnlPosition") val pnlPosition: ShapeTitlePosition = ShapeTitlePosition.TopRight,
    @Json(name = "bold") val bold: Boolean = false,
    @Json(name = "italic") val italic: Boolean = false,
    @Json(name = "showAmount") val showAmount: Boolean = true,
    @Json(name = "showPnl") val showPnl: Boolean = true,
    @Json(name = "showAsset") val showAsset: Boolean = true,
    @Json(name = "showPercent") val showPercent: Boolean = true
) {
}
