package unnamed

import com.zalveria.android.network.websocket.entity.event.request.MultiSubscribeRequest
import com.zalveria.android.network.websocket.entity.event.request.MultiUnsubscribeRequest
import com.zalveria.android.network.websocket.subscription.event.BidAskSubResponse
import com.zalveria.android.network.websocket.subscription.event.InstrumentSubResponse
import com.zalveria.android.network.websocket.subscription.event.OrderbookSubResponse
import com.zalveria.android.network.websocket.subscription.subdata.TradesSubResponse
import io.reactivex.rxjava3.core.Observable
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The socket subscriptions of one push type: each subscription is sent in multi_subs under its own
 * cid with the key its data builds, and its pushes reach [updates] by that cid, paired with the
 * subscription. The subscriptions are sent again each time the socket is Connected, as a new session
 * after a reconnect starts with none.
 */
abstract class SocketSubscriptionSource<S : BaseChartData, R : BaseClientEvent>(
    private val responseClass: Class<R>
) : KoinComponent {

    private val eventService: WebSocketEventService by inject()
    private val connectionStateProvider: ConnectionStateProvider by inject()

    /** The cid of each current subscription. */
    private val cids = LinkedHashMap<S, String>()

    init {
        connectionStateProvider.states.filter { it is Connected }.subscribe { resubscribe() }
    }

    val hasSubscribers: Boolean
        get() = synchronized(cids) { cids.isNotEmpty() }

    /** The pushes of the current subscriptions, each with the subscription it belongs to. */
    val updates: Observable<Pair<S, R>>
        get() = eventService.events.ofType(responseClass).concatMapIterable { response ->
            val subscription = synchronized(cids) { cids.entries.firstOrNull { it.value == response.clientId }?.key }
            listOfNotNull(subscription?.let { it to response })
        }

    fun subscribe(subscriptions: List<S>) {
        val added = synchronized(cids) {
            subscriptions.filter { it !in cids }.associate { subscription ->
                val cid = UUID.randomUUID().toString()
                cids[subscription] = cid
                cid to subscription.getSubscriptionKey()
            }
        }
        if (added.isNotEmpty()) eventService.dispatch(MultiSubscribeRequest(added))
    }

    fun unsubscribe(subscriptions: List<S>) {
        val removed = synchronized(cids) { subscriptions.mapNotNull { cids.remove(it) } }
        if (removed.isNotEmpty()) eventService.dispatch(MultiUnsubscribeRequest(removed.toSet()))
    }

    private fun resubscribe() {
        val all = synchronized(cids) { cids.entries.associate { (subscription, cid) -> cid to subscription.getSubscriptionKey() } }
        if (all.isNotEmpty()) eventService.dispatch(MultiSubscribeRequest(all))
    }
}

/** A trades subscription: pushes "trds" of one instrument. */
data class TradesSubscription(val exchange: String, val symbol: String) : BaseChartData() {
    private val key: String = "trds.$exchange.$symbol"
    override fun getSubscriptionKey() = key
}

class InstrumentSubscriptionSource(responseClass: Class<InstrumentSubResponse>) :
    SocketSubscriptionSource<InstrumentSubData, InstrumentSubResponse>(responseClass)

class OrderbookSubscriptionSource(responseClass: Class<OrderbookSubResponse>) :
    SocketSubscriptionSource<OrderbookSubData, OrderbookSubResponse>(responseClass)

class TradesSubscriptionSource(responseClass: Class<TradesSubResponse>) :
    SocketSubscriptionSource<TradesSubscription, TradesSubResponse>(responseClass)

class BidAskSubscriptionSource(responseClass: Class<BidAskSubResponse>) :
    SocketSubscriptionSource<BidAskSubData, BidAskSubResponse>(responseClass)
