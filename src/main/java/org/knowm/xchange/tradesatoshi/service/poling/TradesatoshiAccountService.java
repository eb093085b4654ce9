/*
 * Exposes account data through the generic polling account interface by handing the raw balance
 * list to TradesatoshiAdapters, which turns it into an AccountInfo.
 */
package org.knowm.xchange.tradesatoshi.service.poling;

import java.io.IOException;
import java.math.BigDecimal;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.currency.Currency;
import org.knowm.xchange.dto.account.AccountInfo;
import org.knowm.xchange.service.polling.account.PollingAccountService;
import org.knowm.xchange.tradesatoshi.TradesatoshiAdapters;

public class TradesatoshiAccountService extends TradesatoshAccountServiceRaw implements PollingAccountService{

  public TradesatoshiAccountService(Exchange exchange) {
    super(exchange);
  }

  @Override
  public AccountInfo getAccountInfo() throws IOException {
    // super.getBalances throws TradesatoshiException when the response reports failure, so a
    // failed call never reaches the adapter.
    return TradesatoshiAdapters.adaptBalances(super.getBalances());
  }

  @Override
  public String withdrawFunds(Currency currency, BigDecimal bigDecimal, String s) {
    return null;
  }

  @Override
  public String requestDepositAddress(Currency currency, String... strings) throws IOException {
    return null;
  }
}
