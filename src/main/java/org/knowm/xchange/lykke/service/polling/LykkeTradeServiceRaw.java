/*
 * Thin wrappers over the authenticated proxy, each sending the configured API key. Most of them
 * turn a LykkeException into an ExchangeException through handleException; the open-orders call
 * does not.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.lykke.dto.LykkeException;
import org.knowm.xchange.lykke.dto.trade.LykkeOrder;
import org.knowm.xchange.lykke.dto.trade.LykkeOrderModel;
import org.knowm.xchange.lykke.dto.trade.LykkeTradeHistory;

public class LykkeTradeServiceRaw extends LykkeBasePollingService {

  public LykkeTradeServiceRaw(Exchange exchange) {
    super(exchange);
  }

  public void cancelLykkeOrder(String id) throws IOException {
    try {
      // The same order id fills both id arguments of the endpoint.
      this.lykkeAuth.cancelOrder(this.apiKey, id, id);
    } catch (LykkeException e) {
      // handleException throws, so the error still reaches the caller as an ExchangeException.
      handleException(e);
    }
  }

  public LykkeOrder[] getLykkeOpenOrders() throws IOException {
    return this.lykkeAuth.getOpenOrders(this.apiKey);
  }

  public LykkeTradeHistory[] getTradesHistory(String assetId, Integer skip, Integer take)
      throws IOException {
    try {
      return this.lykkeAuth.getHistory(this.apiKey, assetId, skip, take);
    } catch (LykkeException e) {
      throw handleException(e);
    }
  }

  public String placeLimitOrrder(LykkeOrderModel model) throws IOException {
    try {
      return this.lykkeAuth.placeLimitOrder(this.apiKey, model);
    } catch (LykkeException e) {
      throw handleException(e);
    }
  }

  public String placeMarketOrrder(LykkeOrderModel model) throws IOException {
    try {
      // The endpoint wraps its reply, and only the value from getResult is returned.
      return this.lykkeAuth.placeMarketOrder(this.apiKey, model).getResult();
    } catch (LykkeException e) {
      throw handleException(e);
    }
  }
}
