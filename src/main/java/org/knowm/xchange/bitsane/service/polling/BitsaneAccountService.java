/*
 * Exposes Bitsane account operations through the generic account interface. Balances are fetched
 * by the raw parent and converted into AccountInfo by BitsaneAdapter. Withdrawals are not
 * supported.
 */
package org.knowm.xchange.bitsane.service.polling;

import java.io.IOException;
import java.math.BigDecimal;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.bitsane.BitsaneAdapter;
import org.knowm.xchange.currency.Currency;
import org.knowm.xchange.dto.account.AccountInfo;
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException;
import org.knowm.xchange.service.polling.account.PollingAccountService;

public class BitsaneAccountService extends BitsaneAccountServiceRaw implements PollingAccountService {

    public BitsaneAccountService(Exchange exchange) {
        super(exchange);
    }

    @Override
    public AccountInfo getAccountInfo() throws IOException {
        // A non-zero response status has already thrown ExchangeException inside getBalances
        // before any adapting happens.
        return BitsaneAdapter.adaptAccountInfo(this.getBalances());
    }

    @Override
    public String withdrawFunds(Currency currency, BigDecimal amount, String address) {
        // Always throws, whatever the arguments.
        throw new NotYetImplementedForExchangeException();
    }

    @Override
    public String requestDepositAddress(Currency currency, String... args) {
        return null;
    }
}
