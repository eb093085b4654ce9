/*
 * Base class for the Bitsane services. Each instance reads the API key and secret from the
 * exchange specification, builds a BitsaneDigest for signing, and creates its own REST proxy on
 * the SSL URI. Subclasses pass apiKey and signature to the authenticated proxy calls and call
 * handleException on wrapped responses.
 */
package org.knowm.xchange.bitsane.service.polling;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.BitsaneAuthenticated;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneBaseResponse;
import org.knowm.xchange.bitsane.service.BitsaneDigest;
import org.knowm.xchange.exceptions.ExchangeException;
import org.knowm.xchange.service.BaseExchangeService;
import org.knowm.xchange.service.polling.BasePollingService;

import si.mazi.rescu.RestProxyFactory;

public class BitsaneBasePollingService extends BaseExchangeService implements BasePollingService {
    protected final String apiKey;
    protected final BitsaneDigest signature;
    protected final BitsaneAuthenticated bitsane;

    public BitsaneBasePollingService(Exchange exchange) {
        super(exchange);
        this.apiKey = exchange.getExchangeSpecification().getApiKey();
        // Null when no secret key is configured.
        this.signature = BitsaneDigest.createInstance(exchange.getExchangeSpecification().getSecretKey());
        this.bitsane = RestProxyFactory.createProxy(BitsaneAuthenticated.class, exchange.getExchangeSpecification().getSslUri(), createClientConfig(exchange.getExchangeSpecification()));
    }

    /**
     * Status 0 means success. Any other status throws ExchangeException with the status text, plus
     * ": " and only the first extra message. For example, "Error" with {"Bad price"} gives "Error:
     * Bad price".
     */
    public void handleException(BitsaneBaseResponse<?> response, String... errors){
        int statusCode = response.getStatusCode();
        if(statusCode != 0) {
            String errMsg = response.getStatusText();
            if(errors != null && errors.length != 0) {
                errMsg = errMsg + ": " + errors[0];
            }
            throw new ExchangeException(errMsg);
        }
    }
}
