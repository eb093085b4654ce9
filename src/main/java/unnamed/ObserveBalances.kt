/*
 * Data-class balance query holding an exchange id, a UUID, one wallet id and a list of wallet ids.
 */
package unnamed

import java.util.UUID

data class ObserveBalances(
    val exchangeId: String,
    val xid: UUID,
    val walletId: String,
    val walletIds: List<String>,
) : BalanceQuery()
