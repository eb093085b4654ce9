/*
 * Runs one of several suspend bodies, picked by kind, using the captured receiver and payload and,
 * for some kinds, the argument passed to invoke. The bodies cover chain switching, collecting UI
 * and navigation flows, bridging app-update and remote-config listeners into producer scopes,
 * preparing an image request, setting up Firebase Sessions and parsing its fetched settings,
 * guarded DataStore edits, and emitting engine errors and events. The bodies share no state; each
 * call depends only on the three values it is given. A caller must pair each kind with receiver,
 * payload and argument of the matching types, or the casts throw ClassCastException.
 */
package unnamed

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.ContentScale
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.`BottomSheetNavigator$sheetContent$1$retainedEntry$2$invokeSuspend$$inlined$transform$1`
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.datastorage.JavaDataStorage
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.google.firebase.sessions.FirebaseSessions
import com.google.firebase.sessions.SessionsActivityLifecycleCallbacks
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.settings.RemoteSettings
import com.google.firebase.sessions.settings.SessionConfigs
import com.valtatix.android.internal.common.model.SDKError
import com.valtatix.android.pulse.model.properties.Properties
import com.valtatix.android.pulse.model.properties.Props
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Several suspend bodies merged into one type; [kind] selects the body that runs.
 * [receiver] and [payload] are the captured values, the argument of [invoke] is the body's own argument.
 */
