/*
 * Thin pass-through over the proxy's market endpoints. Each member forwards its arguments
 * unchanged and returns the deserialized reply. Optional arguments such as sort, limit or period
 * reach the proxy as null when omitted. The markets property sends a new request on every read.
 */
package org.knowm.xchange.timex.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.timex.dto.marketdata.TimexMarket
import org.knowm.xchange.timex.dto.marketdata.TimexOrderBookResponse
import org.knowm.xchange.timex.dto.marketdata.TimexTicker
import org.knowm.xchange.timex.dto.marketdata.TimexTrade

open class TimexMarketDataServiceRaw(
        exchange: Exchange
) : TimexBaseService(exchange) {

    fun getTrades(market: String,
                  sort: String?,
                  by: String?,
                  from: String?,
                  till: String?,
                  limit: Int?): List<TimexTrade> {
        return timex.getTrades(market, sort, by, from, till, limit)
    }

    val markets: List<TimexMarket>
        get() = timex.getMarkets()

    fun getOrderbook(market: String, limit: Int?): TimexOrderBookResponse {
        return timex.getOrderbook(market, limit)
    }

    /**
     * period defaults to null, which is how getTicker in the polling service calls it.
     */
    fun getTickers(market: String, period: String? = null): List<TimexTicker> {
        return timex.getTickers(market, period)
    }
}
