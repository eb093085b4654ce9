/*
 * Implements many unrelated callback interfaces in one class, and the constructor's mode picks the
 * behaviour where a method is shared: apply, build and toString branch on it, and the companion
 * keeps one preset instance for each mode from 0 to 6. The weak-key map methods work as a set:
 * segments create and copy entries whose keys are held weakly and whose values are held strongly.
 * computeSize and writeTo size and then write attribute arrays through a shared MarshalContext,
 * and the executor methods return wrapped thread pools. The companion also builds activity intents
 * and dialog fragments, and scans the app's APK files for native library entries.
 */
package unnamed

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzkh
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.messaging.threads.ExecutorFactory
import com.google.firebase.messaging.threads.ThreadPriority
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Enumeration
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import kotlinx.coroutines.flow.flow
import org.koin.core.instance.InstanceFactory

class AppHelper(@JvmField val mode: Int) : InstanceFactory, ResultMapper, EntryHelper, LoaderFactory, TripleCombiner,
    ByteArrayCopier, ActivityHook, ResourcePredicate, FadeEvaluator, FlowAdapter, HeartBeatConsumer,
    AttributeMarshaler, SourceFactory, ExecutorFactory, Transformer<Any?, Any?> {

    override fun onActivityReady(activity: FragmentActivity) {
    }

    /**
     * Mode 3 treats the input as an error and wraps it in a Failure. Every other mode casts it to
     * zzkh and returns zzQ(), so a value of the wrong type fails with ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return when (mode) {
            3 -> {
                val err = value as Throwable
                Failure<Any?>(err)
            }
            else -> {
                (value as zzkh).zzQ()
            }
        }
    }

    override fun getField(): Any {
        return FieldHolder()
    }

    /**
     * copyOfRange takes an exclusive end index, so size is added to offset. For example, offset 2
     * and size 3 copy indices 2 to 4. An end past bytes.size pads the result with zeros, and a
     * negative size throws IllegalArgumentException.
     */
    override fun copyFrom(bytes: ByteArray, offset: Int, size: Int): ByteArray {
        return Arrays.copyOfRange(bytes, offset, size + offset)
    }

    /**
     * Runs the task on a new, unpooled thread named name and returns at once.
     */
    override fun executeOneOff(moduleName: String, name: String, priority: ThreadPriority, runnable: Runnable) {
        Thread(runnable, name).start()
    }

    override fun setValue(segment: MapSegment, entry: MapEntry, value: Any?) {
        val a: WeakKeySegment = segment as WeakKeySegment
        val b: WeakKeyEntry = entry as WeakKeyEntry
        val c: DummyValue? = value as DummyValue?
    }

    override fun create(params: CreateParams): Source {
        // Ignores params and returns the shared EmptySource instance.
        return EmptySource.INSTANCE
    }

    override fun computeSize(type: Any?, values: Any?, context: MarshalContext): Int {
        val attributeType = type as AttrValueType
        val list = values as List<*>
        // Ordinals 4 to 7 select string, boolean, long and double element arrays, and any other
        // ordinal throws.
        return when (attributeType.ordinal) {
            4 -> {
                // String array: every element's size is cached in the context
                val field = ArrayValueFields.VALUES
                // An empty list contributes no bytes at all, not even a tag.
                if (list.isEmpty()) return 0
                val tagSize = field.tagSize
                var size = 0
                for (index in 0 until list.size) {
                    val item = list[index]
                    // Each element reserves its own slot through addSize, in list order, and its
                    // UTF-8 size is stored in that slot.
                    val slot = context.addSize()
                    val str = item as String
                    val valueSize = MarshalUtil.sizeValue(Utf8Sizer.INSTANCE, str, context)
                    context.sizes[slot] = valueSize
                    // Each element costs its tag, a varint length prefix and its bytes. For
                    // example, with a one-byte tag, a 5-byte string adds 1 + 1 + 5 = 7.
                    size += VarintSize.uint32Size(valueSize) + tagSize + valueSize
                }
                size
            }
            5 -> MarshalUtil.sizeRepeatedWithContext(ArrayValueFields.VALUES, list, ScalarMarshalers.BOOLEAN, context)
            6 -> MarshalUtil.sizeRepeatedWithContext(ArrayValueFields.VALUES, list, LongMarshaler.INSTANCE, context)
            7 -> MarshalUtil.sizeRepeatedWithContext(ArrayValueFields.VALUES, list, ScalarMarshalers.DOUBLE, context)
            else -> throw IllegalArgumentException("Unsupported attribute type.")
        }
    }

    /**
     * Keys are held weakly and values strongly, which matches the weak-key segment and entry types
     * built by newSegment, newEntry and copy.
     */
    override fun keyStrength(): RefStrength {
        return RefStrength.WEAK
    }

    /**
     * flow builds a cold flow, so StreamFlowBlock only runs when the returned flow is collected,
     * and it runs once per collector.
     */
    override fun toFlow(stream: EventStream): Any {
        return flow(StreamFlowBlock(stream, null))
    }

    override fun valueStrength(): RefStrength {
        return RefStrength.STRONG
    }

    override fun newScheduledThreadPool(coreSize: Int, priority: ThreadPriority): ScheduledExecutorService {
        // The unconfigurable wrapper stops callers from casting back to the pool and resizing it.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(coreSize))
    }

    /**
     * Delegates to the fixed-size pool with one thread and an unbounded FIFO queue, so tasks run
     * one at a time in submission order.
     */
    override fun newSingleThreadExecutor(priority: ThreadPriority): ExecutorService {
        return newThreadPool(1, priority)
    }

    override fun newThreadPool(priority: ThreadPriority): ExecutorService {
        // A cached pool creates threads on demand without a limit and reclaims threads that stay
        // idle for 60 seconds.
        return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool())
    }

    @Throws(IOException::class)
    override fun writeTo(serializer: ProtoSerializer, type: Any?, values: Any?, context: MarshalContext) {
        val attributeType = type as AttrValueType
        val list = values as List<*>
        // Uses the same ordinal-to-marshaler mapping and the same context object as computeSize,
        // with StringMarshaler for ordinal 4.
        when (attributeType.ordinal) {
            4 -> serializer.serializeRepeatedWithContext(ArrayValueFields.VALUES, list, StringMarshaler.INSTANCE, context)
            5 -> serializer.serializeRepeatedWithContext(ArrayValueFields.VALUES, list, ScalarMarshalers.BOOLEAN, context)
            6 -> serializer.serializeRepeatedWithContext(ArrayValueFields.VALUES, list, LongMarshaler.INSTANCE, context)
            7 -> serializer.serializeRepeatedWithContext(ArrayValueFields.VALUES, list, ScalarMarshalers.DOUBLE, context)
            else -> throw IllegalArgumentException("Unsupported attribute type.")
        }
    }

    override fun evaluate(progress: Float, startFraction: Float, endFraction: Float): FadeResult {
        val threshold = Floats.offsetScale(endFraction, startFraction, 0.35f, startFraction)
        // startAlpha is interpolated from 255 toward 0 and endAlpha from 0 toward 255, both as
        // functions of progress over ranges that meet at threshold. The third FadeResult argument
        // is always false.
        val startAlpha = Lerps.lerpRange(startFraction, 255, 0, threshold, progress)
        val endAlpha = Lerps.lerpRange(threshold, 0, 255, endFraction, progress)
        return FadeResult(startAlpha, endAlpha, false)
    }

    override fun newEntry(segment: MapSegment, key: Any?, hash: Int, next: MapEntry?): MapEntry {
        val weakSegment: WeakKeySegment = segment as WeakKeySegment
        val weakNext: WeakKeyEntry? = next as WeakKeyEntry?
        val output: MapEntry
        // Without a successor the entry is a plain WeakKeyEntry, and with one it is a linked entry
        // chained to next. Both receive the segment's queue.
        if (weakNext == null) {
            output = WeakKeyEntry(hash, key, weakSegment.queue)
        } else {
            output = LinkedWeakKeyEntry(weakSegment.queue, key, hash, weakNext)
        }
        return output
    }

    override fun build(factory: LoaderRegistry): DataLoader {
        // Mode 6 yields NoOpLoader.INSTANCE. Any other mode wraps the loader the registry builds
        // for ImageUrl to InputStream.
        return when (mode) {
            6 -> NoOpLoader.INSTANCE
            else -> WrappedLoader(factory.build(ImageUrl::class.java, InputStream::class.java), 1)
        }
    }

    override fun submitOneOff(moduleName: String, name: String, priority: ThreadPriority, runnable: Runnable): Future<*> {
        // The FutureTask runs on a new thread and completes with null. get() on the returned
        // future therefore only signals completion, or rethrows the task's exception wrapped in
        // ExecutionException.
        val task = FutureTask<Any?>(runnable, null)
        Thread(task, name).start()
        return task
    }

    override fun test(value: Any?): Boolean {
        val resource = value as Resource<*>
        // Only Success counts as true, and an input that is not a Resource throws
        // ClassCastException.
        return resource is Success<*>
    }

    override fun toString(): String {
        return when (mode) {
            // Only mode 2 describes itself through TextPropagatorHolder, and every other mode uses
            // the default Object string.
            2 -> "DefaultContextPropagators{textMapPropagator=" + TextPropagatorHolder.INSTANCE + "}"
            else -> super.toString()
        }
    }

    override fun newSegment(map: InternalMap, initialCapacity: Int): MapSegment {
        return WeakKeySegment(map, initialCapacity)
    }

    fun isIntegrityFlagged(text: String): Boolean {
        // Whenever CrashShield reports this object as crashing, or any step throws, the method
        // returns false rather than throwing, so errors read as not flagged.
        if (CrashShield.isObjectCrashing(this)) {
            return false
        }
        val crashing: Boolean
        try {
            crashing = CrashShield.isObjectCrashing(this)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
            return false
        }
        var prediction: String? = null
        if (!crashing) {
            try {
                // The model receives a dense feature vector of 30 zeros alongside the text, so the
                // text is the only input that varies between calls.
                val dense = FloatArray(30) { 0.0f }
                val result = ModelPredictor.predict(ModelTask.MTML_INTEGRITY_DETECT, arrayOf(dense), arrayOf(text))
                // A null result and a null first label both become "none", which is treated as not
                // flagged.
                if (result != null) {
                    prediction = result[0]
                    if (prediction == null) {
                        prediction = "none"
                    }
                } else {
                    prediction = "none"
                }
            } catch (e: Throwable) {
                try {
                    CrashShield.handleThrowable(this, e)
                    return false
                } catch (e2: Throwable) {
                    CrashShield.handleThrowable(this, e2)
                    return false
                }
            }
        }
        // A failed prediction has already returned false above; any label other than "none" counts as flagged
        try {
            return "none" != prediction
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
            return false
        }
    }

    override fun copy(segment: MapSegment, entry: MapEntry, newNext: MapEntry?): MapEntry? {
        val weakSegment: WeakKeySegment = segment as WeakKeySegment
        val weakEntry: WeakKeyEntry = entry as WeakKeyEntry
        val weakNext: WeakKeyEntry? = newNext as WeakKeyEntry?
        val key = weakEntry.get() ?: return null
        // The copy keeps the stored hash rather than recomputing it from the key.
        val hash = weakEntry.hash
        if (weakNext == null) {
            return WeakKeyEntry(hash, key, weakSegment.queue)
        }
        return LinkedWeakKeyEntry(weakSegment.queue, key, hash, weakNext)
    }

    override fun newSingleThreadExecutor(threadFactory: ThreadFactory, priority: ThreadPriority): ExecutorService {
        return newThreadPool(1, threadFactory, priority)
    }

    override fun newThreadPool(threadFactory: ThreadFactory, priority: ThreadPriority): ExecutorService {
        // Same as the cached pool above, but threads come from threadFactory.
        return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(threadFactory))
    }

    override fun newScheduledThreadPool(coreSize: Int, threadFactory: ThreadFactory, priority: ThreadPriority): ScheduledExecutorService {
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(coreSize, threadFactory))
    }

    override fun newThreadPool(maxConcurrency: Int, priority: ThreadPriority): ExecutorService {
        return newThreadPool(maxConcurrency, Executors.defaultThreadFactory(), priority)
    }

    override fun newThreadPool(maxConcurrency: Int, threadFactory: ThreadFactory, priority: ThreadPriority): ExecutorService {
        // Core size equals max size, so at most maxConcurrency threads run and further tasks wait
        // in the unbounded queue. allowCoreThreadTimeOut lets even core threads exit after 60 idle
        // seconds, so an idle pool holds no threads.
        val executor = ThreadPoolExecutor(maxConcurrency, maxConcurrency, 60L, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(), threadFactory)
        executor.allowCoreThreadTimeOut(true)
        return Executors.unconfigurableExecutorService(executor)
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val booleanValue = t3 as Boolean
        val intValue = (t2 as Number).toInt()
        val booleanValue1 = t1 as Boolean
        // The arguments are read as t1 boolean, t2 number and t3 boolean. For example, (true, 3,
        // false) gives CombinedState(3, true, true, false), where the second field records whether
        // the number is nonzero.
        return CombinedState(intValue, intValue != 0, booleanValue1, booleanValue)
    }

    companion object {
        @JvmField
        var debugEnabled = false

        @JvmField
        var cacheEnabled = false

        /**
         * Preset instances, one per mode, shared instead of constructed per call.
         */
        @JvmField
        val MODE_0 = AppHelper(0)

        @JvmField
        val MODE_1 = AppHelper(1)

        @JvmField
        val MODE_2 = AppHelper(2)

        @JvmField
        val MODE_3 = AppHelper(3)

        @JvmField
        val MODE_4 = AppHelper(4)

        @JvmField
        val MODE_5 = AppHelper(5)

        @JvmField
        val MODE_6 = AppHelper(6)

        @JvmStatic
        fun isNotClassFile(path: ResourcePath): Boolean {
            val root = ClasspathFiles.ROOT
            // The check ignores case, so a name ending in ".CLASS" also counts as a class file.
            return !path.name().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    // An IOException from close is swallowed, while other exceptions still
                    // propagate.
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun newInstrumentIntent(context: Context, exchange: String, symbol: String, uuid: UUID?): Intent {
            val intent = Intent(context, InstrumentTabActivity::class.java)
            // The instrument id and xid travel under the same extra keys that
            // newInstrumentTabIntent uses.
            intent.putExtra("key_instrument_id", InstrumentId(exchange, symbol))
            intent.putExtra("key_xid", uuid)
            return intent
        }

        @JvmStatic
        fun newSignInIntent(context: Context, signup: Boolean): Intent {
            val intent = IntentFactory.newCheckedIntent(context, "context", context, SignInActivity::class.java)
            intent.putExtra("signup", signup)
            return intent
        }

        /** Bits of [defaultsMask] replace the matching optional argument with null. */
        @JvmStatic
        fun newInstrumentTabIntent(
            context: Context,
            instrumentId: InstrumentId,
            uuid: UUID?,
            item: InstrumentTabItem?,
            sort: SortOption3?,
            defaultsMask: Int
        ): Intent {
            val staticFlag = InstrumentTabActivity.staticFlag
            // Bit 4 clears the xid, bit 8 the tab and bit 0x10 the sort. For example, a mask of
            // 0x14 keeps item but passes a null xid and a null sort.
            val xid = if ((defaultsMask and 4) != 0) null else uuid
            val tab = if ((defaultsMask and 8) != 0) null else item
            val sortOrder = if ((defaultsMask and 0x10) != 0) null else sort
            val intent = Intent(context, InstrumentTabActivity::class.java)
            intent.putExtra("key_instrument_id", instrumentId)
            intent.putExtra("key_xid", xid)
            intent.putExtra("tab", tab)
            intent.putExtra("sort", sortOrder)
            return intent
        }

        /** Looks through the app's APKs for lib/<abi>/<libraryName>; the returned entry keeps its zip file open. */
        @JvmStatic
        fun findLibraryInApk(context: Context, abis: Array<String>, libraryName: String): EntryHandle? {
            val apkPaths = getApkPaths(context)
            for (apkPath in apkPaths) {
                var zipFile: ZipFile? = null
                var openAttempt = 0
                // Opening is tried up to five times with IOExceptions ignored, and after five
                // failures this APK is skipped.
                while (openAttempt < 5) {
                    openAttempt++
                    try {
                        zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (e: IOException) {
                    }
                }
                if (zipFile != null) {
                    var searchAttempt = 0
                    while (searchAttempt < 5) {
                        searchAttempt++
                        for (abi in abis) {
                            val separatorChar = File.separatorChar
                            // Entry paths use File.separatorChar, which gives
                            // lib/<abi>/<libraryName> on Android, and ABIs are tried in the order
                            // given.
                            val entryPath = "lib" + separatorChar + abi + separatorChar + libraryName
                            LibraryLog.verbose("Looking for %s in APK %s...", entryPath, apkPath)
                            val entry = zipFile.getEntry(entryPath)
                            if (entry != null) {
                                // The open zip file is handed to the returned handle. It is closed
                                // here only when no ABI matches.
                                val handle = EntryHandle(3, false)
                                handle.zipFile = zipFile
                                handle.entry = entry
                                return handle
                            }
                        }
                    }
                    try {
                        zipFile.close()
                    } catch (e: IOException) {
                    }
                }
            }
            // Returns null when no APK holds the library under any listed ABI.
            return null
        }

        @JvmStatic
        fun getSupportedAbis(context: Context, libraryName: String): Array<String> {
            val separatorChar = File.separatorChar
            // The group captures the directory between lib and the library name, without the
            // separator. For example, lib/arm64-v8a/libfoo.so yields arm64-v8a, and matches()
            // requires the whole entry name to fit.
            val pattern = Pattern.compile("lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName)
            val abis = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                val zipFile: ZipFile
                try {
                    zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    // An APK that fails to open is skipped, and the HashSet drops ABIs repeated
                    // across split APKs.
                    continue
                }
                val entries: Enumeration<out ZipEntry> = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val matcher: Matcher = pattern.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
                closeQuietly(zipFile)
            }
            // The array order follows HashSet iteration, so it carries no meaning.
            return abis.toTypedArray()
        }

        /** Bits of [defaultsMask] pick the default action and null out the optional texts. */
        @JvmStatic
        fun newWalletSelectDialog(
            helper: AppHelper,
            instrumentId: InstrumentId,
            uuid: UUID?,
            text: String?,
            extraText: String?,
            defaultsMask: Int
        ): WalletSelectBottomSheetDialogFragment {
            var action = WalletSelectAction.SelectAccountWithCompatibleWallet
            // Bit 4 switches the action to General, bit 8 clears text and bit 0x10 clears
            // extraText.
            if ((defaultsMask and 4) != 0) {
                action = WalletSelectAction.General
            }
            val firstText = if ((defaultsMask and 8) != 0) null else text
            val secondText = if ((defaultsMask and 0x10) != 0) null else extraText
            val fragment = WalletSelectBottomSheetDialogFragment()
            val argument = RequiredArgument
            val properties = WalletSelectBottomSheetDialogFragment.argumentProperties
            // Property indices 0 to 4 receive the id, uuid, action, first text and second text in
            // that order. The required and nullable arguments use different setters.
            argument.setValue(fragment, properties[0], instrumentId)
            val nullableArgument = NullableArgument
            nullableArgument.setValue(fragment, properties[1], uuid)
            argument.setValue(fragment, properties[2], action)
            nullableArgument.setValue(fragment, properties[3], firstText)
            nullableArgument.setValue(fragment, properties[4], secondText)
            return fragment
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getApkPaths(context: Context): Array<String> {
            val hashset = context.getApplicationInfo()
            // The base APK always comes first, followed by any split APKs, so with no splits the
            // result holds only the base path.
            val sourceApk = hashset.sourceDir
            val splitSourceDirs = hashset.splitSourceDirs
            if (splitSourceDirs != null) {
                if (splitSourceDirs.size != 0) {
                    val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
                    paths[0] = sourceApk
                    java.lang.System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                    // Every slot is filled: index 0 by the base path and the rest by arraycopy.
                    return paths as Array<String>
                }
            }
            return arrayOf(sourceApk)
        }

    }
}
