/*
 * Thin wrappers over the public proxy that return raw depth and trade arrays.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.lykke.dto.marketdata.LykkeDepth;
import org.knowm.xchange.lykke.dto.trade.LykkeTrade;

public class LykkeMarketDataServiceRaw extends LykkeBasePollingService {

  public LykkeMarketDataServiceRaw(Exchange exchange) {
    super(exchange);
  }

  public LykkeDepth[] getLykkeDepth(String assetPairId) throws IOException {
    return this.lykke.getDepth(assetPairId);
  }

  /**
   * skip and take page through trades; the higher layer always passes skip 0.
   */
  public LykkeTrade[] getLykkeTrades(String assetPairId, Integer skip, Integer take)
      throws IOException {
    return this.lykke.getTrades(assetPairId, skip, take);
  }
}
