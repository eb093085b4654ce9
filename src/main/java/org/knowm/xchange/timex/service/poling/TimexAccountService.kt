/*
 * Puts the generic account interface on top of the raw balance call. getAccountInfo fetches
 * balances with a fresh request and converts them through TimexAdapters.
 */
package org.knowm.xchange.timex.service.poling

import java.math.BigDecimal

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.Currency
import org.knowm.xchange.dto.account.AccountInfo
import org.knowm.xchange.service.polling.account.PollingAccountService
import org.knowm.xchange.timex.TimexAdapters

class TimexAccountService(
        exchnage: Exchange
) : TimexAccountServiceRaw(exchnage), PollingAccountService {
    override fun getAccountInfo(): AccountInfo {
        return TimexAdapters.adaptBalances(balances)
    }

    /**
     * Returns null for any currency and arguments, without sending a request.
     */
    override fun requestDepositAddress(currency: Currency, vararg args: String): String? {
        return null
    }

    /**
     * Also returns null without contacting the exchange.
     */
    override fun withdrawFunds(currency: Currency, amount: BigDecimal, address: String): String? {
        return null
    }
}
