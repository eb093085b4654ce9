package unnamed

import com.spotify.mobius.First
import com.spotify.mobius.Mobius
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Update
import com.spotify.mobius.rx3.RxConnectables
import com.zalveria.android.util.lifecycle.LifecycleListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicInteger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Passes request events and app background/foreground changes to a lazily created store: the
 * Mobius loop of the socket connection (WebSocketModel), whose effects ModelEffectFunction runs.
 */
class AppLifecycleController : WebSocketEventService, ConnectionStateProvider, LifecycleListener,
    KoinComponent {

    val nextRequestId = AtomicInteger(0)
    val eventRelay: BehaviorSubject<IncomingEvent> = BehaviorSubject.create()
    override val stateRelay: BehaviorSubject<SocketConnectionState> = BehaviorSubject.createDefault(DisconnectedState)
    /**
     * Created on first access with synchronized initialization.
     */
    private val injectedDependency: ModelEffectFunction by inject()

    /**
     * Built on first access, which the init block triggers at construction. The loop starts
     * connecting at once.
     */
    private val store: MobiusLoop<WebSocketModel, Any, Any> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Mobius.loop(
            Update<WebSocketModel, Any, Any> { model, event ->
                @Suppress("UNCHECKED_CAST")
                (event as ModelUpdateEvent<WebSocketModel>).update(model)
            },
            RxConnectables.fromTransformer(injectedDependency)
        ).startFrom(
            WebSocketModel(ConnectingStatus, 0, null, 0, false, true),
            setOf(OpenSocketEffect(0L, 3))
        )
    }

    override val events: Observable<IncomingEvent>
        get() = eventRelay

    override val states: Observable<SocketConnectionState>
        get() = stateRelay

    init {
        // Registered during construction, so the store exists from the start.
        this.store.observe(::onModel)
    }

    override fun dispatch(requestEvent: BaseEvent) {
        // The counter holds the session id of the latest model, so a request made for an older
        // session is dropped by SendRequestUpdate.
        store.dispatchEvent(SendRequestUpdate(requestEvent, nextRequestId.get()))
    }

    /**
     * A failed or closed connection opens again; one that is open or opening stays as it is.
     */
    fun reconnect() {
        store.dispatchEvent(NetworkStateReducer)
    }

    /**
     * Background and foreground changes are forwarded to the store as events.
     */
    override fun onAppInBackground() {
        store.dispatchEvent(AppInBackground)
    }

    override fun onAppInForeground() {
        store.dispatchEvent(NetworkStateReducer)
    }

    /** Stops the connection loop, which closes its socket; the app's Koin calls it when it closes. */
    fun dispose() = store.dispose()

    private fun onModel(socketInfo: WebSocketModel) {
        // The request counter is reset to the session id on every update.
        nextRequestId.set(socketInfo.sessionId)
        val newMessage = socketInfo.latestResponse
        // Relays emit only on change, so repeated socket snapshots do not replay the same message
        // or state.
        if (newMessage != null && newMessage !== eventRelay.value) {
            eventRelay.onNext(newMessage)
        }
        val connectionState = socketInfo.webSocketState.value
        if (connectionState != stateRelay.value) {
            stateRelay.onNext(connectionState)
        }
    }
}
