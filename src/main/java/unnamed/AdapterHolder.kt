package unnamed

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.ViewOverlayImpl
import com.google.crypto.tink.hybrid.internal.HpkeUtil
import com.google.crypto.tink.subtle.Bytes
import com.google.crypto.tink.subtle.X25519
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData

import durdinapps.rxfirebase2.exceptions.RxFirebaseNullDataException

import `j$`.time.Duration
import `j$`.util.DesugarCollections

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Mac

import kotlin.jvm.functions.Function1
import kotlin.math.floor
import kotlin.math.max
import kotlin.reflect.KClass

class AdapterHolder private constructor(val kind: Int, val delegate: Any?) : OnSuccessListener<Any?>, FileEncoder,
    SubscriptionSource, OnFailureListener, OnCompleteListener<Any?>, ValueFunction, BiValueFunction,
    SerializerCollector, TriValueFunction, ValueMapper, ViewOverlayImpl, LoaderFactory, KeyEncapsulation {
    companion object {
        // In-order walk of the ternary search tree, collecting every key that holds values.
        @JvmStatic
        fun collectLabels(node: LabelTreeNode?, builder: StringBuilder, list: ArrayList<String>) {
            if (node == null) return
            val key = node.key
            collectLabels(node.low, builder, list)
            if (node.values != null) {
                list.add(builder.toString() + key)
            }
            val equal = node.equal
            builder.append(key)
            collectLabels(equal, builder, list)
            builder.deleteCharAt(builder.length - 1)
            collectLabels(node.high, builder, list)
        }

        @JvmStatic
        fun findNode(node: LabelTreeNode?, s: String, i: Int): LabelTreeNode? {
            if (node == null) return null
            val charAt = s[i]
            val key = node.key
            if (charAt < key) return findNode(node.low, s, i)
            if (charAt > key) return findNode(node.high, s, i)
            if (i < s.length - 1) return findNode(node.equal, s, i + 1)
            return node
        }

        // Returns a new path of nodes; the nodes of the old tree are not modified.
        @JvmStatic
        fun insertValue(start: LabelTreeNode?, s: String, entry: LabelEntry, i: Int): LabelTreeNode {
            var node = start
            val charAt = s[i]
            if (node == null) node = LabelTreeNode(charAt, null, null, null, null)
            val key = node.key
            if (charAt < key) {
                return LabelTreeNode(node.key, insertValue(node.low, s, entry, i), node.equal, node.high, node.values)
            } else if (charAt > key) {
                return LabelTreeNode(node.key, node.low, node.equal, insertValue(node.high, s, entry, i), node.values)
            } else if (i < s.length - 1) {
                return LabelTreeNode(node.key, node.low, insertValue(node.equal, s, entry, i + 1), node.high, node.values)
            } else {
                val list = ArrayList<LabelEntry>()
                val values = node.values
                if (values != null) list.addAll(values)
                list.add(entry)
                return LabelTreeNode(node.key, node.low, node.equal, node.high, list)
            }
        }

        private fun copyPublicKeys(params: PublicKeyParameters?, publicKeys: Array<ByteArray?>): Any? {
            if (params == null) {
                throw NullPointerException("params == null")
            }
            for (i1 in publicKeys.indices) {
                if (publicKeys[i1] == null) {
                    throw NullPointerException("publicKey byte array == null")
                }
            }
            if (publicKeys.size != params.keyCount) throw IllegalArgumentException("wrong publicKey size")
            for (i in publicKeys.indices) {
                if (publicKeys[i]!!.size != params.keyLength) throw IllegalArgumentException("wrong publicKey format")
            }
            return KeyArrays.deepCopy(publicKeys)
        }
    }

    constructor(function: TokenRequestFactory) : this(27, function)
    constructor(function: WalletTransferHandler) : this(23, function)
    constructor(function: EventHandler2) : this(1, function)
    constructor(o: Any?, i: Int) : this(i, o)

    constructor(params: PublicKeyParameters?, publicKeys: Array<ByteArray?>) : this(22, copyPublicKeys(params, publicKeys))

    constructor(i: Int) : this(
        i,
        when (i) {
            16 -> LinkedList<Any?>()
            else -> IndexedFactory(25)
        }
    )

    constructor(b: RewardedTrialRepository) : this(2, b) {
        RewardedFeature.WatchlistTimeframes
    }

    constructor(requestService: RequestService) : this(26, requestService)

    constructor(
        connection: ProviderSerializerFactory,
        serviceMethodExecutor: ServiceMethodMap,
    ) : this(11, serviceMethodExecutor)

    constructor(b: Field) : this(9, b.apply { isAccessible = true })

    override fun registerDefaultDeserializer(baseClass: KClass<*>, defaultDeserializerProvider: Function1<*, *>) {
        (delegate as SerializerRegistry).putDefaultDeserializer(baseClass, defaultDeserializerProvider, true)
    }

    override fun add(drawable: Drawable) = (delegate as View).overlay.add(drawable)

    override fun apply(o: Any?): Any? {
        when (kind) {
            20 ->
                return ActionCompletable(
                    ActionRunnable(this, o),
                    4,
                )

            6 -> return UpstreamWrapper(this, o as Upstream)

            13 -> {
                val result = ((delegate as InstrumentFlow).zipper as ValueFunction).apply(arrayOf(o))
                ObjectChecks.requireNonNull(result, "The zipper returned a null value")
                return result
            }

            15 -> {
                val date = o as LunisolarDate
                val term = delegate as SolarTermKind
                val calendarSystem = net.time4j.calendar.a.n
                val newYear = calendarSystem.toDate(
                    calendarSystem.startOfYear(date.cycle, CyclicYearValue.of(date.yearOfCycle).getNumber())
                )
                val utcDays = newYear.utcDays
                val offset = calendarSystem.offsetAt(utcDays)
                val newYearDate = calendarSystem.dateAt(utcDays)
                val targetLongitude = ((term.ordinal + 21) % 24 * 15).toDouble()
                val start = JulianDate.ofDate(newYearDate).value()
                val delta = targetLongitude - SolarCalculations.featureAt(start, 4, "solar-longitude")
                // Estimate from the mean motion of the sun, then narrow down by bisection.
                val estimate = (delta - floor(delta / 360.0) * 360.0) * 365.242189 / 360.0 + start
                var low = max(start, estimate - 5.0)
                var high = estimate + 5.0
                while (true) {
                    val mid = (low + high) / 2.0
                    if (high - low < 1e-05) {
                        return calendarSystem.toDate(JulianDate(mid).toMoment().T(offset).a.I())
                    }
                    val diff = SolarCalculations.featureAt(mid, 4, "solar-longitude") - targetLongitude
                    if (diff - floor(diff / 360.0) * 360.0 < 180.0) {
                        high = mid
                    } else {
                        low = mid
                    }
                }
            }

            23 -> return (delegate as WalletTransferHandler).invoke(o)
            else -> return (delegate as TokenRequestFactory).invoke(o)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun decapsulate(bs: ByteArray, j: KemPrivateKey): ByteArray {
        val sharedSecret = X25519.computeSharedSecret(j.serializedPrivate().toByteArray(), bs)
        val context = Bytes.concat(bs, j.serializedPublic().toByteArray())
        val kemSuiteId = HpkeUtil.kemSuiteId(HpkeUtil.X25519_HKDF_SHA256_KEM_ID)
        val kdf = delegate as HkdfFunction
        val macLength = Mac.getInstance(kdf.macAlgorithm).macLength
        return kdf.expand(
            kdf.extract(HpkeUtil.labelIkm("eae_prk", sharedSecret, kemSuiteId), null),
            macLength,
            HpkeUtil.labelInfo("shared_secret", context, kemSuiteId, macLength),
        )
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val bytePool = delegate as BufferPool
        val buffer = bytePool.get(65536 /* 64 KB */, ByteArray::class.java) as ByteArray
        var success = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            var read: Int
            while (stream.read(buffer).also { read = it } != -1) {
                fos.write(buffer, 0, read)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                // Do nothing.
            }
            bytePool.put(buffer)
        }
        return success
    }

    override fun registerDefaultSerializer(baseClass: KClass<*>, defaultSerializerProvider: Function1<*, *>) {
        (delegate as SerializerRegistry).putDefaultSerializer(baseClass, defaultSerializerProvider, true)
    }

    override fun subscribe(observer: SubscriptionObserver): CancellableSubscription {
        val scope = SubscriptionScope()
        val cancelled = AtomicBoolean()
        return ScopedSubscription(
            scope,
            cancelled,
            scope.bind(delegate as EventSource).subscribe(
                FlaggedObserver(
                    cancelled,
                    observer,
                ),
                DefaultCallbacks.ON_ERROR,
                DefaultCallbacks.ON_COMPLETE,
            ),
        )
    }

    override fun registerSubclass(
        baseClass: KClass<*>,
        actualClass: KClass<*>,
        actualSerializer: TypeSerializer,
    ) {
        (delegate as SerializerRegistry).putSubclass(baseClass, actualClass, actualSerializer, true)
    }

    override fun registerContextual(kClass: KClass<*>, serializer: TypeSerializer) {
        (delegate as SerializerRegistry).putContextual(
            kClass,
            FixedSerializerProvider(serializer),
            true,
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun encapsulate(bs: ByteArray): KemEncapsulation {
        val privateKey = X25519.generatePrivateKey()
        val sharedSecret = X25519.computeSharedSecret(privateKey, bs)
        val publicKey = X25519.publicFromPrivate(privateKey)
        val context = Bytes.concat(publicKey, bs)
        val kemSuiteId = HpkeUtil.kemSuiteId(HpkeUtil.X25519_HKDF_SHA256_KEM_ID)
        val kdf = delegate as HkdfFunction
        val macLength = Mac.getInstance(kdf.macAlgorithm).macLength
        return KemEncapsulation(
            kdf.expand(
                kdf.extract(HpkeUtil.labelIkm("eae_prk", sharedSecret, kemSuiteId), null),
                macLength,
                HpkeUtil.labelInfo("shared_secret", context, kemSuiteId, macLength),
            ),
            publicKey,
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun getKemId(): ByteArray {
        return when ((delegate as HkdfFunction).macAlgorithm) {
            "HmacSha256" -> HpkeUtil.HKDF_SHA256_KDF_ID
            "HmacSha384" -> HpkeUtil.HKDF_SHA384_KDF_ID
            "HmacSha512" -> HpkeUtil.HKDF_SHA512_KDF_ID
            else -> throw GeneralSecurityException("Could not determine HPKE KDF ID")
        }.let {
            if (Arrays.equals(it, HpkeUtil.HKDF_SHA256_KDF_ID)) {
                HpkeUtil.X25519_HKDF_SHA256_KEM_ID
            } else {
                throw GeneralSecurityException("Could not determine HPKE KEM ID")
            }
        }
    }

    override fun registerContextualProvider(kClass: KClass<*>, provider: Function1<*, *>) {
        (delegate as SerializerRegistry).putContextual(
            kClass,
            LambdaSerializerProvider(provider),
            true,
        )
    }

    fun takeNextItem(): TaskHandle? {
        val cursor = delegate as TaskCursor
        val queue = cursor.queue as TaskQueue
        val task = synchronized(queue) {
            cursor.setPolling(true)
            queue.take((cursor.key as TaskKey).id)
        }
        if (task != null) {
            return TaskHandle(task, 1)
        }
        return null
    }

    fun clearHistory() = (delegate as LinkedList<*>).clear()

    override fun onComplete(task: Task<Any?>) {
        (delegate as SearchCallbacks).complete()
    }

    override fun onFailure(e: Exception) {
        val callbacks = delegate as SearchCallbacks
        if (!callbacks.isDisposed() && !callbacks.tryFail(e)) {
            ErrorHandlers.report(e)
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> (delegate as EventHandler2).invoke(o)

            else -> {
                val callbacks = delegate as SearchCallbacks
                if (o != null) {
                    callbacks.emit(o)
                } else {
                    val error = RxFirebaseNullDataException("Observables can't emit null values")
                    if (!callbacks.tryFail(error)) {
                        ErrorHandlers.report(error)
                    }
                }
            }
        }
    }

    fun getLabelValues(s: String): List<*> {
        if (s.isEmpty()) {
            return Collections.EMPTY_LIST
        }
        val node = findNode(delegate as LabelTreeNode?, s, 0)
        if (node == null) {
            return Collections.EMPTY_LIST
        }
        val values = node.values ?: return Collections.EMPTY_LIST
        return DesugarCollections.unmodifiableList(values)
    }

    fun longestMatchingPrefix(sequence: CharSequence, i: Int): String {
        var node = delegate as LabelTreeNode?
        val length = sequence.length
        var i1 = i
        var i2 = i1
        while (node != null && i1 < length) {
            val charAt = sequence[i1]
            val key = node.key
            if (charAt < key) {
                node = node.low
            } else if (charAt > key) {
                node = node.high
            } else {
                i1++
                if (node.values != null) {
                    i2 = i1
                }
                node = node.equal
            }
        }
        return if (i >= i2) {
            ""
        } else sequence.subSequence(i, i2).toString()
    }

    override fun remove(drawable: Drawable) = (delegate as View).overlay.remove(drawable)

    override fun build(multiFactory: MultiLoaderFactory): DataLoader = RequestDataLoader(delegate as RequestService)

    fun addToRecentList(search: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = delegate as LinkedList<Any?>
        if (list.size >= 50) {
            list.removeAt(list.lastIndex)
        }
        if (search != list.getOrNull(0)) {
            list.add(0, search)
        }
    }

    override fun toString(): String {
        when (kind) {
            12 -> return "ServiceLoaderComponentLoader{classLoader=" + (delegate as ClassLoader) + '}'
            29 -> {
                val list = ArrayList<String>()
                collectLabels(delegate as LabelTreeNode?, StringBuilder(), list)
                val builder = StringBuilder()
                builder.append("count=")
                builder.append(list.size)
                builder.append(",labels={")
                for (s in list) {
                    builder.append(s)
                    builder.append("=>")
                    builder.append(getLabelValues(s))
                    builder.append(',')
                }
                builder.deleteCharAt(builder.length - 1).append('}')
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    fun setFieldValue(serializable: Serializable?, o: Any?) {
        try {
            (delegate as Field).set(serializable, o)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun apply(t: Any?, u: Any?): Any? {
        return when (kind) {
            24 -> {
                val booleanValue = u as Boolean
                (t as Resource<*>).mapData(AccountListDataMapper(delegate as AccountListLoopFactory, booleanValue))
            }

            19 -> {
                val query = u as SearchQuery2
                val resource = t as Resource<*>
                val viewModel: ActionStateViewModel = delegate as PagedResultViewModel
                val data = resource.data as PagedResult?
                viewModel.cachedItems = data?.items
                resource.mapData(ListenerNotifier(query, resource, viewModel, 16))
            }

            18 -> {
                val query = u as SearchQuery2
                val resource = t as Resource<*>
                val viewModel: ActionStateViewModel = delegate as ListResultViewModel
                viewModel.cachedItems = resource.data as List<*>?
                resource.mapData(ListenerNotifier(query, resource, viewModel, 12))
            }

            2 -> {
                val b = delegate as RewardedTrialRepository
                val l = u as Long
                val rewardedFeatures = (t as AdvertConfig).rewardedFeatures
                val feature = RewardedFeature.ProIndicator
                val duration = rewardedFeatures[feature]
                var count = 0
                if (duration != null) {
                    val hash = b.hashProvider.hash("RewardedTrial-$feature")
                    // Stored values are trial start times; -1 marks an entry without a start time.
                    count = b.preferences.all
                        .filterKeys { kotlin.text.c.w(it, hash, false) }
                        .filterValues { it is Long }
                        .mapValues { it.value as Long }
                        .filter {
                            val startedAt = it.value
                            val remaining: Duration? = if (startedAt == -1L) {
                                null
                            } else if (startedAt > l) {
                                Duration.ZERO
                            } else {
                                Duration.ofMillis((duration.toMillis() - (l - startedAt)).coerceAtLeast(0L))
                            }
                            remaining != null && remaining.compareTo(Duration.ZERO) > 0
                        }
                        .size
                }
                count
            }

            else -> {
                val success = u as Success<*>
                val model = t as UserModel
                val limit = model.watchlistLimits.maxTickersPerWatchlist
                val watchlists = (success.data as WatchlistsData).watchlists
                val items = watchlists.map { data ->
                    val containsInstrument = data.tickers.any { tickerData ->
                        tickerData.instrumentId == (delegate as InstrumentWatchlistViewModel).instrumentId
                    }
                    WatchlistItemSelectUiModel(
                        data.id,
                        data.name,
                        data.tickers.size < limit || containsInstrument,
                        containsInstrument,
                        data.tickers.size.toString() + "/" + limit,
                    )
                }
                WatchlistSelectUiState(items, model.watchlistLimits.maxWatchlists)
            }
        }
    }

    override fun apply(t1: Any?, t2: Any?, t3: Any?): Any? {
        val viewModel = delegate as ChartSettingsViewModel
        val userResource = t3 as Resource<*>
        val watchlistsResource = t2 as Resource<*>
        val data = watchlistsResource.data as WatchlistsData?
        if (data != null) {
            viewModel.watchlists = data
        }
        viewModel.user = userResource.data as UserModel?
        viewModel.updateState()
        return Unit
    }
}
