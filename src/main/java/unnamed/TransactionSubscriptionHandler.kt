/*
 * Builds a stream of transaction subscription responses by filtering the web socket event stream
 * to that type and flat-mapping each one through a mapper that is given this handler.
 */
package unnamed

import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionResponse
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import java.util.concurrent.Semaphore

class TransactionSubscriptionHandler(
    val webSocketEventService: WebSocketEventService,
    val userSession: UserSessionFlows,
    val xidAndAssetToClientIdMapWithCounter: CountingKeyGeneratorMap
) {
    /**
     * One permit, so at most one holder at a time.
     */
    val semaphore = Semaphore(1)
    /**
     * Created when the handler is constructed; ofType drops other event types before flatMap sees
     * them.
     */
    val transactionResponses: Observable<TransactionSubscriptionResponse> =
        webSocketEventService
            .getEvents()
            .ofType(TransactionSubscriptionResponse::class.java)
            .flatMap(RxFunctionAdapter(TransactionResponseMapper(this, 0), 22))
}
