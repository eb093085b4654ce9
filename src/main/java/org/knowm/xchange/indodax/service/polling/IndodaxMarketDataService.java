/*
 * Public market data service that fetches raw trades, ticker and depth through the parent class
 * and converts them with IndodaxAdapter. The requested CurrencyPair is passed along to each
 * adapter call, because the raw objects are adapted together with it. Any failed response has
 * already raised ExchangeException in the raw layer.
 */
package org.knowm.xchange.indodax.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.marketdata.OrderBook;
import org.knowm.xchange.dto.marketdata.Ticker;
import org.knowm.xchange.dto.marketdata.Trades;
import org.knowm.xchange.indodax.IndodaxAdapter;
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService;
import org.knowm.xchange.service.polling.marketdata.TradesParams;

@SuppressWarnings("Duplicates")
public class IndodaxMarketDataService  extends IndodaxMarketDataServiceRaw implements PollingMarketDataService {
    public IndodaxMarketDataService(Exchange exchange) {
        super(exchange);
    }

    @Override
    public Trades getTrades(CurrencyPair currencyPair, Object... args) throws IOException {
        // Only the response's trade list reaches the adapter, paired with the same CurrencyPair
        // that was requested.
        return IndodaxAdapter.adaptTrades(getIndodaxTrades(currencyPair).getTrades(), currencyPair);
    }

    @Override
    public Trades getTrades(CurrencyPair currencyPair, TradesParams params) throws IOException {
        // Ignores params and delegates to the varargs overload; the two nulls become its args
        // array, which that overload does not read.
        return getTrades(currencyPair, null, null);
    }

    @Override
    public Ticker getTicker(CurrencyPair currencyPair, Object... args) throws IOException {
        return IndodaxAdapter.adaptTicker(getIndodaxTicker(currencyPair), currencyPair);
    }

    @Override
    public OrderBook getOrderBook(CurrencyPair currencyPair, Object... args) throws IOException {
        return IndodaxAdapter.adaptOrderBook(getIndodaxOrderBook(currencyPair), currencyPair);
    }

}
