/*
 * Raw account access that calls the getInfo endpoint with the API key, the signing digest and the
 * exchange's nonce factory, then unwraps the result.
 */
package org.knowm.xchange.indodax.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.indodax.dto.IndodaxBaseResponse;
import org.knowm.xchange.indodax.dto.account.IndodaxAccountInfo;

public class IndodaxAccountServiceRaw extends IndodaxBasePollingService {
    public IndodaxAccountServiceRaw(Exchange exchange) {
        super(exchange);
    }

    /**
     * @return The balance of account; an error response raises an ExchangeException.
     * @throws IOException
     */
    public IndodaxAccountInfo getBalances() throws IOException {
        IndodaxBaseResponse<IndodaxAccountInfo> response = indodax.getInfo(apiKey, signature, exchange.getNonceFactory());
        // Runs before getResult, so a failed response throws here rather than reaching the caller.
        handleError(response);
        return response.getResult();
    }
}
