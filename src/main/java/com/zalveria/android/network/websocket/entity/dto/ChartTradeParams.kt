/*
 * Holds trade-marker display options for a chart as a Parcelable. Every property is non-null and
 * falls back to a default buy colour, sell colour, point shape and width.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Width
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class ChartTradeParams(
    val buyColor: Color = Color.ChartTradeBuy,
    val sellColor: Color = Color.ChartTradeSell,
    val pointType: ChartTradePointType = ChartTradePointType.Triangle,
    val pointWidth: Width = Width.Medium,
) : Parcelable
