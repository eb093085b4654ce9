/*
 * Handles the results of position updates for the repository, and the branch depends on mode. In
 * mode 0 the input is an Either. A Left marks its (xid, symbolId) request as Success, writes
 * snapshot, set and delete in one database transaction, and returns at6.t(Unit) or
 * EmptyCompletable. A Right marks its request as Failure. Any other mode removes request keys.
 */
package unnamed

import com.zalveria.android.feature.position.data.model.PositionsException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.util.Either
import java.util.UUID

internal class PositionsUpdateReducer(
    private val store: PositionRepositoryImpl,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any =
        when (mode) {
            0 -> when (val update = input as Either<PositionsUpdate, PositionsException>) {
                is Either.Left -> {
                    val xid = update.left.xid
                    val symbolId = update.left.symbolId
                    val snapshot = update.left.snapshot
                    val set = update.left.set
                    val delete = update.left.delete
                    // Failures are keyed by the same (xid, symbol) pair shape, so either outcome
                    // is found under one key.
                    val key = xid to symbolId
                    store.ongoingRequests[key] = Success(Unit)
                    store.appDatabase.runInTransaction(
                        DatabaseWriteTask(
                            snapshot,
                            symbolId,
                            store,
                            xid,
                            set,
                            delete,
                            6
                        )
                    )
                    // Returns at6.t(Unit) if any list is non-null and empty. When every list is
                    // null or non-empty, for example set = [a] and delete = null, the result is
                    // EmptyCompletable.
                    if (snapshot?.isEmpty() == true || set?.isEmpty() == true || delete?.isEmpty() == true) {
                        at6.t(Unit)
                    } else {
                        EmptyCompletable
                    }
                }

                is Either.Right -> update.right.let {
                    // The Failure stores the exception itself, so the request's state carries the
                    // error.
                    store.ongoingRequests[it.xid to it.symbol] = Failure(update.right)
                    at6.t(Unit)
                }
            }

            // removes every entry of the given map, taken as a key pair, from the ongoing requests
            else -> {
                (input as Map<UUID, String>?)!!.toList().forEach { store.ongoingRequests.remove(it) }
                // Returns Unit so this branch still yields a non-null Any.
                Unit
            }
        }
}
