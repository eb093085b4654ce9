/*
 * Maps the exchange's wallet data onto the generic account interface. getAccountInfo fetches raw
 * wallet records through the inherited authenticated call, pairs them with the asset list held on
 * the exchange object, and lets the adapter build one Wallet under the configured user name.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.Currency;
import org.knowm.xchange.dto.account.AccountInfo;
import org.knowm.xchange.dto.account.Wallet;
import org.knowm.xchange.lykke.dto.marketdata.LykkeAssets;
import org.knowm.xchange.lykke.service.LykkeAdapters;
import org.knowm.xchange.lykke.service.LykkeExchange;
import org.knowm.xchange.service.polling.account.PollingAccountService;

public class LykkeAccountService extends LykkeAccountServiceRaw implements PollingAccountService {

  public LykkeAccountService(Exchange exchange) {
    super(exchange);
  }

  @Override
  public AccountInfo getAccountInfo() throws IOException {

    // The asset list is read from the exchange, not fetched; getLykkeCurrencyPairs in the base
    // service stores it there.
    List<LykkeAssets> lykkeAssets = ((LykkeExchange) exchange).getLykkeAssets();
    Wallet wallet = LykkeAdapters.adaptWallet(getLykkeAccountInfo(), lykkeAssets);
    return new AccountInfo(exchange.getExchangeSpecification().getUserName(), wallet);
  }

  @Override
  public String requestDepositAddress(Currency currency, String... args) {
    return null;
  }

  @Override
  public String withdrawFunds(Currency currency, BigDecimal amount, String address) {
    return null;
  }
}