@Suppress("UNCHECKED_CAST")
class ConnectCoroutine(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?
) {
    /**
     * Most kinds return Unit. Kind 5 returns a painter state, kind 6 returns the first matching
     * value or null, and kind 13 returns the Preferences from edit. Kinds that end in emit or
     * collect return that call's result.
     */
    suspend fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = receiver as AccountViewModel
            val chain = payload as Chain
            val supportedChains = viewModel.accountData.chains
            // An unsupported chain opens the redirect route "chain_switch_redirect/<id>&<name>";
            // for example, id 1 and name Main give "chain_switch_redirect/1&Main". A supported
            // chain is traced, switched, and then the screen is popped.
            if (!supportedChains.contains(chain)) {
                viewModel.navigateTo("chain_switch_redirect/" + chain.id + "&" + chain.name)
            } else {
                val props = Props(
                    "TRACE",
                    "SWITCH_NETWORK",
                    Properties(network = chain.id)
                )
                // The trace event is sent before the switch starts, and the back stack is popped
                // only after switchChain returns.
                viewModel.sendEvent.send(props)
                viewModel.chainSwitcher.switchChain(chain.id)
                viewModel.popBackStack()
            }
            Unit
        }

        1 -> {
            val gridState = receiver as LazyGridState
            // distinctUntilChanged drops repeated indexes, so the collector sees only real changes
            // of the first visible item. The collect suspends until the coroutine is cancelled.
            val flow = snapshotFlow { gridState.firstVisibleItemIndex }.distinctUntilChanged()
            val onChange = payload as () -> Unit
            flow.collect(ForwardingCollector(FlowValueCollector(onChange, 0), 0))
            Unit
        }

        2 -> {
            val onEvent = receiver as () -> Unit
            val navController = payload as NavHostController
            // onEach only attaches the handler. The bare collect() below is what drives the flow,
            // so nothing runs without it.
            val flow = NavigationEvents.events.onEach(NavigationEventAction(onEvent, navController, null))
            flow.collect()
            Unit
        }

        3 -> {
            val gate = receiver as StartupGate
            // This suspends until the signal completes. isOpen is set before the callback, so the
            // callback already sees the gate open.
            gate.signal.await()
            gate.isOpen = true
            (payload as () -> Unit).invoke()
            Unit
        }

        4 -> {
            val appUpdateManager = payload as AppUpdateManager
            // The same listener object goes to both the success listener and the unregister
            // action. awaitClose keeps the producer alive until the consumer cancels, then hands
            // that listener to the unregister action.
            val producer = value as ProducerScope<Any?>
            val stateCallback = UpdateStateCallback(producer, appUpdateManager)
            val errorCallback = UpdateErrorCallback(producer, 0)
            val listener = InstallStateListener(stateCallback, errorCallback)
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener(UpdateInfoListener(producer, appUpdateManager, listener, 2))
                .addOnFailureListener(ListenerAdapter(producer, 13))
            producer.awaitClose(UnregisterAction(2, appUpdateManager, listener))
            Unit
        }

        5 -> {
            // This builds a copy of the request whose target is the painter holder. The size
            // resolver and scale are filled in only when the original request left them undefined,
            // so values the caller set explicitly win.
            val painterHolder = payload as RemoteImagePainter
            val request = value as LoadRequest
            val imageLoader = painterHolder.imageLoaderState.value
            val builder = LoadRequest.newBuilder(request)
            builder.target = ListenerAdapter(painterHolder, 15)
            builder.invalidate()
            val defined = request.defined
            if (defined.sizeResolver == null) {
                builder.sizeResolver = PainterSizeResolver(painterHolder, 1)
                builder.invalidate()
            }
            if (defined.scale == null) {
                val contentScale = painterHolder.contentScale
                // For example, ContentScale.Fit or Inside gives FIT, while Crop, FillBounds and
                // every other scale give FILL.
                builder.scale = if (contentScale == ContentScale.Fit || contentScale == ContentScale.Inside) {
                    ScaleMode.FIT
                } else {
                    ScaleMode.FILL
                }
            }
            // Any precision other than EXACT, including an undefined one, becomes INEXACT.
            if (defined.precision != PrecisionMode.EXACT) {
                builder.precision = PrecisionMode.INEXACT
            }
            val newRequest = builder.build()
            val loader = imageLoader as DefaultImageLoader
            // Main.immediate runs the execution without a re-dispatch when the caller is already
            // on the main thread.
            val result: LoadResult = withContext(
                Dispatchers.Main.immediate,
                ImageExecuteAction(loader, newRequest, null, 1)
            )
            // On error, the painter is null when the result carries no drawable.
            when (result) {
                is LoadSuccess -> SuccessPainterState(painterHolder.toPainter(result.drawable), result)
                is LoadError -> ErrorPainterState(result.drawable?.let { painterHolder.toPainter(it) }, result)
            }
        }

        6 -> {
            val connectionState = (receiver as ConnectionManager).connectionState
            val onResult = payload as () -> Unit
            // firstOrNull suspends until the mapped connection state first satisfies the predicate
            // and returns that value, or returns null if the flow completes first.
            MappedFlow(connectionState, 3).firstOrNull(ConnectionPredicate(onResult, null, 0))
        }

        7 -> {
            val scope = value as ConnectionScope
            val manager = payload as ConnectionManager
            // In supervisorScope, a failing child does not cancel the scope or its sibling
            // children.
            supervisorScope(ScopedTask(manager, scope, null, 1))
            Unit
        }

        8 -> {
            val navigator = payload as BottomSheetNavigator
            // The back stack flow is transformed together with the navigator, and each result goes
            // to a collector built around the produce-state scope.
            val producer = value as ProduceStateScope<Any?>
            val stateFlow = navigator.backStack
            val collector = FlowValueCollector(producer, 2)
            flow(
                `BottomSheetNavigator$sheetContent$1$retainedEntry$2$invokeSuspend$$inlined$transform$1`(
                    stateFlow,
                    null,
                    navigator
                )
            ).collect(collector)
            Unit
        }

        9 -> {
            val switcher = (receiver as ChainSettingsViewModel).chainSwitcher
            switcher.switchChain((payload as Chain).id)
            Unit
        }

        10 -> {
            val updater = (receiver as ChainSettingsViewModel).sessionUpdater
            updater.update(payload as String)
            Unit
        }

        11 -> {
            val sessions = receiver as FirebaseSessions
            val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers().values
            // Settings are refreshed only when at least one registered subscriber has data
            // collection enabled. Lifecycle listening is attached only if sessionsEnabled is still
            // true when read after updateSettings returns.
            if (subscribers.none { it.isDataCollectionEnabled }) {
                Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            } else {
                sessions.settings.updateSettings()
                if (!sessions.settings.sessionsEnabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val callbacks = payload as SessionsActivityLifecycleCallbacks
                    sessions.firebaseApp.addLifecycleEventListener(LifecycleListenerAdapter(callbacks))
                }
            }
            Unit
        }

        12 -> {
            val scope = value as CoroutineScope
            val tracker = payload as SizeTracker
            // The size is fetched outside the lock. The lock, held on the scope object, covers
            // only storing the size and taking and clearing the pending listeners.
            val size = (tracker.source as SizeSource).sizeFetcher()
            val holder = ValueHolder(0)
            synchronized(scope) {
                tracker.size = size
                holder.value = ArrayList(tracker.pendingListeners)
                tracker.pendingListeners.clear()
            }
            // Listeners are notified from the copy after the lock is released, so a callback that
            // touches pendingListeners does not change the list being iterated.
            val list = holder.value as Iterable<SizeListener>
            for (listener in list) {
                (listener as SizeCallback).onSizeReady(size.width, size.height)
            }
            Unit
        }

        13 -> {
            val storage = receiver as JavaDataStorage
            // The flag rejects a nested edit started from inside an edit callback. It is set
            // before edit and cleared in finally, so a transform that throws still releases it.
            if (storage.editLock.get() == true) {
                throw IllegalStateException(
                    "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                        "This causes deadlocks, and is generally indicative of a code smell.\n" +
                        "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
                )
            }
            storage.editLock.set(true)
            try {
                val edit: Preferences = storage.dataStore.edit(
                    EditAction(4, payload as Function1<*, *>, null)
                )
                edit
            } finally {
                storage.editLock.set(false)
            }
        }

        14 -> {
            val engine = receiver as PairingEngine
            // The throwable is wrapped in SDKError and emitted on the engine's errors flow, so
            // collectors get errors in the SDK's own type.
            val error = SDKError(payload as Throwable)
            engine.errors.emit(error)
        }

        15 -> {
            val engine = receiver as SessionEngine
            val error = SDKError(payload as Throwable)
            engine.errors.emit(error)
        }

        16 -> (receiver as RequestEngine).events.emit(payload as EngineEvent)
        17 -> (receiver as ResponseEngine).events.emit(payload as EngineResponse)
        // Values read from the configuration go through snapshotFlow to a collector built around
        // the MutableIntState. The collect runs until the coroutine is cancelled.
        18 -> snapshotFlow(ConfigurationReader(receiver as Configuration, 28))
            .collect(FlowValueCollector(payload as MutableIntState, 4))
        19 -> {
            // The task runs on the IO dispatcher. The caller suspends until it finishes, and its
            // result is discarded.
            withContext(Dispatchers.IO, ScopedTask(receiver as DataRepository, payload as String, null, 8))
            Unit
        }

        20 -> {
            val producer = value as ProducerScope<ConfigUpdate>
            val config = payload as FirebaseRemoteConfig
            val registration = config.addOnConfigUpdateListener(
                `RemoteConfigKt$configUpdates$1$registration$1`(config, producer)
            )
            // When the consumer cancels, awaitClose hands the registration to the remover, so the
            // config listener does not outlive the flow.
            producer.awaitClose(RegistrationRemover(registration, 19))
            Unit
        }

        21 -> {
            val settings = payload as RemoteSettings
            val json = value as JSONObject
            Log.d("FirebaseSessions", "Fetched settings: $json")
            var shouldLogEvents: Boolean? = null
            var localMaxMinutes: Double? = null
            var sessionTimeout: Int? = null
            var cacheDuration: Int? = null
            // Only the "app_quality" object is read, and each missing key yields null. A field
            // assigned before a JSONException keeps its value; every later field stays null.
            if (json.has("app_quality")) {
                val jsonObject = json.get("app_quality") as JSONObject
                try {
                    shouldLogEvents =
                        if (jsonObject.has("sessions_enabled")) jsonObject.get("sessions_enabled") as Boolean else null
                    localMaxMinutes =
                        if (jsonObject.has("sampling_rate")) jsonObject.get("sampling_rate") as Double else null
                    sessionTimeout =
                        if (jsonObject.has("session_timeout_seconds")) jsonObject.get("session_timeout_seconds") as Int else null
                    cacheDuration =
                        if (jsonObject.has("cache_duration")) jsonObject.get("cache_duration") as Int else null
                } catch (e: JSONException) {
                    Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                }
            }
            val cache = settings.settingsCache
            // A missing cache_duration falls back to RemoteSettings.defaultCacheDuration. The
            // current time in seconds is stored together with the new configs.
            val finalCacheDuration = cacheDuration ?: RemoteSettings.defaultCacheDuration
            val currentTime = settings.timeProvider.currentTime().seconds
            val newConfigs = SessionConfigs(
                shouldLogEvents,
                localMaxMinutes,
                sessionTimeout,
                finalCacheDuration,
                currentTime
            )
            // The new configs replace the cached ones even when every parsed field is null.
            cache.updateConfigs(newConfigs)
            Unit
        }

        22 -> (receiver as EngineEventHub).events.emit(payload as EngineNotice)
        23 -> {
            // The event is built from the record's topic value and metadata, not from the record
            // itself.
            val record = payload as SessionRecord
            (receiver as EngineEventHub).events.emit(SessionEvent(record.topic.value, record.metadata))
        }

        24 -> (receiver as EngineEventHub).events.emit(payload as EngineEvent)
        else -> {
            (receiver as MessageController).show(MessageType.ERROR, payload as String, MessageDuration.SHORT)
            Unit
        }
    }
}
