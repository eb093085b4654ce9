/*
 * Picks which fundings query to run from its parameters and returns the resulting single-value
 * source, typed as Any?.
 */
package unnamed

import com.zalveria.android.model.singleSuccess
import java.util.UUID
import java.util.concurrent.Callable

class FundingsCallable(
  val fundingsId: UUID?,
  val repository: OrderFlowOwner,
  val exchangeId: String?,
  val fundingsFilter: String?,
) : Callable<Any?> {

  override fun call(): Any? {
    // An id wins over exchange and filter, and its one result is wrapped in a list.
    return if (fundingsId != null) {
      repository.accountRepository.fundingsFor(fundingsId).map { listOf(it) }.toSingle()
    } else if (exchangeId == null) {
      repository.accountRepository.allFundings().singleSuccess()
    } else {
      // An exchange is only accepted together with a filter value
      if (fundingsFilter == null) {
        throw IllegalStateException("Unexpected fundings params condition")
      }
      // An exchange with no fundings falls back to an empty list.
      repository.accountRepository.allFundingsByExchange(exchangeId)
        .map { it.toList() }
        .toSingle(emptyList())
    }
  }

}
