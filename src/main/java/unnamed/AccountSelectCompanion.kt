/*
 * Bundles many unrelated callbacks into one class whose integer kind picks the behaviour of the
 * shared two-argument apply, while every other interface method acts the same for all kinds. Among
 * them are merging selected-instrument lists into account summaries, rewrapping a Resource around
 * a new list, writing a GIF's source bytes to a file, sizing and writing a log entry as protobuf,
 * interpolating fit and fade values, and building credential maps. sizeOf and writeTo must stay in
 * step: each field writeTo may emit, under each condition that skips it, has to be counted the
 * same way in sizeOf, or the declared length will not match the bytes written. Shared instances
 * for kinds 1 to 5 live in the companion object.
 */
package unnamed

import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.spotify.mobius.rx2.UnknownEffectException
import com.zalveria.android.feature.account.core.data.SelectedWallets
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import java.io.File
import java.io.IOException
import java.io.UncheckedIOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.UUID
import okhttp3.ResponseBody

/**
 * kind is read only by the two-argument apply, where 4 and 7 have their own branches and every
 * other value falls to the query and sort pairing. That includes 19 from the secondary
 * constructor.
 */
class AccountSelectCompanion(@JvmField val kind: Int) : Converter2, ObjectCodec, EventSink, PredicateCheck, ModelLoaderFactory, ColorMapper, ShapeMapper, ValueProvider, EffectHandler, ListenerBridge, ModelFactory, ResourceReader {
    /**
     * Both arguments are ignored, and the instance is fixed to kind 19.
     */
    constructor(host: FragmentHost, fm: FragmentManager) : this(19)

    /**
     * Equal heights count as not exceeded; only a strictly larger startHeight returns true.
     */
    override fun isExceeded(result: FitResult): Boolean {
        val progress = result.startHeight
        val maxValue = result.endHeight
        return progress > maxValue
    }

    /**
     * For every UUID in the wallets map, the SelectedWallets entry under the same UUID is turned
     * into an ids-to-selected map and copied onto that account summary.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val availableWallets = t3 as Unit
        val instrumentIds = t2 as SelectedWallets
        val wallets = t1 as Map<UUID, AccountSummary>
        return wallets.mapValues { (exchangeId, wallet) ->
            val currentInstrumentIds = instrumentIds.map[exchangeId]
            // A UUID with no entry in instrumentIds.map gets an empty map rather than null. If two
            // entries share the same ids, associate keeps the later selected value.
            wallet.copy(
                instrumentToSelectedWallets = currentInstrumentIds
                    ?.associate { it.ids to it.selected }
                    .orEmpty()
            )
        }
    }

    override fun encodeStrategy(options: LoadOptions): Int = 1

    override fun convert(value: Any?): Any? = value as ResponseBody?

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        // Writes the raw source bytes held by the frame loader's decoder instead of re-encoding
        // frames. asReadOnlyBuffer gives the copy its own position, so the decoder's buffer
        // position is not moved by the write.
        val gif = (data as ResourceHolder<*>).get() as GifImage
        return try {
            ByteBufferIo.toFile((gif.state.frameLoader as FrameLoader).decoder.data.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // The warning is logged only when the GifEncoder tag allows WARN; in either case the
            // failure is reported by returning false rather than by throwing.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Parameters are numbered from one, so index 0 yields "parameter #1"; the method argument
     * plays no part in the result.
     */
    fun parameterName(index: Int, method: Method?): String = "parameter #" + (index + 1)

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Always throws AssertionError. It pairs with isDefaultMethod, which reports false for every
     * method.
     */
    fun invokeDefaultMethod(declaringClass: Class<*>?, proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
        throw AssertionError()
    }

    override fun isEnabled(): Boolean = AppEnvironment.isEnabled()

    fun isDefaultMethod(method: Method?): Boolean = false

    /**
     * Fits both sides to one interpolated width, and each height is scaled by the same factor as
     * its width to keep the aspect ratio. Example: with widths 100 and 200 and an interpolated
     * width of 150, the scales are 1.5 and 0.75, so heights 80 and 160 both become 120.
     */
    override fun evaluateFit(
        fraction: Float,
        fractionStart: Float,
        fractionEnd: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float
    ): FitResult {
        val currentWidth = FloatLerp.lerp(startWidth, endWidth, fractionStart, fractionEnd, fraction, true)
        // A startWidth or endWidth of zero makes the matching scale infinite or NaN, because float
        // division does not throw.
        val startScale = currentWidth / startWidth
        val endScale = currentWidth / endWidth
        return FitResult(startScale, endScale, currentWidth, startHeight * startScale, currentWidth, endHeight * endScale)
    }

