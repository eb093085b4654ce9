/*
 * Converts a TradeModel into an ExchangeTradeModel. It maps the order side to a trade type and
 * copies the id, price, size, total and time unchanged.
 */
@file:JvmName("ExchangeTradeModelKt")

package com.zalveria.android.model

import com.zalveria.android.model.entities.TradeModel
import com.zalveria.android.model.enums.OrderSide

/**
 * isEven comes from the caller and is not derived from the trade.
 */
fun TradeModel.toExchangeTradeModel(isEven: Boolean): ExchangeTradeModel {
    // Buy maps to Bid and Sell maps to Ask. Any other side maps to Unspecified.
    val type = when (this.side) {
        OrderSide.Buy -> ExchangeTradeType.Bid
        OrderSide.Sell -> ExchangeTradeType.Ask
        else -> ExchangeTradeType.Unspecified
    }
    return ExchangeTradeModel(
        tradeId = tradeId,
        type = type,
        price = price,
        size = size,
        total = total,
        timestamp = time,
        isEven = isEven
    )
}
