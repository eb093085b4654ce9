/*
 * Connects the exchange to XChange: it supplies default connection settings, creates the trade,
 * account and market-data services, and hands out a single nonce factory that all of them share.
 */
package org.knowm.xchange.bitsane;

import org.knowm.xchange.BaseExchange;
import org.knowm.xchange.Exchange;
import org.knowm.xchange.ExchangeSpecification;
import org.knowm.xchange.bitsane.service.polling.BitsaneAccountService;
import org.knowm.xchange.bitsane.service.polling.BitsaneMarketDataService;
import org.knowm.xchange.bitsane.service.polling.BitsaneTradeService;
import org.knowm.xchange.utils.nonce.CurrentTimeNonceFactory;

import si.mazi.rescu.SynchronizedValueFactory;

public class BitsaneExchange extends BaseExchange implements Exchange {

  /**
   * One time-based nonce source per exchange instance, which every service reaches through
   * getNonceFactory instead of building its own.
   */
  SynchronizedValueFactory<Long> factory = new CurrentTimeNonceFactory();

  @Override
  public SynchronizedValueFactory<Long> getNonceFactory() {
    return factory;
  }

  @Override
  public void initServices() {
    // Each service is constructed with this exchange, through which it can reach the specification
    // and the shared nonce factory.
    this.pollingTradeService = new BitsaneTradeService(this);
    this.pollingAccountService = new BitsaneAccountService(this);
    this.pollingMarketDataService = new BitsaneMarketDataService(this);
  }

  @Override
  public ExchangeSpecification getDefaultExchangeSpecification() {
    // The specification names this class, by its canonical name, as the exchange implementation.
    ExchangeSpecification exchangeSpecification = new ExchangeSpecification(this.getClass().getCanonicalName());
    exchangeSpecification.setSslUri("https://bitsane.com");
    exchangeSpecification.setExchangeName("bitsane");
    exchangeSpecification.setHost("bitsane.com");
    exchangeSpecification.setPort(80);
    return exchangeSpecification;
  }
}
