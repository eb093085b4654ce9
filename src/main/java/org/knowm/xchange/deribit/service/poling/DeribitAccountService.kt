/*
 * Account service: getAccountInfo fetches the raw account through the inherited deribitAccount
 * getter and converts it with DeribitAdapter, while withdrawals and deposit addresses throw
 * NotYetImplementedForExchangeException.
 */
package org.knowm.xchange.deribit.service.poling

import java.math.BigDecimal

import org.knowm.xchange.Exchange
import org.knowm.xchange.currency.Currency
import org.knowm.xchange.deribit.DeribitAdapter
import org.knowm.xchange.dto.account.AccountInfo
import org.knowm.xchange.exceptions.NotYetImplementedForExchangeException
import org.knowm.xchange.service.polling.account.PollingAccountService

class DeribitAccountService(exchange: Exchange) : DeribitAccountServiceRaw(exchange), PollingAccountService {

    /**
     * Each call makes a new signed request, since deribitAccount is a computed getter and not a
     * cached value.
     */
    override fun getAccountInfo(): AccountInfo = deribitAccount.let {
        DeribitAdapter.adaptAccountInfo(it)
    }

    override fun withdrawFunds(currency: Currency, size: BigDecimal, addr: String): String {
        throw NotYetImplementedForExchangeException()
    }

    override fun requestDepositAddress(currency: Currency, vararg strings: String): String {
        throw NotYetImplementedForExchangeException()
    }
}
