package org.knowm.xchange.deribit.service.poling

import java.math.BigDecimal

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.deribit.DeribitAdapter
import org.knowm.xchange.deribit.dto.trade.DeribitOrderExpire
import org.knowm.xchange.deribit.dto.trade.DeribitOrderParams
import org.knowm.xchange.deribit.dto.trade.DeribitOrderType
import org.knowm.xchange.dto.Order
import org.knowm.xchange.dto.trade.LimitOrder
import org.knowm.xchange.dto.trade.MarketOrder
import org.knowm.xchange.dto.trade.OpenOrders
import org.knowm.xchange.dto.trade.UserTrades
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException
import org.knowm.xchange.service.polling.trade.PollingTradeService
import org.knowm.xchange.service.polling.trade.params.DefaultTradeHistoryParamCurrencyPair
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams

/**
 * Deribit trade service
 */
class DeribitTradeService(exchange: Exchange) : DeribitTradeServiceRaw(exchange), PollingTradeService {

    /**
     * Get the open orders via authenticated request.
     *
     * @return The Deribit open orders.
     * @throws IOException
     */
    override fun getOpenOrders(): OpenOrders = deribitLimitOpenOrders.let {
        // Combines limit and stop open orders into one OpenOrders. The two lists are fetched in
        // separate requests.
        DeribitAdapter.adaptOpenOrders(it, deribitStopOpenOrders)
    }

    /**
     * Submit a simple market order.
     *
     * @param marketOrder market order
     * @return Deribit order id
     * @throws IOException
     */
    override fun placeMarketOrder(marketOrder: MarketOrder): String? = LimitOrder(
        marketOrder.type,
        marketOrder.tradableAmount,
        marketOrder.currencyPair,
        marketOrder.id,
        marketOrder.timestamp,
        null
    ).let {
        // A market order is carried as a LimitOrder with a null price, and the market type tells
        // the exchange to ignore the price.
        placeDeribitOrder(it, DeribitOrderType.market, DeribitOrderParams())
    }

    /**
     * Submit a simple Limit order.
     *
     * @param order limit order
     * @return Deribit order id
     * @throws IOException
     */
    override fun placeLimitOrder(order: LimitOrder): String? = order.let {
        // Limit orders stay open until cancelled.
        placeDeribitOrder(
            it,
            DeribitOrderType.limit,
            DeribitOrderParams(
                DeribitOrderExpire.good_till_cancel
            )
        )
    }


    /**
     * Cancel a order on the exchange.
     *
     * @param orderId order id
     * @return if order successfully cancelled
     * @throws IOException
     */
    override fun cancelOrder(orderId: String): Boolean {
        // Delegates to the raw cancel.
        return cancelDeribitOrder(orderId)
    }

    /**
     * Get the trade history from the exchange for all instruments.
     *
     * @param params history params
     * @return UserTrades
     * @throws IOException
     */
    override fun getTradeHistory(params: TradeHistoryParams?): UserTrades = "all".let {
        // The params argument is ignored, and history is always requested for "all" instruments.
        DeribitAdapter.adaptTradeHistory(getDeribitTradeHistory(it), exchange)
    }

    /**
     * @return instance of DefaultTradeHistoryParamCurrencyPair
     */
    override fun createTradeHistoryParams(): TradeHistoryParams {
        // Supplies a currency-pair params object, although getTradeHistory does not read it.
        return DefaultTradeHistoryParamCurrencyPair()
    }

    override fun getOrder(vararg ids: String): MutableCollection<Order> {
        // Always throws.
        throw NotYetImplementedForExchangeException()
    }

    /**
     * Closes by placing an order on the given side. With no price it places a market order,
     * otherwise a limit order. It returns true when an order id comes back.
     */
    fun closeDeribitPosition(
        type: Order.OrderType, size: BigDecimal, pair: CurrencyPair, price: BigDecimal?
    ): Boolean = if (price == null) {
        placeMarketOrder(MarketOrder(type, size, pair, null, null)) != null
    } else {
        placeLimitOrder(LimitOrder(type, size, pair, null, null, price)) != null
    }

    fun getDeribitOpenPositions(): MutableList<LimitOrder> = DeribitAdapter.adaptPositions(positions)

    /**
     * Fetches at most 100 funding records.
     */
    fun getDeribitFundingHistory(): MutableList<LimitOrder> = DeribitAdapter.adaptFundings(getFundingHistory(100).result)

    fun placeDeribitOrder(order: LimitOrder, type: DeribitOrderType, params: DeribitOrderParams): String? =
        (if (order.type == Order.OrderType.BID) "buy" else "sell").let {
            // Returns null when the response has no result.
            placeOrder(
                it, DeribitAdapter.adaptPairToSymbol(order.currencyPair), order.tradableAmount, order.limitPrice, type, params
            ).result?.orderId
        }
}
