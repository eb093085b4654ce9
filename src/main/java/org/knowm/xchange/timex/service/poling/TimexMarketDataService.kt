/*
 * Adapts the raw market endpoints to the generic polling market-data interface. Each method passes
 * the pair's string form as the market name and converts the reply through TimexAdapters. Optional
 * varargs may carry a numeric limit or TradesParams; other arguments are ignored and defaults
 * apply.
 */
package org.knowm.xchange.timex.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.dto.marketdata.OrderBook
import org.knowm.xchange.dto.marketdata.Ticker
import org.knowm.xchange.dto.marketdata.Trades
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService
import org.knowm.xchange.service.polling.marketdata.TradesParams
import org.knowm.xchange.timex.TimexAdapters

class TimexMarketDataService(
        exchange: Exchange
) : TimexMarketDataServiceRaw(exchange), PollingMarketDataService {

    override fun getExchangeSymbols(): List<CurrencyPair> {
        return TimexAdapters.adaptMarkets(markets)
    }

    override fun getOrderBook(pair: CurrencyPair, vararg args: Any): OrderBook {
        // Defaults to 100 entries
        var limit = 100
        // Only a Number in the first position overrides the default: passing 50L gives a limit of
        // 50, while a String leaves it at 100.
        if (args.isNotEmpty() && args[0] is Number) {
            limit = (args[0] as Number).toInt()
        }
        return TimexAdapters.adaptOrderbook(getOrderbook(pair.toString(), limit), pair)
    }

    override fun getTicker(pair: CurrencyPair, vararg args: Any): Ticker {
        // The ticker period is left at the raw layer's default of null.
        return TimexAdapters.adaptTicker(getTickers(pair.toString()), pair)
    }

    override fun getTrades(pair: CurrencyPair, vararg args: Any?): Trades {
        var from: String? = null
        var limit = 100

        if (args.isNotEmpty() && args[0] is TradesParams) {
            val params = args[0] as TradesParams
            val paramsLimit = params.limit
            if (paramsLimit != null) {
                // Caps the count at 1000: a request for 5000 becomes 1000, 300 stays 300, and a
                // null limit keeps 100.
                if (paramsLimit > 1000) limit = 1000 else limit = paramsLimit
            }
            val afterDate = params.afterDate
            if (afterDate != null) {
                from = TimexAdapters.formatTimestamp(afterDate)
            }
        }
        // Asks for trades newest first, sorted by timestamp, starting from afterDate when it is
        // given, with no upper bound.
        val trades = getTrades(pair.toString(), "DESC", "timestamp", from, null, limit)
        return TimexAdapters.adaptTrades(trades, pair, exchange.metaData)
    }

    override fun getTrades(currencyPair: CurrencyPair, params: TradesParams): Trades {
        // Forwards to the vararg overload with params as the first argument and null as the
        // second.
        return getTrades(currencyPair, params, null)
    }

}
