/*
 * Plugs Deribit into the XChange BaseExchange life cycle. initServices builds the market data,
 * account and trade services, and each one holds this exchange. remoteInit then casts the market
 * data service to DeribitMarketDataServiceRaw, fetches instruments and stores metadata built by
 * DeribitAdapter, so it relies on initServices having run first. Nonces come from a current-time
 * factory. A set of futures instrument names is filled through addFututres and exposed by
 * getFuturesMap.
 */
package org.knowm.xchange.deribit

import java.io.IOException
import java.util.HashSet

import org.knowm.xchange.BaseExchange
import org.knowm.xchange.Exchange
import org.knowm.xchange.ExchangeSpecification
import org.knowm.xchange.deribit.service.poling.DeribitAccountService
import org.knowm.xchange.deribit.service.poling.DeribitMarketDataService
import org.knowm.xchange.deribit.service.poling.DeribitMarketDataServiceRaw
import org.knowm.xchange.deribit.service.poling.DeribitTradeService
import org.knowm.xchange.utils.nonce.CurrentTimeNonceFactory

import si.mazi.rescu.SynchronizedValueFactory

class DeribitExchange : BaseExchange(), Exchange {

  private val nonceFactory = CurrentTimeNonceFactory()

  private val futuresMap:HashSet<String> = HashSet()

  override fun initServices() {
    this.pollingMarketDataService = DeribitMarketDataService(exchange = this)
    this.pollingAccountService = DeribitAccountService(this)
    this.pollingTradeService = DeribitTradeService(this)
  }

  override fun getDefaultExchangeSpecification(): ExchangeSpecification {

    val exchangeSpecification = ExchangeSpecification(this.javaClass.canonicalName)
    exchangeSpecification.sslUri = "https://www.deribit.com"
    exchangeSpecification.exchangeName = "deribit"
    exchangeSpecification.host = "www.deribit.com"
    exchangeSpecification.port = 80

    return exchangeSpecification
  }

  override fun remoteInit() {
    try {
      // An IOException here is only printed, so metaData keeps whatever value it had and startup
      // continues.
      val instruments = (this.pollingMarketDataService as DeribitMarketDataServiceRaw).getInstruments()
      this.metaData = DeribitAdapter.adaptMetadata(instruments, this)
    } catch (e: IOException) {
      e.printStackTrace()
    }

  }

  override fun getNonceFactory(): SynchronizedValueFactory<Long> = nonceFactory

  /**
   * Returns false when the name is already in the set, because HashSet.add ignores duplicates.
   */
  fun addFututres(instrument: String):Boolean{
      return futuresMap.add(instrument)
  }

  fun getFuturesMap() = futuresMap


 }
