/*
 * Exposes trade subscription responses taken from the shared web-socket event stream. Each
 * response is mapped with the client-id map and the two formatters, and then flattened. The
 * manager also subscribes lists of xids through the socket service.
 */
package unnamed

import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionResponse
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.concurrent.Semaphore

class TradeSubscriptionManager(
    private val webSocketEventService: WebSocketEventService,
    private val userSession: UserSessionFlows,
    private val xidAndSymbolToClientIdMapWithCounter: CountingKeyGeneratorMap<String>,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatter: DateFormatter
) {
    private val semaphore = Semaphore(1)
    private val subscriptionState =
        DisposableBag()

    private val activeSubscriptions = mutableSetOf<String>()

    val subscriptionStream: Observable<TradeSubscriptionResponse> =
        webSocketEventService.events
            .ofType(TradeSubscriptionResponse::class.java)
            .flatMap { response ->
                response.map(xidAndSymbolToClientIdMapWithCounter, decimalFormatter, dateFormatter).flatten()
            }


    /**
     * Takes the session emitted by observeSuccessfulLogout and sends one subscribe for all xids
     * with it. The reply is dropped, so the Completable reports only completion or the error from
     * either step.
     */
    fun subscribeAll(xids: List<String>): Completable =
        userSession.observeSuccessfulLogout()
            .flatMap { session ->
                webSocketEventService.subscribe(session, xids)
            }
            .ignoreElement()
}
