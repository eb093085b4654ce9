/*
 * Connects the web-socket service to order data. Each incoming order subscription response is
 * mapped into a list of order DTOs, and cancellations go out as a single orders message. Each
 * cancelled order is registered in the counting key map under "symbol:xid". The returned client id
 * is used only when the order has no order id.
 */
package unnamed

import com.zalveria.android.feature.order.list.data.model.OrderSubscriptionResponse
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.concurrent.Semaphore

class OrderSubscriptionManager(
    private val webSocketEventService: WebSocketEventService,
    private val userSession: UserSessionFlows,
    private val xidAndSymbolToClientIdMapWithCounter: CountingKeyGeneratorMap<String, String>,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatter: DateFormatter
) {

    /**
     * Each OrderSubscriptionResponse produces one emitted list. A null data list becomes an empty
     * list through orEmpty.
     */
    val orders: Observable<List<OrderListDto>> =
        webSocketEventService.events()
            .ofType(OrderSubscriptionResponse::class.java)
            .flatMap {
                Observable.just(it.mutableDataList?.flatMapNotNull {
                    directOrderMapper.toOrderListDto(
                        it,
                        decimalFormatter,
                        dateFormatter
                    )
                }.orEmpty())
            }

    val semaphore = Semaphore(1)

    private val disposables = DisposableBag()

    private val subscribedSymbols = mutableSetOf<String>()

    fun cancelOrders(
        ordersToCancel: List<OrderFormMutable>
    ): Completable {
        // The cancel message is built and sent when the returned Completable is subscribed.
        return Completable.fromAction {
            // One message carries a cancel form for every order in the list. Its msgId is the
            // ORDERS type name.
            val webSocketMessage = WebSocketMessage(
                type = WebSocketMessageType.ORDERS,
                msgId = WebSocketMessageType.ORDERS.name,
                data = CancelOrderFormData(
                    forms = ordersToCancel.mapIndexed { index, it ->
                        val clientId = xidAndSymbolToClientIdMapWithCounter.put("${it.symbol}:${it.xid}")
                        CancelOrderFormForms(
                            action = OrderActionType.CANCEL_LIMIT_ORDER,
                            sessionId = it.sessionId,
                            side = it.side,
                            data = mapOf(
                                "orderId" to (it.orderId ?: clientId)
                            ),
                            reloadAll = false
                        )
                    }
                ),
                itemType = ItemType.OF
            )

            // Goes to the /order-form destination. An exception thrown while building or sending
            // the message reaches the Completable's subscriber as an error.
            webSocketEventService.sendMessage("/order-form", webSocketMessage)
        }
    }
}
