/*
 * Serves the generic PollingAccountService by converting the raw account list with the
 * toAccountInfo extension. Each getAccountInfo call makes one fresh signed request through the
 * inherited getAccounts, so exchange errors reach callers already wrapped as ExchangeException.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.Currency
import org.knowm.xchange.dto.account.AccountInfo
import org.knowm.xchange.kucoin.toAccountInfo
import org.knowm.xchange.service.polling.account.PollingAccountService
import java.io.IOException
import java.math.BigDecimal

class KucoinAccountServiceV2(exchange: Exchange) : KucoinAccountServiceRawV2(exchange),
                                                   PollingAccountService {

    @Throws(IOException::class)
    override fun getAccountInfo(): AccountInfo {
        return getAccounts().toAccountInfo()
    }

    override fun withdrawFunds(currency: Currency, amount: BigDecimal, address: String): String {
        TODO("not implemented")
    }

    override fun requestDepositAddress(currency: Currency, vararg args: String): String {
        TODO("not implemented")
    }
}
