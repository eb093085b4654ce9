/*
 * Handles transaction-cache updates for an account repository, chosen by mode. Mode 0 takes an
 * Either load result, records success or failure per (xid, asset) pair and saves loaded
 * transactions; any other mode takes a map of xid to asset and removes those pairs from the cache.
 */
package unnamed

import com.zalveria.android.feature.wallet.transaction.data.model.TransactionException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.util.Either
import java.util.UUID

class WalletTransactionUpdater(
    val owner: AccountRepositoryImpl,
    val mode: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            val cache = owner.transactionCache
            when (val update = p1 as Either<*, *>) {
                is Either.Left -> {
                    val loaded = update.left as TransactionsLoaded
                    val xid = loaded.xid
                    // Success is recorded before saving, so the pair is marked loaded even when
                    // the transaction list is null.
                    cache[xid to loaded.asset] = Success(Unit)
                    val transactions = loaded.transactions
                    if (transactions != null) {
                        // Transactions whose toModel returns null are left out of the save.
                        owner.dbHelper.saveTransactions(
                            transactions.mapNotNull { it.toModel(xid, owner.walletContext, owner.walletConfig) }
                        )
                    }
                    // Both branches end with the same RxFactory.just(Unit) result.
                    RxFactory.just(Unit)
                }
                is Either.Right -> {
                    val error = update.right as TransactionException
                    cache[error.xid to error.asset] = Failure(error)
                    RxFactory.just(Unit)
                }
            }
        }
        else -> {
            // Each map entry becomes an (xid, asset) pair, the same key shape written in mode 0.
            for (pair in (p1 as Map<UUID, String>).toList()) {
                owner.transactionCache.remove(pair)
            }
            Unit
        }
    }
}