    /**
     * abs makes the sign of the height gap irrelevant. Example: heights 120 and 90 with a
     * multiplier of 0.5 raise the bottom edge by 15.
     */
    override fun applyMask(maskBounds: RectF, maskMultiplier: Float, result: FitResult) {
        val heightDiff = Math.abs(result.endHeight - result.startHeight)
        maskBounds.bottom -= heightDiff * maskMultiplier
    }

    /**
     * Any source other than a ParcelFileDescriptor fails the cast with ClassCastException before
     * the extractor is touched.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Computes the encoded byte length of a log entry by adding one term for each field that
     * writeTo may emit, under the same conditions.
     */
    override fun sizeOf(value: Any, context: MarshalContext): Int {
        val entry = value as LogEntry
        val timeSize = MarshalSizes.sizeFixed64(LogEntryFields.TIME, entry.epochNanos())
        val timestampsSize = MarshalSizes.sizeFixed64(LogEntryFields.OBSERVED_TIME, entry.observedEpochNanos()) + timeSize
        val severityField = LogEntryFields.SEVERITY_NUMBER
        val severityNumber = SeverityMapper.toProto(entry.severity()).number
        var flagsSize = 0
        // A severity of 0 is never written, so it costs nothing; otherwise the cost is the field
        // tag plus the varint length of the number.
        val severitySize = if (severityNumber == 0) {
            0
        } else {
            val tagSize = severityField.tagSize
            val numberSize = if (severityNumber >= 0) {
                CodedSizes.int32SizeNoTag(severityNumber)
            } else {
                CodedSizes.STATE
                // Protobuf encodes a negative int32 as a ten-byte varint, which is why this length
                // is a fixed 10.
                10
            }
            tagSize + numberSize
        }
        var size = severitySize + timestampsSize
        size += StatelessSizes.sizeString(LogEntryFields.SEVERITY_TEXT, entry.severityText(), context)
        if (entry.body() != null) {
            size += StatelessSizes.sizeBody(LogEntryFields.BODY, entry.body(), context)
        }
        val withAttributesSize: Int
        // Extended entries take their attributes from LogEntries.extendedAttributesOf and are
        // sized by ExtendedAttributeCodec, while plain entries go through the accumulator below.
        if (entry is ExtendedLogEntry) {
            val attributesSize = ExtendedAttributeCodec.sizeAttributes(
                LogEntryFields.ATTRIBUTES,
                LogEntries.extendedAttributesOf(entry),
                context
            ) + size
            // The dropped count is the total minus the recorded count. Example: 12 total with 10
            // recorded gives 2, which costs the tag plus one varint byte; a count of 0 adds
            // nothing.
            val dropped = entry.totalAttributeCount() - LogEntries.extendedAttributesOf(entry).size()
            val droppedField = LogEntryFields.DROPPED_ATTRIBUTES_COUNT
            val droppedSize = if (dropped == 0) 0 else CodedSizes.int32SizeNoTag(dropped) + droppedField.tagSize
            withAttributesSize = droppedSize + attributesSize
        } else {
            val attributesField = LogEntryFields.ATTRIBUTES
            val attributes = entry.attributes
            val marshaler = AttributeEntryMarshaler.INSTANCE
            val attributesSize: Int
            if (attributes.isEmpty()) {
                attributesSize = 0
            } else {
                // Reuses a per-context accumulator that sums the size of every attribute
                val accumulator = context.getOrCreate(StatelessSizes.ATTRIBUTES_KEY, ContextObjectFactory(7)) as AttributeSizeAccumulator
                // The accumulator is shared through the context, so its running size must be reset
                // before each use, or totals from earlier entries would be added in.
                accumulator.size = 0
                accumulator.fieldTagSize = attributesField.tagSize
                accumulator.marshaler = marshaler
                accumulator.context = context
                attributes.forEach(accumulator)
                attributesSize = accumulator.size
            }
            val withAttributes = size + attributesSize
            val dropped = entry.totalAttributeCount() - entry.attributes.size()
            val droppedField = LogEntryFields.DROPPED_ATTRIBUTES_COUNT
            val droppedSize = if (dropped == 0) 0 else CodedSizes.int32SizeNoTag(dropped) + droppedField.tagSize
            withAttributesSize = withAttributes + droppedSize
        }
        val spanContext = entry.spanContext() as SpanContextData
        val flagsField = LogEntryFields.FLAGS
        // Nonzero trace flags are written as a fixed32, which always takes four bytes after the
        // tag.
        if ((spanContext.traceFlags as TraceFlagsData).value.toLong() != 0L) {
            val tagSize = flagsField.tagSize
            CodedSizes.STATE
            flagsSize = tagSize + 4
        }
        var total = flagsSize + withAttributesSize
        val spanId = spanContext.spanId
        // Trace and span ids are counted only when they differ from the all-zero strings, as in
        // writeTo, and each adds a fixed size taken from MarshalSizes.
        if (spanContext.traceId != "00000000000000000000000000000000") {
            total += LogEntryFields.TRACE_ID.tagSize + MarshalSizes.TRACE_ID_SIZE
        }
        val withIdsSize = if (spanId != "0000000000000000") {
            total + (LogEntryFields.SPAN_ID.tagSize + MarshalSizes.SPAN_ID_SIZE)
        } else {
            total
        }
        // The event name term is added last because it is the final field writeTo emits.
        return StatelessSizes.sizeString(LogEntryFields.EVENT_NAME, entry.eventName(), context) + withIdsSize
    }

