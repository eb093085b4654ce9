/*
 * Turns a websocket trade DTO into a UserTrade, or gives null when any field the trade cannot do
 * without is missing. Identity, price, size, side and time must be present. Display names and
 * precisions have fallbacks, while total, type and fee fields pass through as they are.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import com.zalveria.android.network.websocket.entity.dto.UserTradeDto
import java.math.BigDecimal
import java.util.Date

data class UserTrade(
    val tradeId: String,
    val orderId: String,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolName: String,
    val pricePrecision: Int,
    val sizePrecision: Int,
    val price: BigDecimal,
    val amount: BigDecimal,
    val total: BigDecimal?,
    val type: OrderType?,
    val side: OrderSide,
    val time: Date,
    val feeRate: BigDecimal?,
    val feeCost: BigDecimal?
) {
    companion object {
        /**
         * Each `?: return null` aborts the whole build, so one missing required field drops the
         * trade rather than throwing.
         */
        fun createFrom(dto: UserTradeDto): UserTrade? {
            val exchange = dto.exchange ?: return null
            val symbol = dto.symbol ?: return null
            // Precision prefers the DTO value and falls back to the scale of the number itself.
            // Price 101.25 with no pricePrecision gives 2; if both are null the result is null.
            return UserTrade(
                tradeId = dto.tradeId ?: return null,
                orderId = dto.orderId ?: return null,
                instrumentId = InstrumentId(
                    exchange = exchange,
                    symbol = symbol,
                ),
                // Display names fall back to the raw exchange and symbol ids
                exchangeName = dto.exchangeName ?: exchange,
                symbolName = dto.symbolName ?: symbol,
                pricePrecision = dto.pricePrecision ?: dto.price?.scale() ?: return null,
                sizePrecision = dto.sizePrecision ?: dto.amount?.scale() ?: return null,
                price = dto.price ?: return null,
                amount = dto.amount ?: return null,
                total = dto.total,
                type = dto.type,
                side = dto.side ?: return null,
                time = dto.time ?: return null,
                feeRate = dto.feeRate,
                feeCost = dto.feeCost,
            )
        }
    }
}
