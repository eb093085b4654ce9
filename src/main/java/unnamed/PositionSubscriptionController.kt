/*
 * Keeps the socket's position subscriptions in step with a list of position ids, and exposes
 * incoming position pushes as domain lists. Each sendSubscriptions run, started when
 * observeSuccessfulLogout emits, holds the one-permit semaphore so updates run one at a time.
 * Inside it, the subscribed exchange keys are replaced with the new ones, and the requests built
 * from the difference are kept in requestQueue.
 */
package unnamed

import com.zalveria.android.feature.position.data.model.PositionSubscriptionResponse
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.concurrent.Semaphore

class PositionSubscriptionController(
    val webSocketEventService: WebSocketEventService,
    val userSession: UserSessionFlows,
    val xidAndSymbolToClientIdMapWithCounter: CountingKeyGeneratorMap,
    val decimalFormatter: DecimalFormatter,
    val dateFormatter: DateFormatter,
) {

    val semaphore = Semaphore(1)

    val requestQueue = DisposableBag()

    val subscribedKeys = LinkedHashSet<String>()

    /**
     * Only PositionSubscriptionResponse events pass; each is converted to domain positions with
     * the shared formatters.
     */
    val positions: Observable<ArrayList<Position>> = webSocketEventService.events()
        .ofType(PositionSubscriptionResponse::class.java)
        .flatMap { it.toDomain(decimalFormatter, dateFormatter) }


    fun sendSubscriptions(positionsIds: List<PositionId>): Completable = userSession.observeSuccessfulLogout()
        .map {
            semaphore.withPermit {
                subscribedKeys.resetOnError {
                    bulkUpdate(positionsIds)
                }
            }
        }
        .ignoreElement()


    private fun bulkUpdate(activeIds: List<PositionId>): Completable {
        val activeKeys = activeIds.map(PositionId::toExchangeCode)
        // An empty key list yields no request. Otherwise one request carries the key set and a
        // client id taken from the counting map for those keys.
        return (subscribedKeys reset activeKeys).buildRequestsFromDifference { keys ->
            keys
                .takeIf { it.any() }
                ?.let { PositionSubscriptionRequest(it.toSet(), xidAndSymbolToClientIdMapWithCounter.keyFor(it)) }
                ?.let(webSocketEventService::dispatch)
        }.bindingWith(requestQueue)
    }


}