    /**
     * Any source other than a ParcelFileDescriptor fails the cast with ClassCastException.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Emits the fields in a fixed order and skips zero timestamps, a zero severity, a null body, a
     * zero dropped count, zero flags and all-zero ids. For plain entries the attributes are always
     * framed by writeRepeatedStart and writeRepeatedEnd, even when the list is empty.
     */
    @Throws(IOException::class)
    override fun writeTo(serializer: ProtoSerializer, value: Any, context: MarshalContext) {
        val entry = value as LogEntry
        val timeField = LogEntryFields.TIME
        val time = entry.epochNanos()
        if (time != 0L) {
            serializer.writeFixed64(timeField, time)
        }
        val observedField = LogEntryFields.OBSERVED_TIME
        val observedTime = entry.observedEpochNanos()
        if (observedTime != 0L) {
            serializer.writeFixed64(observedField, observedTime)
        }
        val severityField = LogEntryFields.SEVERITY_NUMBER
        val severity = SeverityMapper.toProto(entry.severity())
        if (severity.number != 0) {
            serializer.writeEnum(severityField, severity)
        }
        serializer.writeString(LogEntryFields.SEVERITY_TEXT, entry.severityText(), context)
        if (entry.body() != null) {
            serializer.writeBody(LogEntryFields.BODY, entry.body(), context)
        }
        val totalCount: Int
        val recordedCount: Int
        if (entry is ExtendedLogEntry) {
            ExtendedAttributeCodec.writeAttributes(serializer, LogEntryFields.ATTRIBUTES, LogEntries.extendedAttributesOf(entry), context)
            totalCount = entry.totalAttributeCount()
            recordedCount = LogEntries.extendedAttributesOf(entry).size()
        } else {
            val attributesField = LogEntryFields.ATTRIBUTES
            val attributes = entry.attributes
            val marshaler = AttributeEntryMarshaler.INSTANCE
            serializer.writeRepeatedStart(attributesField)
            if (!attributes.isEmpty()) {
                // The writer is reused through the context, so every field it relies on is
                // reassigned before forEach runs.
                val writer = context.getOrCreate(ProtoSerializer.ATTRIBUTE_WRITER_KEY, ContextObjectFactory(4)) as AttributeWriter
                writer.field = attributesField
                writer.serializer = serializer
                writer.marshaler = marshaler
                writer.context = context
                // Failures inside forEach arrive as UncheckedIOException, because its lambda
                // cannot throw checked exceptions. Rethrowing the cause lets the IOException
                // declared by writeTo reach the caller.
                try {
                    attributes.forEach(writer)
                } catch (e: UncheckedIOException) {
                    throw e.cause
                }
            }
            serializer.writeRepeatedEnd()
            totalCount = entry.totalAttributeCount()
            recordedCount = entry.attributes.size()
        }
        // Both branches set totalCount and recordedCount, so the dropped-attribute field is
        // handled in one place for either entry type.
        val dropped = totalCount - recordedCount
        val droppedField = LogEntryFields.DROPPED_ATTRIBUTES_COUNT
        if (dropped != 0) {
            serializer.writeUInt32(droppedField, dropped)
        }
        val spanContext = entry.spanContext() as SpanContextData
        val flagsField = LogEntryFields.FLAGS
        val flags = (spanContext.traceFlags as TraceFlagsData).value
        if (flags.toInt() != 0) {
            serializer.writeByteAsFixed32(flagsField, flags)
        }
        val spanId = spanContext.spanId
        val traceId = spanContext.traceId
        if (traceId != "00000000000000000000000000000000") {
            serializer.writeTraceId(LogEntryFields.TRACE_ID, traceId, context)
        }
        if (spanId != "0000000000000000") {
            serializer.writeSpanId(LogEntryFields.SPAN_ID, spanId, context)
        }
        serializer.writeString(LogEntryFields.EVENT_NAME, entry.eventName(), context)
    }

