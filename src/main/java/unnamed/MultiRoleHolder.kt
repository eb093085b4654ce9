/*
 * Packs many unrelated roles into one class: the integer kind picks a role at construction, and
 * the two untyped slots first and second hold that role's collaborators or state. The roles
 * include a grouped linked map that pools values per key, a lock-free linked queue, a navigation
 * command bus over a shared flow, a converter cache, an option lookup with fallback, OkHttp and
 * reactive callback relays, billing client setup, a reducer store and a backend-factory lookup
 * from manifest metadata. Each method casts first and second to the types its role expects, so it
 * only works on an instance built by the matching constructor. The companion object holds
 * stateless URL helpers, and matchesPage combines them to test whether fetched HTML describes a
 * given address.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.RectF
import android.os.BaseBundle
import android.util.Log
import android.util.Patterns

import androidx.collection.ArrayMap

import com.google.android.datatransport.runtime.backends.BackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.valtatix.appkit.ui.navigation.Navigator
import com.zalveria.android.feature.pro.data.BillingResultException

import io.reactivex.exceptions.CompositeException

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.net.URL
import java.time.Instant
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Shared implementation whose behaviour is selected by [kind]; [first] and [second] hold the
 * collaborators of the selected role.
 */
class MultiRoleHolder :
    SimpleItemQueue,
    BillingStateListener,
    ValuePredicate,
    InstanceInitializer,
    SingleSubscriber,
    MaybeSubscriber,
    OptionSource,
    EmissionSource,
    Navigator,
    StreamSubscriber,
    Callback,
    CrashReportHandler {

    /**
     * Role selector fixed at construction; the callback relays and toString branch on it, while
     * the other methods depend only on what the slots hold.
     */
    val kind: Int
    /**
     * Primary slot; its type depends on the role, for example the sentinel head of the grouped
     * map, the producer end of the queue, or the mutable flow of navigation commands.
     */
    var first: Any? = null
    /**
     * Secondary slot; some roles replace it after construction, such as the lazily built backend
     * table in getBackendFactory, the reducer state in dispatch and the pending task in
     * scheduleTask.
     */
    var second: Any? = null

    /**
     * Generic form that stores both collaborators exactly as given, for roles without a dedicated
     * constructor.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Stores the collaborators like the generic constructor but takes second before first.
     */
    constructor(kind: Int, second: Any?, flag: Boolean, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Keeps a private copy of bytes in first, so later writes to the caller's array do not reach
     * this holder; the bound goes in second.
     */
    constructor(bound: BoundRef, bytes: ByteArray) {
        kind = 28
        val length = bytes.size
        val copy = ByteArray(length)
        first = copy
        second = bound
        System.arraycopy(bytes, 0, copy, 0, length)
    }

    /**
     * Crash-report role used by saveCrashReport: telemetry in first, logger in second.
     */
    constructor(openTelemetry: CrashTelemetry, logger: CrashLogger) {
        kind = 27
        first = openTelemetry
        second = logger
    }

    constructor(okHttpClient: OkHttpClient, requestFactory: RequestFactory) {
        kind = 24
        first = okHttpClient
        second = requestFactory
    }

    /**
     * Converter role for resolveAdapter: factories are tried in list order, and second starts as
     * an empty cache keyed by type and annotations.
     */
    constructor(messageAdapterFactories: List<MessageConverterFactory>) {
        kind = 14
        first = messageAdapterFactories
        second = LinkedHashMap<AdapterKey, MessageConverter>()
    }

    /**
     * Stores the shape source with a fresh, empty RectF in second.
     */
    constructor(r: ShapeSource) {
        kind = 16
        first = r
        second = RectF()
    }

    /**
     * Builds the roles that take no arguments; kind 26 leaves both slots null, and any kind not
     * listed, such as 4 used by toString, gets an empty grouped map.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                // Resource-class role: first is an empty reference and second is the map written
                // by putResourceClasses.
                first = AtomicReference<Any?>()
                second = ArrayMap<ResourceClassKey, List<*>>()
            }
            19 -> {
                // Queue role: both ends start at one shared empty stub node, so isEmpty is true
                // and poll returns null until offer links a node after it.
                val producer = AtomicReference<QueueNode>()
                first = producer
                val consumer = AtomicReference<QueueNode>()
                second = consumer
                val node = QueueNode()
                consumer.lazySet(node)
                producer.getAndSet(node)
            }
            20 -> {
                // Navigation role: one spare buffer slot lets tryEmit succeed once while a
                // collector is busy; second exposes the same flow read-only through
                // navigationEvents.
                val flow = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 1)
                first = flow
                second = flow.asSharedFlow()
            }
            26 -> {
            }
            else -> {
                // Grouped map: a sentinel head with a null key anchors a circular list of groups,
                // and the hash map finds each key's group directly.
                first = GroupEntry(null)
                second = HashMap<PoolableKey?, GroupEntry>()
            }
        }
    }

    /**
     * Stores an empty hash map in first and the given filter, which may be null, in second.
     */
    constructor(registry: SampleFilter?) {
        kind = 6
        first = HashMap<Any?, Any?>()
        second = registry
    }

    /**
     * Initializer decorator role used by initialize: the wrapped initializer in first, its
     * listener in second.
     */
    constructor(initializer: InstanceInitializer, listener: InitListener) {
        kind = 7
        first = initializer
        second = listener
    }

    /**
     * Reducer store role for dispatch; state is the starting state held in second.
     */
    constructor(reducer: StateReducer?, state: Any) {
        kind = 17
        first = reducer
        second = state
    }

    /**
     * Stores the listener in first; second stays null.
     */
    constructor(connectionStateListener: ConnectionStateListener) {
        kind = 29
        first = connectionStateListener
        Pattern.compile("<meta(.*?)>")
        Pattern.compile("<link(.*?)>")
        Pattern.compile("(\\w*?)=\"(.*?)\"")
    }

    /**
     * Backend lookup role: getBackendFactory reads the context and fills second lazily on first
     * use.
     */
    constructor(context: Context?) {
        kind = 15
        second = null
        first = context
    }

    /**
     * True when either source has the key; second is only asked when first lacks it.
     */
    override fun hasOption(key: OptionKey): Boolean {
        return (first as OptionSource).hasOption(key) || (second as OptionSource).hasOption(key)
    }

    /**
     * First wins whenever it reports the key, even if its value is null; otherwise second supplies
     * its value or the default.
     */
    override fun optionOrDefault(key: OptionKey, defaultValue: Any?): Any? {
        val primary = first as OptionSource
        if (primary.hasOption(key)) {
            return primary.option(key)
        }
        return (second as OptionSource).optionOrDefault(key, defaultValue)
    }

    /**
     * Drains the queue by polling and discarding every value; the loop stops on the first null or
     * once the queue reads empty.
     */
    override fun clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    /**
     * Like the other navigation methods, emits through tryEmit, which never suspends: with no
     * collector the command is dropped, and when the single spare buffer slot is already full
     * tryEmit returns false and the command is lost as well.
     */
    override fun closeModal() {
        (first as MutableSharedFlow<NavigationCommand>).tryEmit(CloseModalCommand)
    }

    /**
     * Creates a billing client whose purchase updates go to the listener in second, hands it to
     * the emitter, then registers a disposable whose closer closes that client when the
     * subscription is disposed.
     */
    override fun subscribe(emitter: FlowEmitter) {
        val context = (first as BillingContextHolder).context
        val builder = BillingClientBuilder(context)
        builder.pendingPurchases = CallbackStub(22)
        builder.purchasesListener = second as PurchasesListener
        val client = builder.build()
        emitter.onNext(client)
        val closer = BillingClientCloser(client)
        val disposable = ActionDisposable(closer)
        val slot = emitter.disposables
        DisposableSlots.set(slot, disposable)
    }

    /**
     * Same lookup order as optionOrDefault without a default: a key missing from first is looked
     * up in second, whose own rule decides the missing case.
     */
    override fun option(key: OptionKey): Any? {
        val primary = first as OptionSource
        if (primary.hasOption(key)) {
            return primary.option(key)
        }
        return (second as OptionSource).option(key)
    }

    /**
     * Builds new tracer and meter providers from default settings on every call, uses the log
     * provider in second or builds a default one when second is null, and bundles all three with
     * the propagators held in first.
     */
    fun buildBundle(): TelemetryBundle {
        val tracerSettings = TracerProviderSettings()
        val tracerRules = tracerSettings.scopeRulesBuilder.buildScopeRules()
        val clock = tracerSettings.clock
        val idSource = tracerSettings.idSource
        val resource = tracerSettings.resource
        val limits = tracerSettings.limits
        val sampler = tracerSettings.sampler
        val processors = tracerSettings.processors
        val tracerProvider = TraceProvider(clock, idSource, resource, limits, sampler, processors, tracerRules)
        val meterResource = ResourceInfo.DEFAULT
        val readers = IdentityHashMap<Any, Any>()
        val producers = ArrayList<Any>()
        val views = ArrayList<Any>()
        val filter = SampleFilter.DEFAULT
        val meterRules = ConfigBuilder(0.toByte(), 9).buildScopeRules()
        val meterProvider = MetricProvider(views, readers, producers, meterResource, filter, meterRules)
        var logProvider = second as LogProvider?
        if (logProvider == null) {
            val logProcessors = ArrayList<Any>()
            val logResource = ResourceInfo.DEFAULT
            val logLimits = LimitsSupplier(1)
            val ruleList = ArrayList<Any>()
            ClockSource.current()
            val logRules = ScopeRules(ruleList)
            logProvider = LogProvider(logResource, logLimits, logProcessors, logRules)
        }
        return TelemetryBundle(tracerProvider, meterProvider, logProvider, first as PropagatorSet)
    }

    /**
     * Wraps the initializer in first with listener callbacks: beforeInit always runs, afterInit
     * only on success, and on failure exceptionDuringInit runs before the error is rethrown.
     * Checked exceptions are wrapped in RuntimeException; runtime ones pass through unchanged.
     */
    override fun initialize(target: Any?): InitResult {
        val listener = second as InitListener
        listener.beforeInit(target)
        val result: InitResult
        try {
            result = (first as InstanceInitializer).initialize(target)
        } catch (e: Exception) {
            listener.exceptionDuringInit(target, e)
            if (e is RuntimeException) {
                throw e
            }
            throw RuntimeException(e)
        }
        listener.afterInit(target, result)
        return result
    }

    /**
     * Read-only view of the same flow the navigation methods emit into, so collectors see every
     * command that tryEmit accepted.
     */
    override val navigationEvents: SharedFlow<NavigationCommand>
        get() = second as SharedFlow<NavigationCommand>

    /**
     * Maps a backend name to a new BackendFactory instance, or null when the name is unknown or
     * the class cannot be created. The name table is built once from the metadata of the
     * TransportBackendDiscovery service and cached in second, so later calls skip the package
     * manager.
     */
    fun getBackendFactory(name: String?): BackendFactory? {
        // A null second means the table is not built yet; an empty table is cached too, so missing
        // metadata is not looked up again.
        if (second as Map<*, *>? == null) {
            val context = first as Context
            var bundle: BaseBundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                // Only string values under keys starting with backend: count. Each value is a
                // comma-separated list of names, all mapped to the key minus its 8-character
                // prefix: key backend:a.B with value x, y maps both x and y to a.B. A name listed
                // under two keys keeps whichever key the bundle iteration reaches last.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        val parts = value.split(",")
                        for (part in parts) {
                            val trimmed = part.trim()
                            // Blank pieces, such as those left by a trailing comma, are skipped.
                            if (trimmed.isNotEmpty()) {
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            second = map
        }
        // Unknown names, including null, return null before any reflection happens.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs an accessible no-argument constructor; each caught reflection failure below is
            // logged and ends in the null return.
            return Class.forName(className).asSubclass(BackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Takes a pooled value for the key and marks its group as most recently used by moving it
     * right after the head. An existing group makes the passed key redundant, so that key is
     * released; a new group keeps it. Returns the last value added for the key, removing it from
     * the group, or null when the group is empty, in which case the group still stays in the map.
     */
    fun get(key: PoolableKey): Any? {
        val entries = second as HashMap<PoolableKey?, GroupEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entries[key] = entry
        } else {
            key.release()
        }
        // Unlink the entry and move it right after the head.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        entry.prev = first as GroupEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        if (size > 0) {
            val list = entry.values!!
            size--
            return list.removeAt(size)
        }
        return null
    }

    /**
     * Empty when the consumer end and the producer end point at the same node, meaning nothing is
     * linked after the last consumed node.
     */
    override fun isEmpty(): Boolean {
        return (second as AtomicReference<QueueNode>).get() === (first as AtomicReference<QueueNode>).get()
    }

    /**
     * Adds a value to the key's group; a new group is linked just before the head, the least
     * recently used end, so removeLast reaches it first until get moves it forward. Values for one
     * key stack up, and both get and removeLast take them from the end.
     */
    fun put(key: PoolableKey, value: Any?) {
        val entries = second as HashMap<PoolableKey?, GroupEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            // Append the new entry right before the head (tail position).
            val head = first as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.release()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    /**
     * Writes while holding the map's own lock, since ArrayMap does no locking itself.
     */
    fun putResourceClasses(modelClass: Class<*>, resourceClass: Class<*>, transcodeClass: Class<*>, list: List<*>) {
        synchronized(second as ArrayMap<ResourceClassKey, List<*>>) {
            (second as ArrayMap<ResourceClassKey, List<*>>).put(
                ResourceClassKey(modelClass, resourceClass, transcodeClass), list
            )
        }
    }

    /**
     * Evicts from the least recently used end: walks backwards from the tail and returns the first
     * value it can take. Groups found empty on the way are unlinked, removed from the map and
     * their keys released. Returns null once the walk reaches the head, so an empty map returns
     * null at once.
     */
    fun removeLast(): Any? {
        val head = first as GroupEntry
        var last = head.prev
        while (true) {
            val atHead = last == head
            val key = last.key
            var removed: Any? = null
            if (atHead) {
                return null
            }
            val values = last.values
            var size = values?.size ?: 0
            if (size > 0) {
                val list = last.values!!
                size--
                removed = list.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            (second as HashMap<PoolableKey?, GroupEntry>).remove(key)
            (key as PoolableKey).release()
            // After unlinking, last.prev still points at the previous group, so the walk continues
            // from there.
            last = last.prev
        }
    }

    override fun navigateTo(path: String) {
        (first as MutableSharedFlow<NavigationCommand>).tryEmit(NavigateCommand(path))
    }

    /**
     * Returns the cached converter for the type and annotations, else asks each factory in order
     * and caches the first converter returned without an exception. A factory that throws is
     * recorded and skipped; if all fail, the collected errors become the cause of the
     * IllegalStateException.
     */
    fun resolveAdapter(type: Type, annotations: Array<Annotation>): MessageConverter {
        val key = AdapterKey(type, annotations)
        val cache = second as LinkedHashMap<AdapterKey, MessageConverter>
        if (cache.containsKey(key)) {
            return cache[key]!!
        }
        val errors = ArrayList<Throwable>()
        for (factory in first as List<MessageConverterFactory>) {
            val converter: MessageConverter
            try {
                converter = factory.create(type, annotations) as MessageConverter
            } catch (e: Throwable) {
                errors.add(e)
                continue
            }
            cache[key] = converter
            return converter
        }
        val composite = CompositeException(*errors.toTypedArray())
        throw IllegalStateException(
            "Cannot resolve message adapter for type: " + type + ", annotations: " + annotations + ".",
            composite
        )
    }

    /**
     * Producer side of the queue: getAndSet atomically claims the tail for the new node, then
     * links the old tail to it. Between those two steps a consumer can see the tail moved while
     * the link is still null, which poll waits out. Null elements are refused because poll uses
     * null to mean empty.
     */
    override fun offer(value: Any?): Boolean {
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val node = QueueNode()
        node.value = value
        (first as AtomicReference<QueueNode>).getAndSet(node).lazySet(node)
        return true
    }

    /**
     * A disconnect ends the stream without an error.
     */
    override fun onBillingServiceDisconnected() {
        (first as FlowEmitter).onComplete()
    }

    /**
     * Response code 0 emits the billing client held in second; any other code becomes an error
     * carrying the whole result.
     */
    override fun onBillingSetupFinished(billingResult: BillingOutcome) {
        val emitter = first as FlowEmitter
        if (billingResult.responseCode == 0) {
            emitter.onNext(second as BillingClientRef)
            return
        }
        emitter.signalError(BillingResultException(billingResult))
    }

    /**
     * Routes completion by kind: 10 to second, 11 to first, 21 to the serial subscriber in first,
     * and every other kind to the stream subscriber in first.
     */
    override fun onComplete() {
        when (kind) {
            10 -> (second as MaybeSubscriber).onComplete()
            11 -> (first as MaybeSubscriber).onComplete()
            21 -> (first as SerialSubscriber).onComplete()
            else -> (first as StreamSubscriber).onComplete()
        }
    }

    /**
     * Error routing by kind: 9 and 10 forward to second, 11, 12 and 21 to first, and the rest to
     * the stream subscriber in first.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            9 -> (second as SingleSubscriber).onError(e)
            10 -> (second as MaybeSubscriber).onError(e)
            11 -> (first as MaybeSubscriber).onError(e)
            12 -> (first as SingleSubscriber).onError(e)
            21 -> (first as SerialSubscriber).onError(e)
            else -> (first as StreamSubscriber).onError(e)
        }
    }

    /**
     * Kind 23 tells the response handler in first about the failed request in second; a throwing
     * handler is printed unless FatalErrors.throwIfFatal rethrows it. Other kinds pass the
     * IOException to the consumer in first.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            23 -> {
                try {
                    (first as ResponseHandler).onCallFailed(second as HttpRequestCall, e)
                } catch (t: Throwable) {
                    FatalErrors.throwIfFatal(t)
                    t.printStackTrace()
                }
            }
            else -> (first as ResultConsumer).accept(e)
        }
    }

    override fun onNext(value: Any?) {
        when (kind) {
            21 -> (first as SerialSubscriber).onNext(value)
            else -> (first as StreamSubscriber).onNext(value)
        }
    }

    /**
     * Kind 23 parses the response through the request in second, then reports either success or
     * the parse failure to the handler; handler exceptions are printed, not propagated, unless
     * FatalErrors.throwIfFatal rethrows them. Other kinds give the body and response to the
     * consumer in second, not the one in first that onFailure uses.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            23 -> {
                val handler = first as ResponseHandler
                val requestCall = second as HttpRequestCall
                val parsed: ParsedResponse
                try {
                    parsed = requestCall.parseResponse(response)
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    try {
                        handler.onCallFailed(requestCall, e)
                        // Returning here keeps a failed parse from also reaching onCallSucceeded.
                        return
                    } catch (e1: Throwable) {
                        FatalErrors.throwIfFatal(e1)
                        e1.printStackTrace()
                        return
                    }
                }
                try {
                    handler.onCallSucceeded(requestCall, parsed)
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
            else -> {
                // use closes the body once accept returns or throws, so the consumer has to read
                // it before returning.
                response.body.use { body ->
                    (second as ResultConsumer).accept(ResponseEnvelope(body, response))
                }
            }
        }
    }

    /**
     * Hands the disposable to the observer chosen by kind: 9, 10 and the default go through
     * setOnce, while 11, 12 and 21 go through replace.
     */
    override fun onSubscribe(disposable: DisposableRef) {
        when (kind) {
            9 -> DisposableSlots.setOnce(first as MaybeSourceObserver, disposable)
            10 -> DisposableSlots.setOnce(first as MaybeOtherObserver, disposable)
            11 -> DisposableSlots.replace(second as MaybeTargetObserver, disposable)
            12 -> DisposableSlots.replace(second as SingleTargetObserver, disposable)
            21 -> DisposableSlots.replace(second as StreamTargetObserver, disposable)
            else -> DisposableSlots.setOnce(second as StreamSourceObserver, disposable)
        }
    }

    /**
     * Success routing: 9 and 10 to second, 11 to first, and every other kind, including 12, treats
     * first as a SingleSubscriber.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            9 -> (second as SingleSubscriber).onSuccess(value)
            10 -> (second as MaybeSubscriber).onSuccess(value)
            11 -> (first as MaybeSubscriber).onSuccess(value)
            else -> (first as SingleSubscriber).onSuccess(value)
        }
    }

    /**
     * Records a crash as one FATAL log record stamped with the current time, with attributes for
     * the exception message, rendered stack trace, class name and thread name, then flushes the
     * telemetry. A null message is stored as an empty string. Runtime and I/O failures are logged
     * and rethrown to the caller.
     */
    suspend fun saveCrashReport(thread: Thread, e: Throwable) {
        val openTelemetry = first as CrashTelemetry
        val logger = second as CrashLogger
        try {
            logger.info("OtelCrashReporter: Starting to save crash report for " + e.javaClass.simpleName)
            val builder = ConfigBuilder(0.toByte(), 0)
            val message = e.message
            builder.put("exception.message", message ?: "")
            builder.put("exception.stacktrace", StackTraces.render(e))
            builder.put("exception.type", e.javaClass.name)
            builder.put("ossdk.exception.thread.name", thread.name)
            val attributes = builder.buildAttributes()
            logger.debug("OtelCrashReporter: Creating log record with attributes...")
            // The cast requires the implementation class; any other CrashTelemetry fails here with
            // ClassCastException, which the RuntimeException handler logs and rethrows.
            val recordBuilder = (openTelemetry as CrashTelemetryImpl).createRecordBuilder()
            recordBuilder.withAttributes(attributes).withSeverity(RecordSeverity.FATAL).withTimestamp(Instant.now())
                .emit()
            logger.debug("OtelCrashReporter: Flushing crash report to disk...")
            // The success message is logged only if flush returns without throwing.
            openTelemetry.flush()
            logger.info("OtelCrashReporter: \u2705 Crash report saved and flushed successfully to disk")
        } catch (e1: RuntimeException) {
            logger.error(
                "OtelCrashReporter: Failed to save crash report: " + e1.message + " - " + e1.javaClass.simpleName
            )
            throw e1
        } catch (e2: IOException) {
            logger.error("OtelCrashReporter: IO error saving crash report: " + e2.message)
            throw e2
        }
    }

    /**
     * Consumer side, for one consumer at a time since the consumer end advances without a
     * compare-and-set: reads the node after the last consumed one and moves the consumer end to
     * it. If no link is visible yet but the producer end has moved, an offer is between its two
     * steps, so the loop spins until the link appears instead of reporting empty.
     */
    override fun poll(): Any? {
        val consumer = second as AtomicReference<QueueNode>
        val current: AtomicReference<QueueNode> = consumer.get()
        val next = current.get()
        if (next != null) {
            val value = next.value
            // The consumed node becomes the new stub; clearing its value keeps it from holding on
            // to the element.
            next.value = null
            consumer.lazySet(next)
            return value
        }
        if (current !== (first as AtomicReference<QueueNode>).get()) {
            // A producer has claimed the slot but not linked the node yet; wait for it.
            var node: QueueNode?
            do {
                node = current.get()
            } while (node == null)
            val value = node.value
            node.value = null
            consumer.lazySet(node)
            return value
        }
        return null
    }

    override fun popBackStack() {
        (first as MutableSharedFlow<NavigationCommand>).tryEmit(PopBackStackCommand)
    }

    /**
     * Synchronized so reduce and the state write happen as one step. The result's next state
     * replaces the stored state only when its update is non-null; otherwise the previous state
     * stays, and the full result is returned either way.
     */
    @Synchronized
    fun dispatch(action: Any): ReductionResult {
        val reducer = first as StateReducer
        val state = second
        val result = reducer.reduce(state, action)
        val currentState = second
        second = if ((result as ReductionBase).update != null) result.nextState() else currentState
        return result
    }

    /**
     * Cancels the task posted by the previous call, stores the new one in second and posts it. A
     * positive delay in seconds becomes milliseconds, so 5 waits 5000 ms; zero or negative posts
     * at once.
     */
    fun scheduleTask(delaySeconds: Long) {
        val previous = second as HolderTask?
        if (previous != null) {
            MainScheduler.cancel(previous)
        }
        val task = HolderTask(this, 0)
        second = task
        if (delaySeconds > 0L) {
            MainScheduler.postDelayed(task, TimeUnit.SECONDS.toMillis(delaySeconds))
            return
        }
        MainScheduler.post(task)
    }

    override fun showError(message: String?) {
        (first as MutableSharedFlow<NavigationCommand>).tryEmit(ShowErrorCommand(message))
    }

    /**
     * True when the value compares above either bound, the one in second or the one in first;
     * compareWith must return a positive number for greater.
     */
    override fun test(value: Any?): Boolean {
        val candidate = value as RangeValue
        return candidate.compareWith((second as BoundRef).bound as RangeBound) > 0 ||
            candidate.compareWith((first as BoundRef).bound as RangeBound) > 0
    }

    /**
     * Kind 4 lists groups from most to least recently used as {key:count}, for example
     * GroupedLinkedMap( {a:2}, {b:0} ); the trailing comma and space are cut only when at least
     * one group was printed.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = first as GroupEntry
                var current = head.next
                var hadEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hadEntries = true
                }
                if (hadEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    override fun popBackStack(path: String, inclusive: Boolean) {
        (first as MutableSharedFlow<NavigationCommand>).tryEmit(PopToCommand(path, inclusive))
    }

    companion object {

        @JvmStatic
        fun isWebUrl(s: String): Boolean {
            if (s.length != 0) {
                var lower = s.lowercase(Locale.ROOT)
                val slash = lower.indexOf("/")
                if (slash > 0 && slash < lower.indexOf("?")) {
                    lower = lower.substring(0, lower.indexOf("?"))
                }
                if ((lower.startsWith("http://") || lower.startsWith("https://")) &&
                    Patterns.WEB_URL.matcher(lower).matches()
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun normalizeUrl(s: String?): String {
            if (s != null && s.length != 0) {
                try {
                    val url = URL(if (!s.contains("://")) "https://" + s else s)
                    val host = url.host
                    val strippedHost = host.removePrefix("www.").removePrefix("m.")
                    // URL.getFile holds path and query but no fragment, so any fragment is
                    // dropped.
                    val external = URL(url.protocol, strippedHost, url.port, url.file).toExternalForm()
                    return external.lowercase(Locale.ROOT)
                } catch (e: Exception) {
                    if (DebugLog.enabled) {
                        Log.e("LogCat", e.message, e)
                    }
                    return ""
                }
            }
            return ""
        }

        @JvmStatic
        fun matchesPage(url: String?, html: String): Boolean {
            try {
                val document = HtmlParser.parse(html)
                val head = document.head()
                for (link in head.select("link[rel=canonical], link[rel=alternate], link[rel=shortlink]")) {
                    val href = link.attr("href")
                    val candidate = if (!isWebUrl(href)) "https://" + href else href
                    if (normalizeUrl(url) != normalizeUrl(candidate)) {
                        continue
                    }
                    if (DebugLog.enabled) {
                        Log.d("LogCat", listOf("Ping compare (link): $url == $href").toString())
                    }
                    return true
                }
                for (meta in head.select("meta[property=og:url]")) {
                    val content = meta.attr("content")
                    val candidate = if (!isWebUrl(content)) "https://" + content else content
                    if (normalizeUrl(url) != normalizeUrl(candidate)) {
                        continue
                    }
                    if (DebugLog.enabled) {
                        Log.d("LogCat", listOf("Ping compare (meta): $url == $content").toString())
                    }
                    return true
                }
                for (meta in head.select("meta[property=origin], meta[name=origin]")) {
                    val content = meta.attr("content")
                    val lower = content.lowercase(Locale.ROOT)
                    if (lower != "origin") {
                        continue
                    }
                    if (DebugLog.enabled) {
                        Log.d("LogCat", listOf("Ping: origin tag matched").toString())
                    }
                    return true
                }
                return false
            } catch (e: Throwable) {
                if (DebugLog.enabled) {
                    Log.e("LogCat", e.message, e)
                }
            }
            return false
        }
    }
}
