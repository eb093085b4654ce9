/*
 * Gives the JSON form of the chart order line settings that ChartOrderParams holds. Moshi reads
 * and writes it through a generated adapter, and each property maps to a JSON key of the same
 * name.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width

/**
 * When a key is missing, Moshi's generated adapter uses the Kotlin default. An explicit null is
 * kept as null for fontSize and the five flags, because those types are nullable. For the non-null
 * color, line and position fields, an explicit null makes parsing throw.
 */
@JsonClass(generateAdapter = true)
data class ChartOrderParamsDto(
    @Json(name = "buyColor") val buyColor: Color = Color.ChartOrderBuy,
    @Json(name = "sellColor") val sellColor: Color = Color.ChartOrderSell,
    @Json(name = "textBuyColor") val textBuyColor: Color = Color.ChartOrderBuy,
    @Json(name = "textSellColor") val textSellColor: Color = Color.ChartOrderSell,
    @Json(name = "lineType") val lineType: LineType = LineType.DEFAULT,
    @Json(name = "lineWidth") val lineWidth: Width = Width.DEFAULT,
    @Json(name = "fontSize") val fontSize: Int? = 10,
    @Json(name = "textPosition") val textPosition: ShapeTitlePosition = ShapeTitlePosition.DEFAULT,
    @Json(name = "bold") val bold: Boolean? = false,
    @Json(name = "italic") val italic: Boolean? = false,
    @Json(name = "showAmount") val showAmount: Boolean? = true,
    @Json(name = "showTotal") val showTotal: Boolean? = false,
    @Json(name = "showAsset") val showAsset: Boolean? = true
)
