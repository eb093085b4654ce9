/*
 * Each read of deribitAccount calls the API again, checks success and returns the result.
 */
package org.knowm.xchange.deribit.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.deribit.dto.account.DeribitAccount

open class DeribitAccountServiceRaw(exchange: Exchange)
    : DeribitBaseService(exchange) {

    val deribitAccount: DeribitAccount get() = deribit.getAccountInfo(signature).let {
        handleError(it)
        it.result
    }

}
