package unnamed

import com.zalveria.android.feature.trade.list.data.model.TradeChannelDto
import com.zalveria.android.feature.trade.list.data.model.TradeDto
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionRequest
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionResponse
import com.zalveria.android.feature.trade.list.data.model.TradeUnsubscriptionRequest
import com.zalveria.android.feature.trade.list.data.model.TradesException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.UniqueIdGenerator
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

/**
 * The executions (user trades) of an account (subUserTradesReq): the server pushes the trades it
 * has on subscribing, then each new one, under the subscription's client id.
 */
class TradeRepository(
    private val webSocketEventService: WebSocketEventService,
    private val connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val validToken: Single<String>,
) {

    /** The trades of account xid, of one exchange and, with a symbol, of one instrument; newest first. */
    fun observeTradeData(exchangeId: String, xid: UUID, symbol: String?): Observable<Resource<List<TradeDto>>> =
        validToken.flatMapObservable { token ->
            val clientId = uniqueIdGenerator.next
            Observable.fromPublisher(webSocketEventService.events.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
                .ofType(TradeSubscriptionResponse::class.java)
                .filter { it.clientId == clientId }
                .mergeWith(connectionStateProvider.sendOnEachConnected(webSocketEventService, TradeSubscriptionRequest(token, mapOf(clientId to TradeChannelDto(xid, exchangeId, symbol, null)))))
                .scan<Resource<List<TradeDto>>>(Loading()) { trades, push ->
                    if (push.code != null && push.code != "OK") {
                        Failure(TradesException(xid, null, push.message), trades.data)
                    } else {
                        // A trade pushed again replaces the one of the same id.
                        val pushed = push.data?.trades.orEmpty()
                        Success((pushed + trades.data.orEmpty().filter { old -> pushed.none { it.id == old.id } }).sortedByDescending { it.time })
                    }
                }
                .doFinally { webSocketEventService.dispatch(TradeUnsubscriptionRequest(token, listOf(clientId))) }
        }
}
