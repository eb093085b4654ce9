/*
 * Resolves each request by running a RequestCallable on the IO scheduler, and exposes the
 * service's response events through an ApiClient.
 */
package unnamed

import com.zalveria.android.util.UniqueIdGenerator

class WebSocketRequestRepository(
    val webSocketEventService: WebSocketEventService,
    val uniqueIdGenerator: UniqueIdGenerator
) : MeasureResolver {

    /**
     * The cast requires a DefaultWebSocketEventService; any other implementation throws when the
     * repository is constructed.
     */
    val autoConnected: ApiClient =
        ApiClient(
            (webSocketEventService as DefaultWebSocketEventService).events
                .observeOn(IoScheduler.instance)
                .ofType(ResponseEvent::class.java)
                .publish()
        )

    override fun resolve(request: AbstractRequest): AsyncResult =
        DeferredResult(RequestCallable(7, this, request), 1).subscribeOn(IoScheduler.instance)

}
