/*
 * Fetches the signed balance reply from the authenticated proxy and flattens its keyed balance map
 * into a list.
 */
package org.knowm.xchange.bitsane.service.polling;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.dto.account.BitsaneBalance;
import org.knowm.xchange.bitsane.dto.account.BitsaneBalanceResponse;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneBaseResponse;

public class BitsaneAccountServiceRaw extends BitsaneBasePollingService {

    public BitsaneAccountServiceRaw(Exchange exchange) {
        super(exchange);
    }

    public List<BitsaneBalance> getBalances() throws IOException {

        BitsaneBaseResponse<BitsaneBalanceResponse> response = bitsane.getBalances(apiKey, signature, exchange.getNonceFactory());
        // The status is checked before the result is read, so a non-zero status throws
        // ExchangeException rather than returning data.
        this.handleException(response);
        BitsaneBalanceResponse xchgBalances = response.getResult();
        // Returns null when the body was an array or held no map. Otherwise the list order follows
        // HashMap iteration, not the server's order.
        return (xchgBalances != null) && (null != xchgBalances.getBalances()) ? new ArrayList<BitsaneBalance>(xchgBalances.getBalances().values()) : null;
    }
}
