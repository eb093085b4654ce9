/*
 * Gives the generic market-data interface order books and public trades. Each call turns a
 * CurrencyPair into an asset-pair id with the adapter, using the mapping cached on the exchange.
 * It then calls the raw public endpoint and adapts the result back to the generic type.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.marketdata.OrderBook;
import org.knowm.xchange.dto.marketdata.Ticker;
import org.knowm.xchange.dto.marketdata.Trades;
import org.knowm.xchange.lykke.service.LykkeAdapters;
import org.knowm.xchange.lykke.service.LykkeExchange;
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService;
import org.knowm.xchange.service.polling.marketdata.TradesParams;

public class LykkeMarketDataService extends LykkeMarketDataServiceRaw
    implements PollingMarketDataService {

  public LykkeMarketDataService(Exchange exchange) {
    super(exchange);
  }

  @Override
  public OrderBook getOrderBook(CurrencyPair currencyPair, Object... arguments) throws IOException {
    return LykkeAdapters.adaptOrderBook(
        getLykkeDepth(LykkeAdapters.adaptPair(currencyPair, (LykkeExchange) exchange)), currencyPair);
  }

  @Override
  public Trades getTrades(CurrencyPair pair, Object... args) throws IOException {
    // Defaults to 100 trades from offset 0; a TradesParams in the first argument with a non-null
    // limit replaces it, so a limit of 20 asks for 20.
    int maxResults = 100;
    if ((args != null) && (args.length > 0) && (args[0] instanceof TradesParams)) {
      Integer limit = ((TradesParams) args[0]).getLimit();
      if (limit != null) maxResults = limit.intValue();
    }
    return LykkeAdapters.adaptPublicTrades(
        getLykkeTrades(LykkeAdapters.adaptPair(pair, (LykkeExchange) exchange), 0, maxResults), pair);
  }

  @Override
  public Trades getTrades(CurrencyPair pair, TradesParams params) throws IOException {
    // Calls the varargs overload with args {params, null}, so args[0] is params and its limit
    // applies.
    return getTrades(pair, params, null);
  }

  @Override
  public Ticker getTicker(CurrencyPair currencyPair, Object... args) throws IOException {
    return null;
  }
}
