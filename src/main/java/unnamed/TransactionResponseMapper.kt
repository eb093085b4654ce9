/*
 * Function object whose mode selects one of two behaviours. Mode 0 turns one transaction
 * subscription message into an observable holding either a model as Left or a TransactionException
 * as Right, using the user uid and client id looked up from the handler's map. Any other mode
 * takes a map from client id to pair, runs a client-ids action on the subscription connection and
 * then emits the pairs as a map.
 */
package unnamed

import com.zalveria.android.feature.wallet.transaction.data.model.TransactionException
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionResponse
import com.zalveria.android.util.Either

class TransactionResponseMapper(private val repository: TransactionSubscriptionHandler, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        when (mode) {
            0 -> {
                response as TransactionSubscriptionResponse
                // If the lookup yields null the message is dropped and an empty observable is
                // returned.
                val (userUid, clientId) = repository.xidAndAssetToClientIdMap.getValue(response.clientId)
                    ?: return EmptyObservable.INSTANCE

                // A successful response without data also ends as an empty observable; a failed
                // response always yields an error value carrying response.message.
                val either = if (response.isOK) {
                    response.data?.let { Either.Left(it.toModel(userUid, clientId)) }
                } else {
                    Either.Right(TransactionException(userUid, clientId, response.message))
                }
                return either?.let { RxObservable.just(it) } ?: EmptyObservable.INSTANCE
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val clientIdToXidAndInstrumentId = response as Map<Any?, Pair<Any?, Any?>>
                // An empty input skips the connection entirely and emits an empty map at once.
                val result = if (clientIdToXidAndInstrumentId.isEmpty()) {
                    RxSingle.just(emptyMap<Any?, Any?>())
                } else {
                    val clientIds = clientIdToXidAndInstrumentId.keys.toList()
                    val handler = repository
                    val connection = handler.subscriptionClient.connection()
                    val withClientIds = SingleSideEffect(connection, ActionAdapter(ClientIdsAction(5, handler, clientIds), 20), 2)
                    val completable: RxCompletable = CompletableFromSource(withClientIds, 6)
                    // Each Pair(first, second) becomes an entry first to second, so when two pairs
                    // share a first value the later one wins; the map is emitted only after the
                    // completable finishes.
                    completable.thenReturn(clientIdToXidAndInstrumentId.values.toMap())
                }
                return result
            }
        }
    }
}
