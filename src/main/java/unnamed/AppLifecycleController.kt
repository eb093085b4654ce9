package unnamed

import com.zalveria.android.util.lifecycle.LifecycleListener

import java.util.concurrent.atomic.AtomicInteger

import org.koin.core.component.KoinComponent

/**
 * Passes request events and app background/foreground changes to a lazily created store.
 */
class AppLifecycleController : WebSocketEventService, AppStateListener, LifecycleListener,
    ApiClient2, KoinComponent {

    private val nextRequestId = AtomicInteger(0)
    private val eventRelay: LatestValueRelay<BaseEvent> = LatestValueRelay()
    private val stateRelay = LatestValueRelay.createDefault(InitialState)
    /**
     * Created on first access with synchronized initialization.
     */
    private val injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentInjector(this, 1))

    /**
     * Built on first access, which the init block triggers at construction.
     */
    private val store: EventStore by lazy(StoreInitializer(this, 14))

    val events: LatestValueRelay<BaseEvent>
        get() = eventRelay

    val states
        get() = stateRelay

    init {
        // Registered during construction, so the store exists from the start.
        this.store.addListener(DispatchAction(this, 2))
    }

    fun dispatch(requestEvent: BaseEvent) {
        // The counter is read but never incremented here, so every request carries the same id.
        store.send(SendRequestUpdate(requestEvent, nextRequestId.get()))
    }

    /**
     * Background and foreground changes are forwarded to the store as events.
     */
    override fun onAppInBackground() {
        store.send(AppInBackground)
    }

    override fun onAppInForeground() {
        store.send(AppInForeground)
    }

}
