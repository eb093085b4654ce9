/*
 * Holds the look of order lines drawn on a chart as one immutable value: the line and text colors
 * for buy and sell, the line style and width, the font size and title position, bold and italic,
 * and whether the amount, total and asset are shown. Parcelable lets Android pass it between
 * components.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChartOrderParams(
    val buyColor: Color,
    val sellColor: Color,
    val textBuyColor: Color,
    val textSellColor: Color,
    val lineType: LineType,
    val lineWidth: Width,
    val fontSize: Int,
    val textPosition: ShapeTitlePosition,
    val bold: Boolean,
    val italic: Boolean,
    val showAmount: Boolean,
    val showTotal: Boolean,
    val showAsset: Boolean
) : Parcelable {

    // Default order line appearance: buy/sell colors, 10pt text, amount and asset shown.
    @Suppress("unused")
    constructor() : this(
        Color.ChartOrderBuy,
        Color.ChartOrderSell,
        Color.ChartOrderBuy,
        Color.ChartOrderSell,
        LineType.DEFAULT,
        Width.DEFAULT,
        10,
        ShapeTitlePosition.DEFAULT,
        false,
        false,
        true,
        false,
        true
    )
}
