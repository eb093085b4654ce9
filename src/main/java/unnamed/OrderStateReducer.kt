/*
 * Turns order events into repository side effects, with one of three branches fixed at
 * construction. The branches store a loaded order update or error, evict cached results, or cancel
 * a single order. The cache is keyed by (xid, instrumentId) pairs and holds a Success or Failure
 * for each key. The cancel branch chains a WebSocket cancel, a DAO step and an alert cleanup into
 * one stream that ends in Success(Unit).
 */
package unnamed

import androidx.room.RxRoom
import com.zalveria.android.feature.order.list.data.model.OrderException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.util.Either
import com.zalveria.android.util.extensions.retryOnceIf
import java.util.UUID
import com.zalveria.android.model.entities.InstrumentId

class OrderStateReducer(
    private val store: OrderRepositoryImpl,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kind 0 expects an Either, kind 1 a Map<UUID, InstrumentId>, and any other kind an OrderItem.
     * An argument of the wrong type throws ClassCastException.
     */
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val cache = store.cache
                return when (val update = event as Either<*, *>) {
                    is Either.Left -> {
                        val left = update.left as OrderUpdate
                        val xid = left.xid
                        val instrumentId = left.instrumentId
                        val openOrders = left.openOrders
                        val orderHistory = left.orderHistory
                        val trades = left.trades
                        // The key is marked Success before the transaction runs, so it stays
                        // Success even if the write throws.
                        cache[xid to instrumentId] = Success(Unit)
                        // Stores open orders, history and trades for this xid and instrument
                        // inside one database transaction.
                        store.database.runInTransaction(
                            DatabaseWriteTask(openOrders, instrumentId, store, xid, orderHistory, trades, 5),
                        )
                        // Emits Unit when at least one of the three lists is present but empty. If
                        // all are null or all are non-empty, the stream completes without
                        // emitting. For example, openOrders = [] with the other two null gives one
                        // Unit.
                        if (openOrders?.isEmpty() == true ||
                            orderHistory?.isEmpty() == true ||
                            trades?.isEmpty() == true
                        ) {
                            ObservableBase.just(Unit)
                        } else {
                            EmptyObservable.INSTANCE
                        }
                    }

                    is Either.Right -> {
                        val error = update.right as OrderException
                        // An error records a Failure under the error's own key and always emits
                        // one Unit.
                        cache[error.xid to error.instrumentId] = Failure(update.right as Throwable)
                        ObservableBase.just(Unit)
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val map = event as Map<UUID, InstrumentId>
                // Each map entry becomes a Pair, the same shape as the cache keys built above, and
                // that key is removed.
                for (pair in map.toList()) {
                    store.cache.remove(pair)
                }
                return Unit
            }

            else -> {
                val order = event as OrderItem
                val api = store.api as AlertWebSocketRepository
                val instrument = order.instrument
                // The session token comes first, and the cancel request is built from it in the
                // flatMap below.
                val tokenSingle = api.session().token()
                val request = OrderRequestFunction(
                    api,
                    order.xid,
                    order.orderId,
                    instrument.exchange,
                    instrument.symbol,
                    order.side,
                    0,
                )
                // Retried once when RetryPolicy.API_RETRY_POLICY_PREDICATE accepts the error.
                // Errors are then logged through LOG_ERROR and still passed downstream.
                val cancelRequest = RxHelpers.flatMapChecked(tokenSingle, RxFunctionAdapter(request, 0), "flatMap(...)")
                    .retryOnceIf(RetryPolicy.API_RETRY_POLICY_PREDICATE)
                val loggedRequest = RxHelpers.doOnErrorChecked(
                    cancelRequest,
                    RxHelpers.errorConsumer(RetryPolicy.LOG_ERROR, cancelRequest),
                    "doOnError(...)",
                )
                // Only completion matters here, so the reply value is dropped.
                val cancelCompletable = IgnoreElementCompletable(loggedRequest, 6)
                val orderDao = store.orderDao as OrderDaoImpl
                // Runs the order DAO query for this order's xid and numericId as a Single on the
                // DAO's database.
                val deleteOrder = RxRoom.createSingle(
                    orderDao.database,
                    false,
                    true,
                    OrderDaoQuery(order.xid, order.numericId, 1),
                )
                // Joins the server cancel and the local DAO step into one completable, in that
                // order.
                val cancelAndDelete = ConcatCompletable(0, cancelCompletable, IgnoreElementCompletable(deleteOrder, 6))
                val alertToOrderDao = store.alertToOrderDao as AlertToOrderDaoImpl
                // Loads the alert links for this orderId; OrderCleanupFunction then handles them
                // together with the store and the order.
                val alertLinks = RxRoom.createSingle(
                    alertToOrderDao.database,
                    true,
                    false,
                    AlertToOrderDaoQuery(order.orderId, 4),
                )
                val unlinkAlerts = SingleOperator(
                    alertLinks,
                    RxFunctionBridge(OrderCleanupFunction(13, store, order), 3),
                    0,
                )
                // Once the joined steps complete, andThen emits a single Success(Unit).
                val completion = ConcatCompletable(0, cancelAndDelete, IgnoreElementCompletable(unlinkAlerts, 6))
                    .andThen(ObservableBase.just(Success(Unit)))
                // The finished chain is handed to ErrorMappingObservable together with
                // OrderResultMapper(2).
                return ErrorMappingObservable(completion, RxFunctionWrapper(OrderResultMapper(2), 28), 5)
            }
        }
    }
}
