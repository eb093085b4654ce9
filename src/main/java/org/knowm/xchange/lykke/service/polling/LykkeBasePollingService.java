/*
 * Shared base for every service in this package: it builds one public and one authenticated REST
 * proxy, and it loads and filters the tradable pairs. getLykkeCurrencyPairs fetches assets and
 * spot asset pairs, turns asset ids into display codes, and drops listed pairs. It stores the
 * pair-id mapping and the asset list on the exchange object, which later calls such as pair
 * adaptation and wallet adaptation read.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.exceptions.ExchangeException;
import org.knowm.xchange.lykke.dto.LykkeException;
import org.knowm.xchange.lykke.dto.marketdata.LykkeAssetPairs;
import org.knowm.xchange.lykke.dto.marketdata.LykkeAssets;
import org.knowm.xchange.lykke.dto.marketdata.LykkeCurrencyPair;
import org.knowm.xchange.lykke.service.Lykke;
import org.knowm.xchange.lykke.service.LykkeAuthenticated;
import org.knowm.xchange.lykke.service.LykkeExchange;
import org.knowm.xchange.service.BaseExchangeService;
import org.knowm.xchange.service.polling.BasePollingService;

import si.mazi.rescu.RestProxyFactory;

public class LykkeBasePollingService extends BaseExchangeService implements BasePollingService {

  public static final String LYKKE_SPOT_MARKET = "spot";
  public static final String ORDER_PROCESSING = "Processing";
  public static final String ORDER_IN_ORDERBOOK = "InOrderBook";
  public static final String ORDER_PLACED = "Placed";
  /**
   * Taken from the exchange specification once, in the constructor, and sent with every
   * authenticated call.
   */
  public final String apiKey;
  public final Lykke lykke;
  public final LykkeAuthenticated lykkeAuth;
  /**
   * Pairs to hide, written as base display code followed by counter display code with no
   * separator.
   */
  private final String[] diedPairs = {
    "APPCBTC",
    "MCOBTC",
    "PPTBTC",
    "PPTETH",
    "USDNZD",
    "ZRXBTC",
    "AIONBTC",
    "DEBBTC",
    "MTLBTC",
    "WAXBTC",
  };

  public LykkeBasePollingService(Exchange exchange) {
    super(exchange);
    this.apiKey = exchange.getExchangeSpecification().getApiKey();
    // Public endpoints use a fixed host; authenticated ones use the SSL URI from the
    // specification.
    lykke =
        RestProxyFactory.createProxy(
            Lykke.class,
            "https://public-api.lykke.com",
            createClientConfig(exchange.getExchangeSpecification()));
    lykkeAuth =
        (LykkeAuthenticated)
            RestProxyFactory.createProxy(
                LykkeAuthenticated.class,
                exchange.getExchangeSpecification().getSslUri(),
                createClientConfig(exchange.getExchangeSpecification()));
  }

  /**
   * Each call refetches assets and pairs through getLykkeCurrencyPairs, which also refreshes the
   * caches on the exchange.
   */
  @Override
  public List<CurrencyPair> getExchangeSymbols() throws IOException {
    List<LykkeCurrencyPair> lykkeCurrencyPairs = getLykkeCurrencyPairs();

    List<CurrencyPair> currencyPairs = new ArrayList<>();
    for (LykkeCurrencyPair lykkeCurrencyPair : lykkeCurrencyPairs)
      currencyPairs.add(lykkeCurrencyPair.getPair());
    return currencyPairs;
  }

  public LykkeAssets[] getLykkeAssets() throws IOException {
    return this.lykke.getAssets();
  }

  /**
   * A null market sends the call to the authenticated endpoint with no market argument; any other
   * value goes to the public one.
   */
  public List<LykkeAssetPairs> getLykkeAssetsPairs(String market) throws IOException {
    if (market == null) return this.lykkeAuth.getAssetPairs();
    return this.lykke.getAssetPairs(market);
  }

  public List<LykkeCurrencyPair> getLykkeCurrencyPairs() {
    List<LykkeCurrencyPair> list = new ArrayList<>();
    List<LykkeAssetPairs> pairList = new ArrayList<>();
    try {
      List<LykkeAssets> assetList = Arrays.asList(getLykkeAssets());
      // "spot" equals LYKKE_SPOT_MARKET.
      List<LykkeAssetPairs> assetPairs = getLykkeAssetsPairs("spot");

      boolean found = false;

      for (LykkeAssetPairs pair : assetPairs) {
        // Every pair goes into this reduced copy, even ones filtered out below; it keeps only the
        // id and the base and quoting asset ids.
        pairList.add(
            new LykkeAssetPairs(
                pair.getId(), null, null, null, pair.getBaseAssetId(), pair.getQuotingAssetId()));
        String baseAsset = null;
        String counterAsset = null;

        for (LykkeAssets asset : assetList) {
          // Ids are compared case-insensitively; because of the else-if, a pair whose base and
          // quoting ids are equal never gets a counter code and is dropped.
          if (asset.getId().equalsIgnoreCase(pair.getBaseAssetId())) baseAsset = asset.getDisplayId();
          else if (asset.getId().equalsIgnoreCase(pair.getQuotingAssetId()))
            counterAsset = asset.getDisplayId();
        }

        // A pair whose base or quoting asset is missing from the asset list is skipped.
        if (baseAsset != null && counterAsset != null) {

          found = false;

          // For example, base display "PPT" and counter "BTC" join to "PPTBTC", which is listed,
          // so that pair is left out.
          for (String currencyPair : this.diedPairs) {
            if (currencyPair.equals(baseAsset + counterAsset)) {
              found = true;
              break;
            }
          }

          if (!found) {
            CurrencyPair currencyPair = new CurrencyPair(baseAsset, counterAsset);
            list.add(new LykkeCurrencyPair(currencyPair, pair.getAccuracy()));
          }
        }
      }
      ((LykkeExchange) this.exchange).setBaseQuoteIdToAssetPairId(pairList);
      ((LykkeExchange) this.exchange).setLykkeAssets(assetList);
    } catch (Exception ex) {
      ex.printStackTrace();
      // Any failure, including I/O, becomes an ExchangeException; the exchange caches are set only
      // after the loop finishes, so a failed load leaves them as they were.
      throw new ExchangeException("Failed to load Lykke currency pairs", ex);
    }
    return list;
  }

  /**
   * Always throws and never returns; callers write "throw handleException(e)" only so the compiler
   * sees the method end.
   */
  public ExchangeException handleException(LykkeException e) {
    throw new ExchangeException(e.getCode() + ": " + e.getMessage());
  }
}
