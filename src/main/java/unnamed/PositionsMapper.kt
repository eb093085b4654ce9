/*
 * Maps position data for the subscription controller, choosing the case by caseIndex. Case 0 turns
 * a server response into a stream with one update or one error, keyed by the type and symbol from
 * the owner's client id map. Cases 1 and 2 send subscriptions for the keys of a map. When the map
 * is empty, no request is sent: case 1 gives an empty value map and case 2 gives a completed
 * action.
 */
package unnamed

import com.zalveria.android.feature.position.data.model.PositionSubscriptionResponse
import com.zalveria.android.feature.position.data.model.PositionsException
import com.zalveria.android.util.Either
import java.util.UUID

class PositionsMapper(private val owner: PositionSubscriptionController, private val caseIndex: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when(caseIndex) {
        // A response whose clientId is not in the client id map produces an empty stream instead of an
        // event.
        0 ->  { (p1 as PositionSubscriptionResponse).let { response ->
            (owner.xidAndSymbolToClientIdMapWithCounter.getValue(response.clientId) as Pair<UUID, String>?)?.let { (type, symbol) ->
                when {
                    // An OK response without data gives null, so the outer elvis also yields an
                    // empty stream. A failed response gives Right with the server message.
                    // Snapshot and set entries whose toModel returns null are dropped.
                    response.isOK -> response.data?.let {
                        Either.Left(
                            PositionsUpdate(
                                type,
                                symbol,
                                it.snapshot?.mapNotNull { dto -> dto.toModel(owner.decimalFormatter, owner.dateFormatter, type) },
                                it.set?.mapNotNull { dto -> dto.toModel(owner.decimalFormatter, owner.dateFormatter, type) },
                                it.delete?.map { dto -> dto.id }
                            )
                        )
                    }
                    else -> Either.Right(
                        PositionsException(
                            type,
                            symbol,
                            response.message
                        )
                    )
                }?.let { result -> EventStream.of(result) }
            } ?: EmptyStream.INSTANCE
        } }
        // Case 1 also pairs the request with a map built from the map's values, which must be
        // pairs; for example, a value of (x, y) becomes the entry x to y.
        1 -> { (p1 as Map<*, *>).takeIf { subscriptions -> subscriptions.isNotEmpty() }?.let { map ->
            owner.sendSubscriptions(map.keys.toList()).withXids((map.values as Iterable<Pair<Any?, Any?>>).toMap())
        } ?: ValueSource.of(emptyMap<String, String>()) }
        else -> { (p1 as Map<*, *>).takeIf { subscriptions -> subscriptions.isNotEmpty() }?.let { map ->
            owner.sendSubscriptions(map.keys.toList())
        } ?: CompletedAction.INSTANCE }
    }
}
