/*
 * Returns wallet records exactly as the authenticated endpoint sends them, for the configured API
 * key.
 */
package org.knowm.xchange.lykke.service.polling;

import java.io.IOException;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.lykke.dto.account.LykkeAccountInfo;

public class LykkeAccountServiceRaw extends LykkeBasePollingService {

  public LykkeAccountServiceRaw(Exchange exchange) {
    super(exchange);
  }

  public LykkeAccountInfo[] getLykkeAccountInfo() throws IOException {
    return lykkeAuth.getWallets(apiKey);
  }
}
