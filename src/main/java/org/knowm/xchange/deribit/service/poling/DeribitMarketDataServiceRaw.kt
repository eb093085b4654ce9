/*
 * Raw market data calls: each one maps the pair to a Deribit symbol with DeribitAdapter where
 * needed, calls the REST proxy, passes the response to handleError and returns its result.
 */
package org.knowm.xchange.deribit.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.CurrencyPair
import org.knowm.xchange.deribit.DeribitAdapter
import org.knowm.xchange.deribit.dto.marketdata.DeribitInstrument
import org.knowm.xchange.deribit.dto.marketdata.DeribitOrderbook
import org.knowm.xchange.deribit.dto.marketdata.DeribitTicker
import org.knowm.xchange.deribit.dto.marketdata.DeribitTrade

open class DeribitMarketDataServiceRaw(exchange: Exchange)
    : DeribitBaseService(exchange) {

    /**
     * A computed getter, so every read makes a new request.
     */
    val instruments: MutableList<DeribitInstrument> get() = deribit.getInstruments().let {
        handleError(it)
        it.result
    }

    fun getOrderbook(pair: CurrencyPair): DeribitOrderbook  = deribit.getOrderbook(DeribitAdapter.adaptPairToSymbol(pair)).let {
        handleError(it)
        it.result
    }

    /**
     * since and count are forwarded as given, including null, and the returned list may be null.
     */
    fun getLastTrades(pair: CurrencyPair, since: Int?, count: Int?): MutableList<DeribitTrade>?
            = deribit.getLastTrades(DeribitAdapter.adaptPairToSymbol(pair), since, count).let {
        handleError(it)
        it.result
    }

    fun getSummary(pair: CurrencyPair): DeribitTicker = deribit.getSummary(DeribitAdapter.adaptPairToSymbol(pair)).let {
        handleError(it)
        it.result
    }
}
