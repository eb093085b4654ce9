/*
 * Wires the Timex services into the exchange lifecycle. initServices creates the market-data,
 * account and trade polling services, each bound to this exchange. remoteInit then fetches the
 * market list through the market-data service and rebuilds the metadata, which gives the adapters
 * per-pair scales. remoteInit relies on initServices having run first, because it reads and casts
 * the market-data service.
 */
package org.knowm.xchange.timex

import java.io.IOException
import org.knowm.xchange.BaseExchange
import org.knowm.xchange.Exchange
import org.knowm.xchange.ExchangeSpecification
import org.knowm.xchange.timex.dto.marketdata.TimexMarket
import org.knowm.xchange.timex.service.poling.TimexAccountService
import org.knowm.xchange.timex.service.poling.TimexMarketDataService
import org.knowm.xchange.timex.service.poling.TimexMarketDataServiceRaw
import org.knowm.xchange.timex.service.poling.TimexTradeService
import org.knowm.xchange.utils.nonce.CurrentTimeNonceFactory
import si.mazi.rescu.SynchronizedValueFactory

/***
 * Main class for the Timex
 */
class TimexExchange : BaseExchange(), Exchange {

    /**
     * Nonces come from the current time, and the one factory instance is returned for every
     * request.
     */
    private val nonceFactory = CurrentTimeNonceFactory()

    public override fun initServices() {

        this.pollingMarketDataService = TimexMarketDataService(this)
        this.pollingAccountService = TimexAccountService(this)
        this.pollingTradeService = TimexTradeService(this)

    }

    override fun getDefaultExchangeSpecification(): ExchangeSpecification {

        val exchangeSpecification = ExchangeSpecification(this.javaClass.canonicalName)
        exchangeSpecification.sslUri = "https://backend-sidechain-stage.time-x.io"
        exchangeSpecification.exchangeName = "timex"
        exchangeSpecification.setHost("backend-sidechain-stage.time-x.io")
        exchangeSpecification.setPort(80)
        return exchangeSpecification

    }

    override fun remoteInit() {

        try {
            // The cast assumes the market-data service created in initServices is a
            // TimexMarketDataServiceRaw. Reading markets calls its getMarkets accessor.
            val markets : List<TimexMarket> = (this.pollingMarketDataService as TimexMarketDataServiceRaw).markets
            this.metaData = TimexAdapters.adaptMetaData(this.metaData, markets)
        } catch (e: IOException) {
            // On an I/O failure the earlier metadata stays in place, so the adapters fall back to
            // a scale of 8 for pairs they cannot find.
            e.printStackTrace()
        }

    }

    override fun getNonceFactory(): SynchronizedValueFactory<Long> {
        return this.nonceFactory
    }


}
