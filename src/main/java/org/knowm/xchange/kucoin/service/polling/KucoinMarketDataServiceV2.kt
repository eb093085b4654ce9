/*
 * Adapts the raw market-data calls to the generic PollingMarketDataService: each method makes one
 * raw request and converts the result with an extension such as toTicker, toOrderBook or toTrades,
 * handing over the requested pair for the generic DTO. The vararg args and TradesParams are never
 * read.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.dto.marketdata.OrderBook
import org.knowm.xchange.dto.marketdata.Ticker
import org.knowm.xchange.dto.marketdata.Trades
import org.knowm.xchange.kucoin.toOrderBook
import org.knowm.xchange.kucoin.toTicker
import org.knowm.xchange.kucoin.toTrades
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService
import org.knowm.xchange.service.polling.marketdata.TradesParams
import java.io.IOException

class KucoinMarketDataServiceV2(exchange: Exchange) : KucoinMarketDataServiceRawV2(exchange),
                                                      PollingMarketDataService {

    @Throws(IOException::class)
    override fun getExchangeSymbols(): List<CurrencyPair> {
        // Each symbol entry becomes a pair of its base and quote currency, e.g. base ETH with
        // quote BTC gives ETH/BTC.
        return getKucoinSymbols().map { CurrencyPair(it.baseCurrency, it.quoteCurrency) }
    }

    @Throws(IOException::class)
    override fun getTicker(currencyPair: CurrencyPair, vararg args: Any?): Ticker {
        return getKucoinTicker(currencyPair).toTicker(currencyPair)
    }

    @Throws(IOException::class)
    override fun getOrderBook(currencyPair: CurrencyPair, vararg args: Any?): OrderBook {
        return getOrderBook100(currencyPair).toOrderBook(currencyPair)
    }

    @Throws(IOException::class)
    override fun getTrades(currencyPair: CurrencyPair, vararg args: Any?): Trades {
        return getTrageHistories(currencyPair).toTrades(currencyPair)
    }

    @Throws(IOException::class)
    override fun getTrades(currencyPair: CurrencyPair, parameters: TradesParams?): Trades {
        return getTrageHistories(currencyPair).toTrades(currencyPair)
    }
}
