/*
 * Calls the public Bitsane endpoints through the proxy built in the base class, converting each
 * CurrencyPair into the server's pair name first. None of these calls goes through
 * handleException. The order book and trades are returned as unwrapped results without a status
 * check.
 */
package org.knowm.xchange.bitsane.service.polling;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneAssetPairs;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneOrderBook;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneTicker;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneTrade;
import org.knowm.xchange.currency.CurrencyPair;

public class BitsaneMarketDataServiceRaw extends BitsaneBasePollingService {

    public BitsaneMarketDataServiceRaw(Exchange exchange) {
        super(exchange);
    }

    public Map<String, BitsaneAssetPairs> getAssetPairs() throws IOException {

        return bitsane.getAssetPairs();
    }

    BitsaneOrderBook getOrderBook(CurrencyPair currencyPair) throws IOException {

        // The CurrencyPair form "BTC/EUR" becomes "BTC_EUR". Every pair-based call here uses the
        // same conversion.
        String pairName = currencyPair.toString().replace("/", "_");

        BitsaneOrderBook orderBook = bitsane.getOrderBook(pairName).getResult();
        return orderBook;
    }

    List<BitsaneTrade> getPublicTrades(CurrencyPair currencyPair, Long since, Integer count) throws IOException {
        String pairName = currencyPair.toString().replace("/", "_");

        // since and count are passed through unchanged, nulls included.
        return bitsane.getPublicTrades(pairName, since, count).getResult();
    }

    Map<String, BitsaneTicker> getTicker(CurrencyPair currencyPair) throws IOException {

        String pairName = currencyPair.toString().replace("/", "_");

        // The ticker map comes back as the proxy returns it, with no wrapper and no status check.
        return bitsane.getTicker(pairName);
    }
}
