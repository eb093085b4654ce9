/*
 * Gathers many small, unrelated implementations in one class. The constructor's mode, fixed by the
 * shared companion instances, picks the behaviour in createPath, toString and the one-argument
 * test. The companion also builds app event bundles and starts per-activity focus observers. Most
 * of the logic is a Data Matrix text encoder: encode turns characters into values below 40,
 * writeNextTriplet packs each three values into two codewords, and handleEndOfData closes the run
 * according to how much space the symbol has left.
 */
package unnamed

import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.google.zxing.datamatrix.encoder.HighLevelEncoder
import org.json.JSONArray
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Executor

open class MultiFormatHandler(@JvmField val mode: Int) : PixelShapeDelegate, ShapeStyle, ShapeDrawer, ShapeEncoder, ShapeMeasurer, ShapeLoader, ShapeProvider, FileResourceAccessor, ContinuationBridge, ShapeFactory, ShapeRenderer, UriLoaderFactory {

    /**
     * There is one shared instance per mode; SQUARE_PIXEL is 5 and LINE_PIXEL is 6, which are the
     * values createPath branches on.
     */
    companion object {
        @JvmField
        val APP_EVENTS = MultiFormatHandler(0)

        @JvmField
        val DEFAULT = MultiFormatHandler(1)

        @JvmField
        val SHARED = MultiFormatHandler(2)

        @JvmField
        val COMMON = MultiFormatHandler(3)

        @JvmField
        val NOOP_ATTRIBUTES_PROCESSOR = MultiFormatHandler(4)

        @JvmField
        val SQUARE_PIXEL = MultiFormatHandler(5)

        @JvmField
        val LINE_PIXEL = MultiFormatHandler(6)

        // Normalizes a user data value depending on its key before storing it
        @JvmStatic
        fun putUserData(key: String, value: String, userData: HashMap<String, String>) {
            var normalized = value
            // Key "r3" becomes "m" for values starting with m, b or ge and "f" otherwise. Keys
            // "r4" and "r5" lose every run of non-lowercase characters, so "Ab-c1" becomes "bc".
            // Key "r6" keeps the text before the first hyphen. Other keys are stored unchanged.
            when (key) {
                "r3" -> normalized = if (value.startsWith("m") || value.startsWith("b") || value.startsWith("ge")) "m" else "f"
                "r4", "r5" -> normalized = Regex("[^a-z]+").replace(value, "")
                "r6" -> if (value.contains("-")) {
                    normalized = Regex("-").split(value).toTypedArray()[0]
                }
            }
            userData[key] = normalized
        }

        /**
         * Returns null when the class is flagged as crashing, when a throwable is caught, or when
         * custom app events produce an empty array. Other event types get only the event and app
         * id entries.
         */
        @JvmStatic
        fun buildEventsBundle(eventType: RemoteEventType, applicationId: String, appEvents: List<AppEvent>): Bundle? {
            val crashing = CrashShield.isObjectCrashing(MultiFormatHandler::class.java)
            try {
                if (!crashing) {
                    val bundle = Bundle()
                    bundle.putString("event", eventType.value)
                    bundle.putString("app_id", applicationId)
                    if (RemoteEventType.CUSTOM_APP_EVENTS != eventType) {
                        return bundle
                    }
                    val events = APP_EVENTS.buildEventsJson(applicationId, appEvents)
                    // A null array throws here and ends in the catch below, which also returns
                    // null.
                    if (events!!.length() != 0) {
                        bundle.putString("custom_events", events.toString())
                        return bundle
                    }
                }
                return null
            } catch (e: Throwable) {
                CrashShield.handleThrowable(MultiFormatHandler::class.java, e)
                return null
            }
        }

        /**
         * Keeps one observer per activity hash code in the shared observer map, creating it on
         * first use.
         */
        @JvmStatic
        fun startTrackingActivity(activity: Activity) {
            val key = activity.hashCode()
            var observers: HashMap<Int, ViewMetadataObserver>? = null
            if (!CrashShield.isObjectCrashing(ViewMetadataObserver::class.java)) {
                try {
                    observers = ViewMetadataObserver.observers
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ViewMetadataObserver::class.java, e)
                }
            }
            var observer = observers!![key]
            if (observer == null) {
                observer = ViewMetadataObserver(activity)
                observers[key] = observer
            }
            if (!CrashShield.isObjectCrashing(ViewMetadataObserver::class.java)) {
                try {
                    if (!CrashShield.isObjectCrashing(observer)) {
                        try {
                            // The atomic getAndSet lets only the first call for an observer attach
                            // the focus listener, and only when a root view exists and its tree
                            // observer is alive.
                            if (!observer.isTracking.getAndSet(true)) {
                                val rootView = ViewHelpers.rootViewOf(observer.activityReference.get())
                                if (rootView != null) {
                                    val treeObserver = rootView.viewTreeObserver
                                    if (treeObserver.isAlive) {
                                        treeObserver.addOnGlobalFocusChangeListener(observer)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(observer, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ViewMetadataObserver::class.java, e)
                }
            }
        }

        // Packs three buffered values into two codewords
        @JvmStatic
        fun writeNextTriplet(context: EncodingContext, buffer: StringBuilder) {
            val first = buffer[0].code * 1600
            val second = buffer[1].code * 40 + first
            // Example: values 14, 15 and 16 give 14*1600 + 15*40 + 16 + 1 = 23017, which is
            // written as 89 (23017 / 256) and 233 (the remainder).
            val value = buffer[2].code + second + 1
            val high = (value / 256).toChar()
            val low = (value % 256).toChar()
            val codewords = String(charArrayOf(high, low))
            context.codewords.append(codewords)
            // Removes exactly the three values just packed; callers loop only while at least three
            // remain.
            buffer.delete(0, 3)
        }
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun process(value: Any?) {
    }

    override fun build(): ProviderHolder {
        return EmptyProviderHolder
    }

    override fun format(value: Any?, builder: StringBuilder, options: FormatOptions): Any? {
        value as FormattedValue
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return FileInputStream(file)
    }

    /**
     * Memory-cache hits use the instant transition; every other source fades in.
     */
    override fun transitionFor(source: CacheKind): ImageTransition {
        if (source == CacheKind.MEMORY_CACHE) {
            return InstantTransition.instance
        }
        return FadeTransition
    }

    /**
     * Returns null when this instance is flagged as crashing or a throwable is caught. Otherwise
     * it serialises a copy of the events after EventDeactivation has processed that copy, so the
     * caller's list is not changed here.
     */
    fun buildEventsJson(applicationId: String, appEvents: List<AppEvent>): JSONArray? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        try {
            val events = JSONArray()
            val eventsCopy = appEvents.toMutableList()
            EventDeactivation.processEvents(eventsCopy)
            val crashing = CrashShield.isObjectCrashing(this)
            var includeImplicit = false
            if (!crashing) {
                try {
                    val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    if (settings != null) {
                        includeImplicit = settings.supportsImplicitLogging
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(this, e)
                }
            }
            for (event in eventsCopy) {
                val implicit = event.isImplicit
                // Implicit events are skipped unless the fetched settings support implicit
                // logging, including when no settings are found; explicit events are always kept.
                if (implicit && (!implicit || !includeImplicit)) {
                    continue
                }
                events.put(event.jsonObject)
            }
            return events
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
            return null
        }
    }

    fun callAdapterFactories(executor: Executor): List<*> {
        return Collections.singletonList(ExecutorCallback(executor))
    }

    fun converterFactories(): List<*> {
        return Collections.EMPTY_LIST
    }

    // Appends the encoded values for one character and returns how many were added
    fun encodeChar(buffer: StringBuilder, c: Char): Int {
        if (c == ' ') {
            buffer.append('\u0003')
            return 1
        }
        // Space is 3, digits are 4 to 13 and uppercase letters are 14 to 39, so each of these
        // takes one value; for example 'A' gives 65 - 51 = 14.
        if (c >= '0' && c <= '9') {
            buffer.append((c.code - 44).toChar())
            return 1
        }
        if (c >= 'A' && c <= 'Z') {
            buffer.append((c.code - 51).toChar())
            return 1
        }
        // All other characters take a set value of 0, 1 or 2 followed by an index in that set; for
        // example '!' becomes 1 then 0.
        if (c < ' ') {
            buffer.append('\u0000')
            buffer.append(c)
            return 2
        }
        if (c <= '/') {
            buffer.append('\u0001')
            buffer.append((c.code - 33).toChar())
            return 2
        }
        if (c <= '@') {
            buffer.append('\u0001')
            buffer.append((c.code - 43).toChar())
            return 2
        }
        if (c <= '_') {
            buffer.append('\u0001')
            buffer.append((c.code - 69).toChar())
            return 2
        }
        if (c <= '\u007f') {
            buffer.append('\u0002')
            buffer.append((c.code - 96).toChar())
            return 2
        }
        buffer.append("\u0001\u001e")
        return encodeChar(buffer, (c.code - 128).toChar()) + 2
    }

    /**
     * encode compares this against the look-ahead result; a different answer ends this encoding.
     */
    fun getEncodingMode(): Int {
        return 1
    }

    /**
     * Sizes the symbol for every codeword needed, then closes according to the leftover values.
     * Two leftovers get a zero pad to fill a last triplet. One leftover with exactly one free
     * codeword is dropped, and position steps back so that character is read again. No leftover
     * writes the closing codeword if space or input remains. Any other remainder throws.
     */
    fun handleEndOfData(context: EncodingContext, buffer: StringBuilder) {
        // Five buffered values give 5 / 3 * 2 = 2 codewords still to write and a remainder of 2.
        val unwritten = buffer.length / 3 * 2
        val rest = buffer.length % 3
        val codewordCount = context.codewords.length + unwritten
        context.updateSymbolInfo(codewordCount)
        val available = context.symbolInfo!!.dataCapacity - codewordCount
        if (rest == 2) {
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
            context.position--
        } else {
            if (rest != 0) {
                throw IllegalStateException("Unexpected case. Please report!")
            }
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (available > 0 || context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        }
        context.newEncoding = 0
    }

    /**
     * Mode 5 fills the whole cell. Other modes draw each half as a rectangle reaching that edge
     * when the neighbour on that side is set, and as a circle otherwise. Both use padding (1 -
     * 0.95) * size, so size 10 gives padding 0.5 and circle radius 4.5.
     */
    override fun createPath(size: Float, neighbors: PixelNeighbors): Path {
        when (mode) {
            5 -> {
                val path = Path()
                path.addRect(0.0f, 0.0f, size, size, Path.Direction.CW)
                return path
            }
            else -> {
                val path = Path()
                val padding = (1 - MathUtils.clamp(0.95f, 0.0f, 1.0f)) * size
                if (neighbors.top) {
                    path.addRect(padding, 0.0f, size - padding, size / 2.0f, Path.Direction.CW)
                } else {
                    val center = size / 2
                    path.addCircle(center, center, size / 2.0f - padding, Path.Direction.CW)
                }
                if (neighbors.bottom) {
                    path.addRect(padding, size / 2.0f, size - padding, size, Path.Direction.CW)
                } else {
                    val center = size / 2
                    path.addCircle(center, center, size / 2.0f - padding, Path.Direction.CW)
                }
                return path
            }
        }
    }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as InputStream).close()
    }

    override fun createLoader(registry: ModelRegistry): DataLoader {
        return UriLoaderWrapper(registry.loaderFor(Uri::class.java, AssetFileDescriptor::class.java), 0)
    }

    override fun test(first: Any?, second: Any?): Boolean {
        return ObjectUtils.areEqual(first, second)
    }

    /**
     * Only mode 4 has a fixed text; the other modes use the default object text.
     */
    override fun toString(): String {
        return when (mode) {
            4 -> "NoopAttributesProcessor{}"
            else -> super.toString()
        }
    }

    /**
     * Reads characters while input remains. It encodes each one into the buffer and re-sizes the
     * symbol from the codeword count after every character. At the last character it trims values
     * that cannot complete a triplet. Before that, it stops at a triplet boundary when the
     * look-ahead prefers another encoding. handleEndOfData then writes what is left.
     */
    override fun encode(context: EncodingContext) {
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            context.position++
            var lastCharSize = encodeChar(buffer, c)
            val unwritten = buffer.length / 3 * 2
            val codewordCount = context.codewords.length + unwritten
            context.updateSymbolInfo(codewordCount)
            val available = context.symbolInfo!!.dataCapacity - codewordCount
            if (!context.hasMoreCharacters()) {
                // Step back over characters that do not fit the final triplet
                val removed = StringBuilder()
                // With two leftover values, and unless exactly two codewords are free, the last
                // character's values are removed and position steps back onto it.
                if (buffer.length % 3 == 2 && available != 2) {
                    val length = buffer.length
                    buffer.delete(length - lastCharSize, length)
                    context.position--
                    lastCharSize = encodeChar(removed, context.currentChar())
                    // symbolInfo is cleared because it was chosen for the longer data.
                    context.symbolInfo = null
                }
                // Keeps dropping characters while one value is left over, unless the last size is
                // 3 or less and exactly one codeword is free.
                while (buffer.length % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    val length = buffer.length
                    buffer.delete(length - lastCharSize, length)
                    context.position--
                    lastCharSize = encodeChar(removed, context.currentChar())
                    context.symbolInfo = null
                }
                break
            }
            // Checked only at a triplet boundary, so no partial triplet is left behind when
            // newEncoding is set to 0 and the loop stops.
            if (buffer.length % 3 == 0 && HighLevelEncoder.lookAheadTest(context.message, context.position, getEncodingMode()) != getEncodingMode()) {
                context.newEncoding = 0
                break
            }
        }
        handleEndOfData(context, buffer)
    }

    /**
     * Mode 17 accepts everything. Every other mode casts the value to Char and accepts only 'T',
     * so input that is not a Char throws.
     */
    override fun test(value: Any?): Boolean {
        return when (mode) {
            17 -> true
            else -> (value as Char) == 'T'
        }
    }
}
