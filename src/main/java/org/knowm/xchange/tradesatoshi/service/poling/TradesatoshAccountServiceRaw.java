/*
 * Fetches account balances through the signed proxy call and returns the result list only after
 * the shared success check has passed.
 */
package org.knowm.xchange.tradesatoshi.service.poling;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.tradesatoshi.dto.BaseResponse;
import org.knowm.xchange.tradesatoshi.dto.account.TradesatoshiBalance;

public class TradesatoshAccountServiceRaw extends TradesatoshiBaseService {

    public TradesatoshAccountServiceRaw(Exchange exchange) {
      super(exchange);
    }

    public List<TradesatoshiBalance> getBalances() throws IOException {
        // An empty parameter map is sent, and signatureCreator signs the call.
        BaseResponse<List<TradesatoshiBalance>> balances =  tradesatoshi.getBalances(signatureCreator, new HashMap<>());
        handleException(balances);
        return balances.getResult();
    }
}
