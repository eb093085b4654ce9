/*
 * Builds a Room-backed reactive query for one transaction id, optionally narrowed to an asset.
 * Mode 0 gives a one-shot Single, and any other mode gives a Flowable that runs the query again
 * when the listed tables change.
 */
package unnamed

import androidx.room.RxRoom
import java.util.UUID
import java.util.concurrent.Callable

class TransactionQueryCallable(
    val asset: String?,
    val store: TransactionSaver,
    val transactionId: UUID,
    val mode: Int,
) : Callable<Any> {
    override fun call(): Any = when (mode) {
        0 -> if (asset == null) {
            RxRoom.createSingle((store.transactionDao as RoomDaoImpl).db, true, false, XidQuery(transactionId, 27))
        } else {
            RxRoom.createSingle(
                (store.transactionDao as RoomDaoImpl).db,
                true,
                false,
                XidAssetQuery(transactionId, asset, 6)
            )
        }
        else -> if (asset == null) {
            // Without an asset, only wallet_transactions is observed.
            RxRoom.createFlowable(
                (store.transactionDao as RoomDaoImpl).db,
                false,
                arrayOf("wallet_transactions"),
                XidQuery(transactionId, 28)
            )
        } else {
            // With an asset, the transfers table is observed as well, so changes to transfers also
            // refresh the result.
            RxRoom.createFlowable(
                (store.transactionDao as RoomDaoImpl).db,
                false,
                arrayOf("wallet_transactions", "wallet_transaction_transfers"),
                XidAssetQuery(transactionId, asset, 7)
            )
        }
    }
}
