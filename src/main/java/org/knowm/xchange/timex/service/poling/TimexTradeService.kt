/*
 * Maps the generic polling trade calls onto the raw Timex calls inherited from
 * TimexTradeServiceRaw and converts the results with TimexAdapters. Each query works only with one
 * specific parameter class and returns null or false for any other, so callers must build params
 * of the matching type, for example through createTradeHistoryParams. Both market and limit orders
 * go through the inherited placeOrder as LimitOrder objects, and the order type and expiry are
 * chosen here.
 */
package org.knowm.xchange.timex.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.dto.Order
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.dto.trade.MarketOrder
import org.knowm.xchange.dto.trade.OpenOrders
import org.knowm.xchange.dto.trade.UserTrades
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException
import org.knowm.xchange.service.polling.trade.NewPollingTradeService
import org.knowm.xchange.service.polling.trade.params.DefaultCancelOrderParamWithPayload
import org.knowm.xchange.service.polling.trade.params.DefaultOpenOrderParamCurrencyPair
import org.knowm.xchange.service.polling.trade.params.DefaultTradeHistoryParamCurrencyPair
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams
import org.knowm.xchange.service.polling.trade.params.orders.CancelOrderParams
import org.knowm.xchange.service.polling.trade.params.orders.OpenOrderParams
import org.knowm.xchange.timex.TimexAdapters
import org.knowm.xchange.timex.dto.trade.TimexOrderExpire
import org.knowm.xchange.timex.dto.trade.TimexOrderType
import java.io.IOException

class TimexTradeService(exchange: Exchange) : TimexTradeServiceRaw(exchange), NewPollingTradeService {


    @Throws(IOException::class)
    override fun cancelOrder(orderParams: CancelOrderParams?): Boolean {
        // Only this param class carries the symbol and the flag the raw cancel needs, and its
        // payload is passed as the cancel flag, so it must be a Boolean.
        if(orderParams is DefaultCancelOrderParamWithPayload) {
            return cancelTimexOrder(orderParams.orderId, orderParams.symbol, orderParams.payload as Boolean)
        }
        return false
    }

    @Throws(IOException::class)
    override fun getOpenOrders(params: OpenOrderParams?): OpenOrders? {
        // Orders are listed one pair at a time, so any other param type yields null.
        if (params !is DefaultOpenOrderParamCurrencyPair)
            return null
        val orders = getUserOrders(params.currencyPair)
        val adaptUserOrders = TimexAdapters.adaptUserOrders(orders,params.currencyPair)
        return adaptUserOrders
    }


    @Throws(IOException::class)
    override fun getOpenOrders(): OpenOrders? {
        return null
    }

    @Throws(IOException::class)
    override fun getOrder(vararg orderIds: String?): MutableCollection<Order>? {
        return null
    }

    /** Place a market order on the exchange.  */

    @Throws(IOException::class)
    override fun placeMarketOrder(market: MarketOrder): String {

        // The market order is rewrapped as a LimitOrder with its type, amount and pair and the
        // other fields null, and it is sent with type MARKET and no expiry, so the time-in-force
        // stays null.
        val order = LimitOrder(market.type, market.tradableAmount, market.currencyPair, null, null, null)
        val orderId = placeOrder(order, TimexOrderType.MARKET)
        return orderId
    }

    /** Place a limit order on the exchange.  */

    @Throws(IOException::class)
    override fun placeLimitOrder(limitOrder: LimitOrder): String {
        // Limit orders are always sent as GTD, which placeOrder turns into 86,400 seconds of
        // time-in-force.
        val orderId = placeOrder(limitOrder, TimexOrderType.LIMIT, TimexOrderExpire.GTD)
        return orderId
    }

    @Throws(IOException::class)
    override fun cancelOrder(orderId: String): Boolean {
        throw NotYetImplementedForExchangeException()
    }


    @Throws(IOException::class)
    override fun getTradeHistory(params: TradeHistoryParams?): UserTrades? {
        if(params is DefaultTradeHistoryParamCurrencyPair) {
            // At most 100 records are requested, and the adapter uses the exchange metadata to
            // build UserTrades.
            val userTrades = getTimexHistory(params.currencyPair, 100)
            val userTradesResult = TimexAdapters.adaptHistory(userTrades, this.exchange.metaData)
            return userTradesResult
        }
        return null
    }


    override fun createTradeHistoryParams(): TradeHistoryParams {
        // This is the only history param class getTradeHistory accepts, and its pair must be set
        // before use.
        return DefaultTradeHistoryParamCurrencyPair()

    }

    @Throws(IOException::class)
    fun placeTimexOrder(order : LimitOrder, type : TimexOrderType, expire: TimexOrderExpire? = null): String {
        return placeOrder(order, type, expire)
    }

}
