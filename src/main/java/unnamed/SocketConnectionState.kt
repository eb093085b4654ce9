package unnamed

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The socket connection state the screens watch: AppLifecycleController.states emits it on every
 * change. FailedResult carries the reason of a failed connection.
 */
abstract class SocketConnectionState

/** Connected and the client info accepted: requests go out. */
object Connected : SocketConnectionState() {
    override fun toString() = "Connected"
}

/** Opening the socket or waiting for the client info reply. */
object ConnectingState : SocketConnectionState() {
    override fun toString() = "Connecting"
}

/** No socket, e.g. before the start or after a client requested close. */
object DisconnectedState : SocketConnectionState() {
    override fun toString() = "Disconnected"
}

/** Who holds the connection state: the latest value and its changes. */
interface ConnectionStateProvider {
    val stateRelay: BehaviorSubject<SocketConnectionState>
    val states: Observable<SocketConnectionState>
}

/** Who carries the socket's messages: the incoming events and the sending of requests. */
interface WebSocketEventService {
    val events: Observable<IncomingEvent>
    fun dispatch(requestEvent: BaseEvent)
}

/**
 * Sends [request] each time the socket is Connected, at once when it already is: a request sent while
 * it is not is dropped, and a new session after a reconnect starts with no subscriptions. Merged after
 * the subscriber's own pushes, so that a reply that comes at once is not missed.
 */
fun ConnectionStateProvider.sendOnEachConnected(service: WebSocketEventService, request: BaseEvent): io.reactivex.Completable =
    io.reactivex.Completable.fromPublisher(states.filter { it is Connected }.doOnNext { service.dispatch(request) }.toFlowable(BackpressureStrategy.LATEST))
