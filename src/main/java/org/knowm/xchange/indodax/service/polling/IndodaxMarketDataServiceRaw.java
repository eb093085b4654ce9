/*
 * Raw market data calls. Each method converts the CurrencyPair to the exchange's pair string with
 * IndodaxAdapter and calls the matching public endpoint on the proxy without the key or signature.
 * It then checks the response with handleError and returns the response unchanged. Callers
 * therefore get either a successful response or an ExchangeException.
 */
package org.knowm.xchange.indodax.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.indodax.IndodaxAdapter;
import org.knowm.xchange.indodax.dto.marketdata.IndodaxDepth;
import org.knowm.xchange.indodax.dto.marketdata.IndodaxTicker;
import org.knowm.xchange.indodax.dto.marketdata.IndodaxTradeResponse;

@SuppressWarnings("Duplicates")
public class IndodaxMarketDataServiceRaw extends IndodaxBasePollingService {

    public IndodaxMarketDataServiceRaw(Exchange exchange) {
        super(exchange);
    }

    /**
     * handleError accepts these responses only because IndodaxTradeResponse, IndodaxTicker and
     * IndodaxDepth are IndodaxBaseResponse subtypes.
     */
    public IndodaxTradeResponse getIndodaxTrades(CurrencyPair currencyPair) throws IOException {
        IndodaxTradeResponse trades = indodax.getTrades(IndodaxAdapter.adaptCurrencyPair(currencyPair));
        handleError(trades);
        return trades;
    }

    public IndodaxTicker getIndodaxTicker(CurrencyPair currencyPair) throws IOException {
        IndodaxTicker ticker = indodax.getTicker(IndodaxAdapter.adaptCurrencyPair(currencyPair));
        handleError(ticker);
        return ticker;
    }

    public IndodaxDepth getIndodaxOrderBook(CurrencyPair currencyPair) throws IOException {
        IndodaxDepth depth = indodax.getDepth(IndodaxAdapter.adaptCurrencyPair(currencyPair));
        handleError(depth);
        return depth;
    }
}
