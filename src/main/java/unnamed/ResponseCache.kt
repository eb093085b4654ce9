package unnamed

import com.zalveria.android.util.UniqueIdGenerator

class ResponseCache(
    private val webSocketEventService: WebSocketEventService,
    connectionStateProvider: ConnectionStateProvider,
    private val uniqueIdGenerator: UniqueIdGenerator
) : MeasureResolver {

    private val pendingRequests = mutableMapOf<Any?, Any?>()
    private var connectionState: ConnectionState2 = ConnectionStates.INITIAL
    private val events:ApiClient


    init {
        // The provider must be an AppLifecycleController. Any other implementation throws
        // ClassCastException here.
        val connectionStates: PermissionHost =
            (connectionStateProvider as AppLifecycleController).states


        connectionStates.subscribe(ConsumerFunction2(DispatchFunction7(this, 13), 3), Action3.stepPoolE, Action3.bsPool)



        events = run {
            // Same cast requirement for webSocketEventService. Only ResponseEvent items pass, and
            // they are shared through one published stream.
            val published: UnwrappedCallbackHost = (webSocketEventService as AppLifecycleController)
            .events.observeOn(Schedulers2.io)
            .ofType(ResponseEvent::class.java)
            .publish()

            ApiClient(published)
        }

    }

    override fun resolve(request: AbstractResponseEvent): SubscribeOnSource {

            // Each call builds a new source for this request, set to subscribe on the io
            // scheduler.
            val subscriber = MultiCallback2(3, this, request)
           val result = FeedObservable(subscriber, 1).subscribeOn(Schedulers2.io)

        return result

    }
}
