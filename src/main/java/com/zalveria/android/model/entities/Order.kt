/*
 * Builds a domain order from a websocket order dto. createFrom checks the fields it needs and
 * fills optional ones with fallbacks, returning null instead of throwing when a required value is
 * absent. The result joins exchange and symbol into an InstrumentId and keeps the price, stop
 * price and leverage exactly as the dto gives them, nulls included.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.OrderType
import com.zalveria.android.network.websocket.entity.dto.OrderDto
import java.math.BigDecimal
import java.util.Date

data class Order(
    val id: String,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolName: String,
    val pricePrecision: Int,
    val sizePrecision: Int,
    val price: BigDecimal?,
    val stopPrice: BigDecimal?,
    val amount: BigDecimal,
    val leverage: BigDecimal?,
    val status: OrderStatus,
    val type: OrderType,
    val side: OrderSide,
    val time: Date?,
) {

    companion object {

        // Returns null when a required field is missing from the dto.
        fun createFrom(dto: OrderDto): Order? {

            val exchange = dto.exchange ?: return null
            val symbol = dto.symbol ?: return null
            val id = dto.id ?: return null
            // Display names fall back to the raw exchange and symbol codes when the dto omits
            // them.
            val exchangeName = dto.exchangeName ?: exchange
            val symbolName = dto.symbolName ?: symbol
            // Precision falls back to the scale of the price. For example, a price of 12.3400 with
            // no pricePrecision gives 4, and if both are null the order is rejected.
            val pricePrecision = dto.pricePrecision ?: dto.price?.scale() ?: return null
            val sizePrecision = dto.sizePrecision ?: dto.amount?.scale() ?: return null
            val price = dto.price
            val stopPrice = dto.stopPrice
            val amount = dto.amount ?: return null
            val leverage = dto.leverage
            // Missing status and type default to New and Limit, while a missing side rejects the
            // order.
            val status = dto.status ?: OrderStatus.New
            val type = dto.type ?: OrderType.Limit
            val side = dto.side ?: return null
            val time = dto.time

            return Order(
                id = id,
                instrumentId = InstrumentId(exchange, symbol),
                exchangeName = exchangeName,
                symbolName = symbolName,
                pricePrecision = pricePrecision,
                sizePrecision = sizePrecision,
                price = price,
                stopPrice = stopPrice,
                amount = amount,
                leverage = leverage,
                status = status,
                type = type,
                side = side,
                time = time,
            )
        }
    }
}
