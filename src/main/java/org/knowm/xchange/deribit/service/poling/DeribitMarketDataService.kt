/*
 * Market data service: each method fetches raw data through the inherited Raw calls, which already
 * reject failed responses, and converts it with DeribitAdapter for the given pair. getTrades reads
 * an optional TradesParams to choose the trade count and the starting id.
 */
package org.knowm.xchange.deribit.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.deribit.DeribitAdapter
import org.knowm.xchange.dto.marketdata.OrderBook
import org.knowm.xchange.dto.marketdata.Ticker
import org.knowm.xchange.dto.marketdata.Trades
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService
import org.knowm.xchange.service.polling.marketdata.TradesParams

class DeribitMarketDataService(exchange: Exchange)
    : DeribitMarketDataServiceRaw(exchange), PollingMarketDataService {

    override fun getExchangeSymbols (): MutableList<CurrencyPair> = instruments.let {
        DeribitAdapter.adaptInstruments(it)
    }

    override fun getTicker(currencyPair: CurrencyPair, vararg args: Any?): Ticker = getSummary(currencyPair).let {
        DeribitAdapter.adaptTicker(it, currencyPair)
    }

    override fun getOrderBook(currencyPair: CurrencyPair, vararg args: Any?): OrderBook = getOrderbook(currencyPair).let {
        DeribitAdapter.adaptOrderbook(it, currencyPair)
    }

    override fun getTrades(currencyPair: CurrencyPair, vararg args: Any?): Trades {
        // Stays null unless afterId is given; it is passed on as the since argument.
        var includeOld: Int? = null
        var count = 100 // default trade count
        if (args.isNotEmpty()) {
            if (args[0] is TradesParams) {
                (args[0] as TradesParams).let {
                    // The limit is capped at 100000: a limit of 250000 sends 100000, while a limit
                    // of 50 sends 50.
                    it.limit?.let { l-> count = if (l > 100000) 100000 else l.toInt() }
                    it.afterId?.let { i -> includeOld = i.toInt() }
                }
            }
        }
        return getLastTrades(currencyPair, includeOld, count).let {
            DeribitAdapter.adaptLastTrades(it, currencyPair)
        }
    }

    /**
     * Delegates to the vararg overload with args [parameters, null]; a null parameters fails the
     * TradesParams check, so the defaults apply.
     */
    override fun getTrades(currencyPair: CurrencyPair, parameters: TradesParams?): Trades = getTrades(currencyPair, parameters, null)
 }
