/*
 * Maps the generic polling trade interface onto the raw Kucoin calls inherited from
 * KucoinTradeServiceRawV2. Each implemented method converts XChange inputs, such as a currency
 * pair turned into a Kucoin symbol, calls one raw method, and maps the reply back to XChange types
 * through the imported to* extension functions. The class keeps no state of its own.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.dto.Order
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.dto.trade.MarketOrder
import org.knowm.xchange.dto.trade.OpenOrders
import org.knowm.xchange.dto.trade.UserTrades
import org.knowm.xchange.exceptions.ExchangeException
import org.knowm.xchange.kucoin.dto.trading.NewOrderParams
import org.knowm.xchange.kucoin.toKucoinOrderSide
import org.knowm.xchange.kucoin.toKucoinSymbol
import org.knowm.xchange.kucoin.toOpenOrders
import org.knowm.xchange.kucoin.toUserTrades
import org.knowm.xchange.service.polling.trade.NewPollingTradeService
import org.knowm.xchange.service.polling.trade.params.DefaultOpenOrderParamCurrencyPair
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams
import org.knowm.xchange.service.polling.trade.params.orders.CancelOrderParams
import org.knowm.xchange.service.polling.trade.params.orders.OpenOrderParams
import java.util.UUID

class KucoinTradeServiceV2(exchange: Exchange) : KucoinTradeServiceRawV2(exchange), NewPollingTradeService {

    override fun getOrder(vararg orderIds: String?): Collection<Order> {
        TODO("not implemented")
    }

    override fun cancelOrder(orderParams: CancelOrderParams?): Boolean {
        TODO("not implemented")
    }

    override fun getOpenOrders(orderParams: OpenOrderParams): OpenOrders {
        // Only this params type carries the currency pair read below, so any other type is
        // rejected rather than ignored.
        if (orderParams !is DefaultOpenOrderParamCurrencyPair) {
            throw ExchangeException("Not supported order params instance")
        }
        // A null pair leaves the symbol null instead of failing, and that null is passed on
        // unchanged.
        val symbol = orderParams.currencyPair?.let {
            it.toKucoinSymbol()
        }

        val activeOrders100 = getActiveOrders100(symbol)
        return activeOrders100.toOpenOrders()
    }

    override fun getOpenOrders(): OpenOrders {
        val activeOrders100 = getActiveOrders100()
        return activeOrders100.toOpenOrders()
    }

    override fun placeMarketOrder(marketOrder: MarketOrder?): String {
        TODO("not implemented")
    }

    override fun placeLimitOrder(limitOrder: LimitOrder): String {
        val symbol = limitOrder.currencyPair.toKucoinSymbol()
        // The order id, or a fresh random id when it has none, is sent as the client order id.
        val clientOid = limitOrder.id ?: UUID.randomUUID().toString()
        // A null order type throws here, before any request is sent.
        val side = limitOrder.type?.toKucoinOrderSide() ?: throw ExchangeException("Kucoin order side required")
        val price = limitOrder.limitPrice
        val size = limitOrder.tradableAmount
        return placeOrder(symbol, clientOid, side, price, size).orderId
    }

    /**
     * Takes Kucoin-specific parameters directly and skips the LimitOrder conversion.
     */
    fun placeKucoinOrder(params: NewOrderParams): String {
        return placeOrder(params).orderId
    }

    override fun cancelOrder(orderId: String): Boolean {
        // The cancel counts as successful only when the returned ids include this one, so a reply
        // that leaves it out gives false.
        return cancelKucoinOrder(orderId).contains(orderId)
    }

    override fun getTradeHistory(params: TradeHistoryParams?): UserTrades {
        // Null or any other params type falls back to defaults, so filters from other param
        // classes are dropped.
        val kucoinTradeHistoryParamsV2 = if(params is KucoinTradeHistoryParamsV2) {
            params
        }
        else {
            KucoinTradeHistoryParamsV2()
        }

        // Destructuring follows the component order of KucoinTradeHistoryParamsV2, so reordering
        // its properties would pass the wrong values to getFills.
        val (pageNum, pageSize, pair) = kucoinTradeHistoryParamsV2
        val fills = getFills(pageNum, pageSize, pair?.toKucoinSymbol())
        return fills.toUserTrades()
    }

    override fun createTradeHistoryParams(): KucoinTradeHistoryParamsV2 {
        return KucoinTradeHistoryParamsV2()
    }
}
