/*
 * A Parcelable value of thirteen non-null settings, each with a default, so ChartPositionParams()
 * alone yields a full set: ChartOrderBuy and ChartOrderSell colors, font size 10, amount at bottom
 * right and pnl at top right, neither bold nor italic, and all four show flags on. @Parcelize
 * generates the parcel writing and reading.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width

@Parcelize
data class ChartPositionParams(
    val longColor: Color = Color.ChartOrderBuy,
    val shortColor: Color = Color.ChartOrderSell,
    val lineType: LineType = LineType.DEFAULT,
    val lineWidth: Width = Width.DEFAULT,
    val fontSize: Int = 10,
    val amountPosition: ShapeTitlePosition = ShapeTitlePosition.BottomRight,
    val pnlPosition: ShapeTitlePosition = ShapeTitlePosition.TopRight,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val showAmount: Boolean = true,
    val showPnl: Boolean = true,
    val showAsset: Boolean = true,
    val showPercent: Boolean = true,
) : Parcelable
