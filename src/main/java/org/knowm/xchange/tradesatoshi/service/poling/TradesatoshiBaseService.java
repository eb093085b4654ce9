/*
 * Shared base for the polling services: it builds one REST proxy and one request signer per
 * service from the exchange specification. It also provides the success check that every raw call
 * runs before reading a response's result.
 */
package org.knowm.xchange.tradesatoshi.service.poling;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.service.BaseExchangeService;
import org.knowm.xchange.service.polling.BasePollingService;
import org.knowm.xchange.tradesatoshi.TradesatoshiAuthenticated;
import org.knowm.xchange.tradesatoshi.TradesatoshiException;
import org.knowm.xchange.tradesatoshi.dto.BaseResponse;
import org.knowm.xchange.tradesatoshi.service.TradesatoshiDigest;

import si.mazi.rescu.RestProxyFactory;

public class TradesatoshiBaseService extends BaseExchangeService implements BasePollingService {

  protected final TradesatoshiAuthenticated tradesatoshi;
  protected final TradesatoshiDigest signatureCreator;

  public TradesatoshiBaseService(Exchange exchange) {
    super(exchange);

    this.tradesatoshi = RestProxyFactory.createProxy(TradesatoshiAuthenticated.class, exchange.getExchangeSpecification().getSslUri(),createClientConfig(exchange.getExchangeSpecification()));
    // This is null when the specification has no secret key, and signed calls then receive a null
    // signer.
    this.signatureCreator =
        TradesatoshiDigest.createInstance(
            exchange.getNonceFactory(),
            exchange.getExchangeSpecification().getSecretKey(),
            exchange.getExchangeSpecification().getApiKey());
  }

  public void handleException(BaseResponse<?> response) {
    // A null success flag counts as success; only an explicit false throws, and the exception
    // carries the response message.
    if (response.getSuccess()!=null && !response.getSuccess()) {
      throw new TradesatoshiException(response.getMessage());
    }
  }
}
