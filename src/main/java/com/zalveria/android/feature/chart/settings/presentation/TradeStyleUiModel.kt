/*
 * Trade parameters and the hover flag as one Parcelable, kept by the trade style editor in saved
 * instance state.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Parcelable
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeStyleUiModel(
    val tradeParams: ChartTradeParams,
    val hoverEnabled: Boolean,
) : Parcelable
