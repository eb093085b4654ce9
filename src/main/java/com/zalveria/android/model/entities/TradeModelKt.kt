/*
 * Maps network trade data to model objects, yielding null instead of an object whenever a required
 * field is absent.
 */
@file:JvmName("TradeModelKt")

package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.entity.dto.TradeDto
import com.zalveria.android.network.websocket.polling.event.TradesResponse

private const val MAX_TRADES_COLLECTION_SIZE = 500

/**
 * A null price, size or total makes the whole result null.
 */
fun TradeDto.toTradeModel(): TradeModel? {
    return TradeModel(
        price = price ?: return null,
        size = size ?: return null,
        total = total ?: return null,
        tradeId = tradeId,
        side = side,
        time = time
    )
}

/**
 * A null exchange, symbol or trades list gives null, but single incomplete trades are just
 * dropped; addedTrades always starts empty.
 */
fun TradesResponse.toTrades(): Trades? {
    return Trades(
        instrumentId = InstrumentId(
            exchange = exchange ?: return null,
            symbol = symbol ?: return null,
        ),
        trades = trades?.mapNotNull { it.toTradeModel() } ?: return null,
        addedTrades = emptyList(),
        time = time
    )
}