    override fun evaluateFade(fraction: Float, fadeStart: Float, fadeEnd: Float): FadeResult {
        val alpha = IntLerp.lerp(fadeStart, 255, 0, fadeEnd, fraction)
        return FadeResult(alpha, 255, false)
    }

    /**
     * The registry is ignored, and each call returns a new WrappedLoader.
     */
    override fun build(registry: LoaderRegistry): Loader = WrappedLoader(LoaderOpener(9), 0)

    /**
     * Kind 4 pairs the arguments unchanged, kind 7 wraps a new list in the state of an existing
     * Resource, and any other kind pairs a query string with its search sort.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return when (kind) {
            4 -> {
                t1 to t2
            }

            7 -> {
                // Only the state of the old Resource carries over. A Success becomes a Success of
                // the new list, a Failure keeps its throwable with the new list, and anything else
                // becomes Loading.
                val errorOrOld = t1 as Resource<*>
                val new = t2 as List<*>
                if (errorOrOld is Success) {
                    Success(new)
                } else if (errorOrOld is Failure) {
                    Failure(errorOrOld.throwable, new)
                } else {
                    Loading(new)
                }
            }

            else -> {
                // The casts run first, so an argument of the wrong type fails here with
                // ClassCastException instead of producing a mismatched pair.
                val (query, sort) = t1 as String to t2 as InstrumentSearchSort
                query to sort
            }
        }
    }

    /**
     * Every event that reaches this handler is rejected with UnknownEffectException.
     */
    override fun apply(event: Any?): Any {
        throw UnknownEffectException(event)
    }

    companion object {
        /**
         * A shared, mutable static slot that starts out null.
         */
        @JvmField
        var cache: DiskImageCache? = null

        /**
         * Shared instances for kinds 1 to 5. All but pairCombiner fall into the default branch of
         * the two-argument apply.
         */
        @JvmField
        val first: AccountSelectCompanion = AccountSelectCompanion(1)

        @JvmField
        val second: AccountSelectCompanion = AccountSelectCompanion(2)

        @JvmField
        val third: AccountSelectCompanion = AccountSelectCompanion(3)

        @JvmField
        val pairCombiner: AccountSelectCompanion = AccountSelectCompanion(4)

        @JvmField
        val fifth: AccountSelectCompanion = AccountSelectCompanion(5)

        /**
         * Only non-null arguments become entries, under the short keys below, and empty strings
         * are kept. The linked map iterates in parameter order.
         */
        @JvmStatic
        fun buildCredentials(
            api: String?,
            secret: String?,
            uid: String?,
            walletId: String?,
            passphrase: String?,
            subAccount: String?,
            publicKey: String?
        ): ApiCredentials {
            val map = linkedMapOf<String, String>()
            if (api != null) {
                map["api"] = api
            }
            if (secret != null) {
                map["sec"] = secret
            }
            if (uid != null) {
                map["uid"] = uid
            }
            if (walletId != null) {
                map["wid"] = walletId
            }
            if (passphrase != null) {
                map["pph"] = passphrase
            }
            if (subAccount != null) {
                map["subac"] = subAccount
            }
            if (publicKey != null) {
                map["publicKey"] = publicKey
            }

            return ApiCredentials(map)
        }

        // Each set bit in mask drops the matching argument
        @JvmStatic
        fun buildCredentialsMasked(mask: Int, api: String?, secret: String?, uid: String?, publicKey: String?): ApiCredentials {
            // Example: mask 5 sets bits 1 and 4, which drops api and uid while secret and
            // publicKey pass through. walletId, passphrase and subAccount are always null here.
            return buildCredentials(
                if ((mask and 1) != 0) null else api,
                if ((mask and 2) != 0) null else secret,
                if ((mask and 4) != 0) null else uid,
                null,
                null,
                null,
                if ((mask and 0x40) != 0) null else publicKey
            )
        }
    }
}
