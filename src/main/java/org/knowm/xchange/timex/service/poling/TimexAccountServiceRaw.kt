/*
 * Each read of balances sends a new request that carries the signature built in the base service.
 */
package org.knowm.xchange.timex.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.timex.dto.account.TimexBalance

open class TimexAccountServiceRaw(
        exchange: Exchange
) : TimexBaseService(exchange) {

    val balances: List<TimexBalance>
        get() = timex.getBalances(signature)
}
