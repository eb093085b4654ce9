package unnamed

import com.zalveria.android.network.websocket.error.response.ResponseError
import com.zalveria.android.util.UniqueIdGenerator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The app's request service: each request gets a responseId, waits for the reply that carries it,
 * and stays pending until then, so a request made while the socket is down, or lost with it, goes
 * out again once the next session is connected.
 */
class ResponseCache(
    private val webSocketEventService: WebSocketEventService,
    connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator
) : RequestService {

    private val pendingRequests = LinkedHashMap<String, AbstractResponseEvent>()
    @Volatile
    private var connectionState: SocketConnectionState = DisconnectedState
    private val events: Observable<ResponseEvent>

    init {
        connectionStateProvider.states.subscribe(::onConnectionState)

        // Only ResponseEvent items pass, and they are shared through one published stream.
        events = webSocketEventService.events
            .observeOn(Schedulers.io())
            .ofType(ResponseEvent::class.java)
            .publish()
            .autoConnect()
    }

    /**
     * Each call builds a new source for this request, set to subscribe on the io scheduler.
     */
    override fun send(request: AbstractResponseEvent): Single<IncomingEvent> =
        Single.create<IncomingEvent> { emitter ->
            val responseId: String
            val isNewRequest: Boolean
            // Reuse the id already assigned to this request, otherwise register it under a new one.
            synchronized(pendingRequests) {
                val known = pendingRequests.entries.firstOrNull { it.value === request }?.key
                if (known != null) {
                    responseId = known
                    isNewRequest = false
                } else {
                    responseId = uniqueIdGenerator.next
                    pendingRequests[responseId] = request
                    isNewRequest = true
                }
            }
            request.responseId = responseId
            // The reply filter is subscribed before the send, so a reply that arrives at once is
            // not missed.
            val subscription = events
                .filter { it.responseId == responseId }
                .firstOrError()
                .subscribe({ response ->
                    if (response is ErrorEvent && response.code != "OK") {
                        emitter.tryOnError(ResponseError.fromResponse(response))
                    } else {
                        emitter.onSuccess(response)
                    }
                }, { emitter.tryOnError(it) })
            // Disposing the emitter, or its answer, drops both the reply filter and the request.
            emitter.setCancellable {
                subscription.dispose()
                synchronized(pendingRequests) { pendingRequests.remove(responseId) }
            }
            // Only a newly registered request is sent here, and only while connected; the others
            // go out when the next session connects.
            if (connectionState is Connected && isNewRequest) {
                webSocketEventService.dispatch(request)
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Pending requests are sent again on a Connected state; other states just get recorded.
     */
    private fun onConnectionState(state: SocketConnectionState) {
        connectionState = state
        if (state is Connected) {
            // The lock is held for the whole replay so the map cannot change while it is being
            // iterated.
            synchronized(pendingRequests) {
                for ((responseId, request) in pendingRequests) {
                    request.responseId = responseId
                    webSocketEventService.dispatch(request)
                }
            }
        }
    }
}
