/*
 * Account service that turns the raw balance call into an XChange AccountInfo through
 * IndodaxAdapter; withdrawals and deposit address requests throw
 * NotYetImplementedForExchangeException.
 */
package org.knowm.xchange.indodax.service.polling;

import java.io.IOException;
import java.math.BigDecimal;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.Currency;
import org.knowm.xchange.dto.account.AccountInfo;
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException;
import org.knowm.xchange.indodax.IndodaxAdapter;
import org.knowm.xchange.service.polling.account.PollingAccountService;

public class IndodaxAccountService extends IndodaxAccountServiceRaw implements PollingAccountService {
    public IndodaxAccountService(Exchange exchange) {
        super(exchange);
    }

    @Override
    public AccountInfo getAccountInfo() throws IOException {
        // getBalances has already thrown ExchangeException for an error response, so the adapter
        // only receives a successful result.
        return IndodaxAdapter.adaptAccount(getBalances());
    }

    @Override
    public String withdrawFunds(Currency currency, BigDecimal amount, String address) throws IOException {
        throw new NotYetImplementedForExchangeException();
    }

    @Override
    public String requestDepositAddress(Currency currency, String... args) throws IOException {
        throw new NotYetImplementedForExchangeException();
    }
}
