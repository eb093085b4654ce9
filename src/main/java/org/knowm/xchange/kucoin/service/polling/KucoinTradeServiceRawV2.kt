/*
 * Signed trading calls: each passes the inherited key, signer, nonce factory and passphrase to the
 * proxy, unwraps the reply with takeIfSuccess, and turns KucoinException into ExchangeException
 * with the same message and cause. List endpoints return only the items of the page-wrapped reply,
 * and cancel returns the cancelled ids.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.exceptions.ExchangeException
import org.knowm.xchange.kucoin.dto.KucoinException
import org.knowm.xchange.kucoin.dto.takeIfSuccess
import org.knowm.xchange.kucoin.dto.trading.KucoinFill
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderId
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderSide
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderType
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderV2
import org.knowm.xchange.kucoin.dto.trading.NewOrderParams
import java.io.IOException
import java.math.BigDecimal

open class KucoinTradeServiceRawV2(exchange: Exchange) : KucoinBaseServiceV2(exchange) {

    @Throws(IOException::class)
    fun getActiveOrders100(symbol: String? = null): List<KucoinOrderV2> {
        try {
            // Always asks for status active with a page size of 100; symbol is optional and
            // defaults to null.
            return kucoin.getOrders(apiKey, signatureCreator, exchange.nonceFactory, passphrase,
                                    pageSize = 100, status = "active", symbol = symbol).takeIfSuccess().items
        } catch (e: KucoinException) {
            throw ExchangeException(e.message, e)
        }
    }

    @Throws(IOException::class)
    fun placeOrder(params: NewOrderParams): KucoinOrderId {
        try {
            return kucoin.placeOrder(apiKey, signatureCreator, exchange.nonceFactory, passphrase, params).takeIfSuccess()
        } catch (e: KucoinException) {
            throw ExchangeException(e.message, e)
        }
    }

    @Throws(IOException::class)
    fun placeOrder(symbol: String, clientOrderId: String, side: KucoinOrderSide, price: BigDecimal, size: BigDecimal): KucoinOrderId {
        // Always builds a limit order and sends it through the overload above, so error wrapping
        // happens there.
        return placeOrder(NewOrderParams(clientOrderId, side, symbol, KucoinOrderType.limit.requestName,
                                         price = price, size = size))
    }

    @Throws(IOException::class)
    fun cancelKucoinOrder(orderId: String): List<String> {
        try {
            // The reply lists the ids the exchange reports as cancelled for this orderId.
            return kucoin.cancelOrder(apiKey, signatureCreator, exchange.nonceFactory, passphrase, orderId).takeIfSuccess().cancelledOrderIds
        } catch (e: KucoinException) {
            throw ExchangeException(e.message, e)
        }
    }

    @Throws(IOException::class)
    fun getFills(currentPage: Int, pageSize: Int, symbol: String? = null): List<KucoinFill> {
        try {
            // currentPage and pageSize go to the endpoint unchecked, and only the items of that
            // one page are returned; further pages need more calls.
            return kucoin.getFills(apiKey, signatureCreator, exchange.nonceFactory, passphrase, currentPage, pageSize,
                                   symbol = symbol).takeIfSuccess().also { println(it) }.items
        } catch (e: KucoinException) {
            throw ExchangeException(e.message, e)
        }
    }
}
