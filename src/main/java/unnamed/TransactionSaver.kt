/*
 * Turns transaction models into TransactionEntity rows and their transfers into TransferEntity
 * rows. Both lists then go to a DispatchRunnable9 that runs inside one database transaction.
 */
package unnamed

import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity
import com.zalveria.android.util.formatter.DecimalFormatter

import java.util.ArrayList

class TransactionSaver(
    val transactionDao: WalletTransactionDao,
    val transferDao: AlertDao,
    val database: AppDatabase,
    val decimalFormatter: DecimalFormatter
) {
    /**
     * Saves a list of transactions into database
     */
    fun saveTransactions(transactions: ArrayList<TransactionModel>) {
        val transactionEntities = ArrayList<TransactionEntity>()
        val transferEntities = ArrayList<TransferEntity>()

        // Enum fields are stored by name, or null when absent. For example, two transactions with
        // three and zero transfers give two transaction rows and three transfer rows.
        transactions.forEach { transaction ->

            val entity = TransactionEntity(
                transaction.id,
                transaction.txHash,
                transaction.biHash,
                transaction.walletAddress,
                transaction.type?.name,
                transaction.date.time,
                transaction.blockNumber,
                transaction.status?.name
            )
            transactionEntities.add(entity)

            // Each transfer row copies its parent's id and txHash, so it stays linked to its
            // transaction, and gets 0 as its first field.
            val list = transaction.transfers.map { transfer ->
                TransferEntity(
                    0,
                    transaction.id,
                    transaction.txHash,
                    transfer.assetId,
                    transfer.fromAddress,
                    transfer.toAddress,
                    transfer.amount,
                    transfer.type?.name
                )
            }
            transferEntities.addAll(list)
        }
        val run = DispatchRunnable9(this, transactionEntities, transferEntities, 7)
        // runInTransaction commits the runnable's work as one unit, and an exception rolls back
        // everything it wrote. Empty input still runs, with two empty lists.
        database.runInTransaction(run)
    }
}
