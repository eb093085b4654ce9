package com.zalveria.android.ui.xtrades

import com.zalveria.android.model.enums.OrderSide

/** One row of the market trades list (newest first): the trade's side and its texts as shown. */
data class ExchangeTrade(
    val id: Long,
    val side: OrderSide?,
    val timeText: String,
    val priceText: String,
    val amountText: String,
    val totalText: String,
)
