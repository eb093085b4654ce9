/*
 * Base for the account, market data and trade services here. At construction it reads the API key
 * and secret key from the exchange specification and builds the signing digest from the secret. It
 * also creates a rescu REST proxy for the Indodax interface on the specification's SSL URI.
 * Subclasses call that proxy, passing apiKey and signature where the endpoint needs them, and hand
 * each response to handleError.
 */
package org.knowm.xchange.indodax.service.polling;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.exceptions.ExchangeException;
import org.knowm.xchange.indodax.Indodax;
import org.knowm.xchange.indodax.dto.IndodaxBaseResponse;
import org.knowm.xchange.indodax.service.IndodaxDigest;
import org.knowm.xchange.service.BaseExchangeService;
import org.knowm.xchange.service.polling.BasePollingService;

import si.mazi.rescu.ParamsDigest;
import si.mazi.rescu.RestProxyFactory;

public class IndodaxBasePollingService extends BaseExchangeService implements BasePollingService {
    protected final String apiKey;
    protected final ParamsDigest signature;
    protected Indodax indodax;

    protected IndodaxBasePollingService(Exchange exchange) {
        super(exchange);
        this.apiKey = exchange.getExchangeSpecification().getApiKey();
        this.signature = IndodaxDigest.createInstance(exchange.getExchangeSpecification().getSecretKey());

        this.indodax =
                RestProxyFactory.createProxy(
                        Indodax.class,
                        exchange.getExchangeSpecification().getSslUri(),
                        createClientConfig(exchange.getExchangeSpecification()));
    }

    /**
     * Throws ExchangeException for an unsuccessful response, using the error description when it
     * is present and the raw error otherwise; a successful response passes without effect.
     */
    public void handleError(IndodaxBaseResponse<?> response) {
        if (!response.isSuccess()) {
            String desc = response.getErrorDescription();
            throw new ExchangeException(desc == null ? response.getError() : desc);
        }
    }
}
