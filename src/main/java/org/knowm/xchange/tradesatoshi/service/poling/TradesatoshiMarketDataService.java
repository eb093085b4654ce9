package org.knowm.xchange.tradesatoshi.service.poling;

import java.io.IOException;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.marketdata.OrderBook;
import org.knowm.xchange.dto.marketdata.Ticker;
import org.knowm.xchange.dto.marketdata.Trades;
import org.knowm.xchange.service.polling.marketdata.PollingMarketDataService;
import org.knowm.xchange.service.polling.marketdata.TradesParams;
import org.knowm.xchange.tradesatoshi.TradesatoshiAdapters;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiOrderBook;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiTicker;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiTrade;

/**
 * Adapts raw market data responses into XChange market data types.
 */
public class TradesatoshiMarketDataService extends TradesatoshiMarketDataServiceRaw implements PollingMarketDataService {

    public TradesatoshiMarketDataService(Exchange exchange) {
        super(exchange);
    }

    /**
     * Get all currency pairs (which is also known as trade markets).
     *
     * @throws IOException IOException Many things can go wrong here: network issues, incorrect requests, exchange failure or
     *                     incorrect response from exchange.
     */
    @Override
    public List<CurrencyPair> getExchangeSymbols() throws IOException {
        return TradesatoshiAdapters.adaptMarkets(getMarkets());
    }

    /**
     * Get the latest order book for the market
     *
     * @param currencyPair the pair to load market
     * @param args         optional arguments. May also be empty.<br />
     *                   args[0] - if a number is provided, it is used as limit (default 100)
     * @return the order book
     * @throws IOException IOException Many things can go wrong here: network issues, incorrect requests, exchange failure or
     *                     incorrect response from exchange.
     */
    @Override
    public OrderBook getOrderBook(CurrencyPair currencyPair, Object... args) throws IOException {
        // Falls back to 100 when args is null, empty, or its first element is not a Number.
        int limit = 100;
        if (args != null && args.length > 0 && args[0] instanceof Number) {
            Number limitNumber = (Number) args[0];
            // Non-integer numbers are truncated by intValue, so 25.9 becomes a limit of 25.
            limit = limitNumber.intValue();
        }
        TradesatoshiOrderBook orderBook = getOrderBook(currencyPair, limit);
        return TradesatoshiAdapters.adaptOrderBook(orderBook, currencyPair);
    }

    /**
     * Get latest ticker statistic through public api.
     *
     * @param currencyPair    the pair to load ticker
     * @param args            optional arguments. Not used.
     * @return latest ticker statistic
     * @throws IOException IOException Many things can go wrong here: network issues, incorrect requests, exchange failure or
     *                     incorrect response from exchange.
     */
    @Override
    public Ticker getTicker(CurrencyPair currencyPair, Object... args) throws IOException {
        // Calls the raw single-argument overload, not this method again.
        TradesatoshiTicker ticker = getTicker(currencyPair);
        return TradesatoshiAdapters.adaptTicker(ticker, currencyPair);
    }

    // args[0] may be TradesParams whose limit is used; otherwise 100 trades are requested
    @Override
    public Trades getTrades(CurrencyPair currencyPair, Object... args) throws IOException {
        // Falls back to 100 when args holds no TradesParams or its limit is null.
        int limit = 100;
        if (args != null && args.length > 0 && args[0] instanceof TradesParams) {
            TradesParams params = (TradesParams) args[0];
            Integer limitParam = params.getLimit();
            if (limitParam != null) {
                limit = limitParam;
            }
        }
        // Resolves to the raw overload taking an Integer, so this does not recurse.
        List<TradesatoshiTrade> trades = getTrades(currencyPair, limit);
        return TradesatoshiAdapters.adaptTrades(trades, currencyPair);
    }

    /**
     * Get trade history for several transactions
     *
     * @param params          optional parameters. May also be null. The limit is used as the
     *                        count of last transactions
     * @return trades
     * @throws IOException IOException Many things can go wrong here: network issues, incorrect requests, exchange failure or
     *                     incorrect response from exchange.
     */
  @Override
  public Trades getTrades(CurrencyPair currencyPair, TradesParams params) throws IOException {
    // Passes params as the first vararg, so the method above picks up its limit; a null params
    // gives the default of 100.
    return getTrades(currencyPair,params, null);
    }
}
