package unnamed

import com.zalveria.android.feature.order.list.data.model.CancelOrderDto
import com.zalveria.android.feature.order.list.data.model.CancelOrderRequest
import com.zalveria.android.feature.order.list.data.model.OrderChannelDto
import com.zalveria.android.feature.order.list.data.model.OrderDto
import com.zalveria.android.feature.order.list.data.model.OrderException
import com.zalveria.android.feature.order.list.data.model.OrderSubscriptionRequest
import com.zalveria.android.feature.order.list.data.model.OrderSubscriptionResponse
import com.zalveria.android.feature.order.list.data.model.OrderUnsubscriptionRequest
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.UniqueIdGenerator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

/**
 * The open orders of an account (subUserOpenOrdersReq): the server pushes a snapshot, then the
 * orders it sets and deletes, under the subscription's client id. Cancelling goes through
 * cancelOrderReq; the server's delete push then takes the order out of the list.
 */
class OrderRepository(
    private val requestService: RequestService,
    private val webSocketEventService: WebSocketEventService,
    private val connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator,
    private val validToken: Single<String>,
) {

    /** The open orders of account xid, of one exchange and, with a symbol, of one instrument. */
    fun observeOrders(exchangeId: String, xid: UUID, symbol: String?): Observable<Resource<List<OrderDto>>> =
        validToken.flatMapObservable { token ->
            val clientId = uniqueIdGenerator.next
            val pushes = Observable.fromPublisher(webSocketEventService.events.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))
                .ofType(OrderSubscriptionResponse::class.java)
                .filter { it.clientId == clientId }
                .mergeWith(connectionStateProvider.sendOnEachConnected(webSocketEventService, OrderSubscriptionRequest(token, mapOf(clientId to OrderChannelDto(xid, exchangeId, symbol)))))
            pushes
                .scan<Resource<List<OrderDto>>>(Loading()) { orders, push -> update(xid, orders, push) }
                .doFinally { webSocketEventService.dispatch(OrderUnsubscriptionRequest(token, listOf(clientId))) }
        }

    /** Cancels the orders of account xid, one request each. */
    fun loadOrders(xid: UUID, orders: List<OrderDto>): Completable =
        validToken.flatMapCompletable { token ->
            Observable.fromIterable(orders).concatMapCompletable { order ->
                val request = CancelOrderRequest(
                    token, xid,
                    CancelOrderDto(order.orderId.orEmpty(), order.instrumentId?.exchange, order.instrumentId?.symbol, order.side)
                )
                Completable.fromPublisher(requestService.send(request).toFlowable())
            }
        }

    private fun update(xid: UUID, orders: Resource<List<OrderDto>>, push: OrderSubscriptionResponse): Resource<List<OrderDto>> {
        if (push.code != null && push.code != "OK") return Failure(OrderException(xid, null, push.message), orders.data)
        val data = push.data ?: return orders
        var list = data.snapshot ?: orders.data.orEmpty()
        val set = data.set.orEmpty()
        // A set order replaces the one of the same id, or is added.
        list = list.filter { old -> set.none { it.id == old.id } } + set
        val deleted = data.delete.orEmpty().map { it.id }.toSet()
        return Success(list.filter { it.id !in deleted })
    }
}
