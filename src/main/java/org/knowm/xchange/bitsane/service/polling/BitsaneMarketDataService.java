/*
 * Adapts Bitsane public market data to the generic market-data interface. Each method fetches
 * through the raw parent and passes the result, together with the requested pair, to
 * BitsaneAdapter for conversion.
 */
package org.knowm.xchange.bitsane.service.polling;

import java.io.IOException;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.BitsaneAdapter;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.marketdata.OrderBook;
import org.knowm.xchange.dto.marketdata.Ticker;
import org.knowm.xchange.dto.marketdata.Trades;
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService;
import org.knowm.xchange.service.polling.marketdata.TradesParams;

public class BitsaneMarketDataService extends BitsaneMarketDataServiceRaw implements PollingMarketDataService {
    public BitsaneMarketDataService(Exchange exchange) {
        super(exchange);
    }

    @Override
    public List<CurrencyPair> getExchangeSymbols() throws IOException {
        return BitsaneAdapter.adaptCurrencyPairs(this.getAssetPairs());
    }

    @Override
    public Ticker getTicker(CurrencyPair currencyPair, Object... args) throws IOException {
        return BitsaneAdapter.adaptTicker(getTicker(currencyPair), currencyPair);
    }

    @Override
    public OrderBook getOrderBook(CurrencyPair currencyPair, Object... args) throws IOException {
        return BitsaneAdapter.adaptOrderBook(getOrderBook(currencyPair), currencyPair);
    }

    @Override
    public Trades getTrades(CurrencyPair currencyPair, Object... args) throws IOException {

        // Defaults are no start value and 100 trades. They apply when args is null or empty, or
        // when its first element is not a TradesParams.
        Long since = null;
        Integer count = 100;

        if(args != null && args.length > 0 && args[0] instanceof TradesParams) {
            since = ((TradesParams)args[0]).getAfterDate();
            if(null != since) {
                // Divided by 1000 using integer division before sending, so 1500999 becomes 1500.
                since /= 1000L;
            }

            Integer boxedCount = ((TradesParams)args[0]).getLimit();
            if (null != boxedCount) {
                count = boxedCount;
            }
        }

        return BitsaneAdapter.adaptTrades(getPublicTrades(currencyPair, since, count), currencyPair);
    }

    @Override
    public Trades getTrades(CurrencyPair currencyPair, TradesParams tradesParams) throws IOException {
        // The varargs call receives {tradesParams, null}, so args[0] is the params object and the
        // overload above reads its start and limit. A null tradesParams falls back to the
        // defaults.
        return getTrades(currencyPair, tradesParams, null);
    }
}
