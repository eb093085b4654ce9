/*
 * Thin layer over the proxy's market-data calls: each method turns the currency pair into the
 * exchange's market string with TradesatoshiAdapters, makes the call, runs handleException, and
 * returns the unwrapped result. None of these calls passes signatureCreator, so they work without
 * a configured secret key.
 */
package org.knowm.xchange.tradesatoshi.service.poling;

import java.io.IOException;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.tradesatoshi.TradesatoshiAdapters;
import org.knowm.xchange.tradesatoshi.dto.BaseResponse;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiMarket;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiOrderBook;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiTicker;
import org.knowm.xchange.tradesatoshi.dto.marketdata.TradesatoshiTrade;

public class TradesatoshiMarketDataServiceRaw extends TradesatoshiBaseService {
    public TradesatoshiMarketDataServiceRaw(Exchange exchange) {
        super(exchange);
    }

    public List<TradesatoshiMarket> getMarkets() throws IOException {
        BaseResponse<List<TradesatoshiMarket>> markets = tradesatoshi.getMarkets();
        handleException(markets);
        return markets.getResult();
    }

    /**
     * last is forwarded unchanged as the count of recent trades. The market data service passes
     * 100 unless a TradesParams argument supplies a non-null limit.
     */
    public List<TradesatoshiTrade> getTrades(CurrencyPair currencyPair, Integer last) throws IOException {
        BaseResponse<List<TradesatoshiTrade>> trades = tradesatoshi.getTrades(TradesatoshiAdapters.currencyPairToString(currencyPair), last);
        handleException(trades);
        return trades.getResult();
    }

    /**
     * The market data service calls this with 100, or with the intValue of a numeric first
     * argument, as limit.
     */
    public TradesatoshiOrderBook getOrderBook(CurrencyPair currencyPair, Integer limit) throws IOException {
        BaseResponse<TradesatoshiOrderBook> orderBook = tradesatoshi.getOrderBook(TradesatoshiAdapters.currencyPairToString(currencyPair), limit);
        handleException(orderBook);        
        return orderBook.getResult();
    }

    public TradesatoshiTicker getTicker(CurrencyPair currencyPair) throws IOException {
        BaseResponse<TradesatoshiTicker> ticker = tradesatoshi.getTicker(TradesatoshiAdapters.currencyPairToString(currencyPair));
        handleException(ticker);
        return ticker.getResult();
    }
}
