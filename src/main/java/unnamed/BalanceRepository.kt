/*
 * Subscribes to one account's balances over the shared websocket and turns each push into a
 * Resource. observeBalances waits for a valid token and takes a client id. It filters the event
 * stream to responses carrying that id, and merges in sendOnEachConnected, which sends the
 * subscription request as connections come up. The stream starts with Loading, and when it ends or
 * is disposed it dispatches an unsubscription for that client id.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.BalanceChannelDto
import com.zalveria.android.feature.account.core.data.model.BalanceDto
import com.zalveria.android.feature.account.core.data.model.BalanceException
import com.zalveria.android.feature.account.core.data.model.BalanceSubscriptionRequest
import com.zalveria.android.feature.account.core.data.model.BalanceSubscriptionResponse
import com.zalveria.android.feature.account.core.data.model.BalanceUnsubscriptionRequest
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.UniqueIdGenerator
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

/**
 * The balances of an exchange account (subUserBalanceReq): the server pushes the account's wallets
 * with their balances, in the asset and in the account's target asset, under the subscription's
 * client id, and pushes them again as they change.
 */
class BalanceRepository(
    private val webSocketEventService: WebSocketEventService,
    private val connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val validToken: Single<String>,
) {

    /**
     * uniqueIdGenerator.next is read each time the token arrives, that is once per subscription to
     * the returned Observable.
     */
    fun observeBalances(exchangeId: String, xid: UUID): Observable<Resource<BalanceDto>> =
        validToken.flatMapObservable { token ->
            val clientId = uniqueIdGenerator.next
            Observable.fromPublisher(webSocketEventService.events.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
                .ofType(BalanceSubscriptionResponse::class.java)
                .filter { it.clientId == clientId }
                .mergeWith(connectionStateProvider.sendOnEachConnected(webSocketEventService, BalanceSubscriptionRequest(token, mapOf(clientId to BalanceChannelDto(xid)))))
                .map<Resource<BalanceDto>> { push ->
                    val data = push.data
                    // A push fails when it has a code other than "OK" or carries no data; a push
                    // with no code but with data succeeds. The error uses the server's message, or
                    // else a text naming the exchange and the account.
                    if ((push.code != null && push.code != "OK") || data == null) {
                        Failure(BalanceException(push.message ?: "No balances of $exchangeId account $xid"))
                    } else {
                        Success(data)
                    }
                }
                .startWith(Loading())
                .doFinally { webSocketEventService.dispatch(BalanceUnsubscriptionRequest(token, listOf(clientId))) }
        }
}
