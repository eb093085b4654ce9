/*
 * Wraps the Deribit proxy for trading calls: open limit and stop orders, trade history, positions,
 * funding history, and placing and cancelling orders. Every call sends the `signature` from the
 * base service. Most calls then pass the raw response to `handleError` before unwrapping `result`,
 * so callers get the payload rather than the response envelope.
 */
package org.knowm.xchange.deribit.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.deribit.dto.trade.DeribitFundingHistoryResponse
import org.knowm.xchange.deribit.dto.trade.DeribitLimitUserOrder
import org.knowm.xchange.deribit.dto.trade.DeribitOrderParams
import org.knowm.xchange.deribit.dto.trade.DeribitOrderType
import org.knowm.xchange.deribit.dto.trade.DeribitPlaceOrderResponse
import org.knowm.xchange.deribit.dto.trade.DeribitPosition
import org.knowm.xchange.deribit.dto.trade.DeribitUserTrade
import java.io.IOException
import java.math.BigDecimal

open class DeribitTradeServiceRaw(exchange: Exchange) : DeribitBaseService(exchange) {

    /**
     * Fetches open orders filtered by the "limit" type constant. The response goes through
     * `handleError` before its `result` list is returned.
     */
    val deribitLimitOpenOrders: List<DeribitLimitUserOrder>
        @Throws(IOException::class)
        get() {
            val limitOpenOrders =
                this.deribit.getLimitOpenOrders(signature, ORDER_TYPE_LIMIT)
            handleError(limitOpenOrders)
            return limitOpenOrders.result
        }

    /**
     * Sends the stop-order type constant and a fixed 1000 as the last argument, then returns
     * `result` directly.
     */
    val deribitStopOpenOrders: List<List<String>>
        @Throws(IOException::class)
        get() = deribit.getStopOpenOrders(signature, ORDER_TYPE_STOP, 1000).result

    /**
     * `count` defaults to 1000 and `tradeId` defaults to null, so a caller can pass only the
     * instrument.
     */
    @Throws(IOException::class)
    fun getDeribitTradeHistory(
        instrument: String, count: Int? = 1000,
        tradeId: Int? = null
    ): List<DeribitUserTrade> {
        val tradeHistory = deribit.getTradeHistory(signature, instrument, count, tradeId)
        handleError(tradeHistory)
        return tradeHistory.result
    }

    @Throws(IOException::class)
    fun getPositions(): List<DeribitPosition> {
        val positions = deribit.getPositions(signature)
        handleError(positions)
        return positions.result
    }

    @Throws(IOException::class)
    fun getFundingHistory(count: Int): DeribitFundingHistoryResponse {
        val fundingHistory = deribit.getFundingHistory(signature, count)
        handleError(fundingHistory)
        return fundingHistory.result
    }

    /**
     * Enum-valued optional params are sent as their `name`, or null when unset. Both the
     * `quantity` argument and `params.amount` are forwarded, as separate positions in the request.
     */
    @Throws(IOException::class)
    fun placeOrder(side: String, pair: String, quantity: BigDecimal, price: BigDecimal?, type: DeribitOrderType, params: DeribitOrderParams): DeribitPlaceOrderResponse {
        val response = deribit.placeNewOrder(signature, side, pair,
                quantity, params.amount, price,
                type.name, params.expire?.name, params.trigger?.name,
                params.postOnly, params.stopPx, params.adv?.name,
                params.showAmount, params.maxShow)
        handleError(response)
        return response.result
    }

    @Throws(IOException::class)
    fun cancelDeribitOrder(orderId: String): Boolean {
        this.handleError(deribit.cancelOrder(signature, orderId))
        return true
    }

    /**
     * These literals are passed to the proxy unchanged as order-type filters.
     */
    companion object {
        private const val ORDER_TYPE_LIMIT = "limit"
        private const val ORDER_TYPE_STOP = "ftu_so"
    }
}
