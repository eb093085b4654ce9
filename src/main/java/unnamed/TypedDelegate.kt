/*
 * One class implements many unrelated interfaces, and kind picks the branch only in toString, the
 * two-argument apply and loadFinalizer. The other members behave the same for every kind.
 * computeSize and writeTo form a pair that serializes an attribute value as one field of an
 * any-value message, chosen by the ordinal of the attribute type code. The size pass stores the
 * lengths of nested messages in the SerializationContext, and the write pass reads them back in
 * the same order. The companion holds preset instances and helpers for locating the Finalizer
 * class, matching locales and creating a balance fragment.
 */
package unnamed

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.FinalizableReferenceQueue
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLClassLoader
import java.nio.Buffer
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executors
import java.util.logging.Level
import okhttp3.RequestBody

// Shared implementation of several interfaces; [kind] selects the behaviour where they differ.
class TypedDelegate(@JvmField val kind: Int): ValueScaler, PairCombiner, FinalizerLocator, ResourceTransformer, EventSink, CacheKeyWriter,
    ResultBuilder, SuccessContinuation<Void?, Boolean>, Converter2, ByteArrayConverter, TripleCombiner, ObjectSchema {
    /**
     * Every call returns the same shared empty result.
     */
    override fun build(): BuildResult = BuildResults.empty
    
    /**
     * Left empty, so nothing from the value is added to the digest.
     */
    override fun updateCacheKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Only kind 4 reports this fixed name; other kinds use the default Object text.
     */
    override fun toString(): String = if (kind == 4) {
        "coil.request.NullRequestData"
    } else {
        super.toString()
    }

    /**
     * The scaled value is paired with 255 and false for every input.
     */
    override fun scale(start: Float, value: Float, end: Float): ScaledValue {
        return ScaledValue(
            RangeMath.scaleToRange(value, 255, 0, end, start),
            255,
            false
        )
    }
    
    /**
     * Ignores the previous result and returns an already completed task holding true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

    override fun getDataClass(): Class<*> = InputStream::class.java

    override fun apply(t1: Any, t2: Any, t3: Any): Any = TripleValue(t1, t2, t3)

    override fun convertBytes(bytes: ByteArray): Any = ByteArrayInputStream(bytes)

    /**
     * Null passes through, and any non-RequestBody value throws ClassCastException.
     */
    override fun convert(value: Any?): RequestBody? = value as RequestBody?

    // Reuses the backing array when it spans the whole buffer, otherwise copies the bytes.
    override fun transcode(input: Resource2, options: LoadOptions): Resource2 {
        // The input must hold an AnimatedDrawable whose frame loader is a FrameLoader, or a cast
        // fails.
        val byteString = ((input.get() as AnimatedDrawable).state.frameLoader as FrameLoader).decoder
        val threadLocal = BufferCache.reference 

        return ByteArrayResource(
            byteString.rawData.asReadOnlyBuffer().run {
                (if (!isReadOnly && hasArray()) ArraySlice(array(), arrayOffset(), limit()) else null)
                    ?.takeIf { it.offset == 0 && it.limit == (it.data as ByteArray).size }
                    ?.let { array() }
                    ?: run {
                        // Copies from position 0 up to the limit, so the copy has exactly limit
                        // bytes.
                        val buffer = asReadOnlyBuffer()
                        ByteArray(buffer.limit())
                            .also { (buffer as Buffer).position(0); buffer[it] }
                    }
            }
        )
    }

    /**
     * Each call creates a new cached pool using the shared thread factory.
     */
    override fun get(): Any = 
        ExecutorWrapper(
            Objects.requireNonNull(Executors.newCachedThreadPool(ConstantsHolder.factory))
        )

    override fun computeSize(attribute: Any?, value: Any?, context: SerializationContext): Int {
        val attr = (attribute as ValueAttribute)

        // The branches here must stay in step with the matching branches in writeTo.
        return when (ComposeNodeHelper.ordinalOf(attr.typeCode)) {
            0 -> FieldSizes.stringFieldSize(AnyValueFields.stringValue, value as String, context)

            // A bool takes its tag plus one byte.
            1 -> {
                val tagSize = AnyValueFields.boolValue.tagSize
                value as Boolean
                SizeHelper.fixedSize
                tagSize + 1
            }

            // Sized as a varint, as writeTo writes the int64 field with writeInt64; the two
            // branches must agree for the precomputed size to match.
            2 -> AnyValueFields.intValue.tagSize + SizeHelper.int64Size(value as Long)

            // A double takes its tag plus a fixed eight bytes.
            3 -> {
                val tagSize = AnyValueFields.doubleValue.tagSize
                value as Double
                SizeHelper.fixedSize
                tagSize + 8
            }

            // Ordinals 4 to 7 all go to the array field, and typeInfo supplies the element type.
            4, 5, 6, 7 -> FieldSizes.messageListSize(
                AnyValueFields.arrayValue,
                attr.typeInfo().value,
                value as List<*>,
                AppHelper.MODE_1,
                context
            )

            8 -> {
                val v = AnyValueFields.kvlistValue
                val v2 = value as AttributeList
                // Reserves the slot before the body is measured, so the slot order matches the
                // order in which writeTo calls nextSize. For example, a 10-byte body gives tag + 1
                // + 10.
                val position = context.addSize()
                val size = PolyDefaults.messageSize(
                    KeyValueListMarshaler.shared,
                    v2,
                    context
                )
                v.tagSize + size + SizeHelper.varintSize(size)
                    .also {
                        // The body length, not the total, is stored, because writeTo writes it as
                        // the length prefix.
                        context.sizes[position] = size
                    }
            }

            else -> throw IllegalArgumentException("Unsupported attribute type.")
        }
    }

    @Throws(IOException::class)
    override fun writeTo(writer: ProtoWriter2, attribute: Any?, value: Any?, context: SerializationContext) {
        val attr = (attribute as ValueAttribute)

        when (ComposeNodeHelper.ordinalOf(attr.typeCode)) {
            0 -> writer.writeNonEmptyStringField(AnyValueFields.stringValue, value as String, context)

            1 -> writer.writeBool(AnyValueFields.boolValue, value as Boolean)

            2 -> writer.writeInt64(AnyValueFields.intValue, value as Long)

            3 -> writer.writeDouble(AnyValueFields.doubleValue, value as Double)

            4, 5, 6, 7 -> writer.writeMapEntryField(
                AnyValueFields.arrayValue,
                attr.typeInfo().value,
                value as List<*>,
                AppHelper.MODE_1,
                context
            )

            8 -> {
                val list = value as AttributeList
                // Takes the length that computeSize stored, so computeSize must have run on the
                // same context first.
                writer.writeTag(AnyValueFields.kvlistValue, context.nextSize())
                PolyDefaults.writeMessage(
                    writer,
                    KeyValueListMarshaler.shared,
                    list,
                    context
                )
                // Closes the nested message opened by writeTag.
                writer.endMessage()
            }

            else -> throw IllegalArgumentException("Unsupported attribute type.")
        }
    }

    /**
     * Kind 6 reads the Resource state from second and the list from first. Every other kind swaps
     * the two, and the result keeps the state: Success, Failure with its throwable, or Loading.
     */
    override fun apply(first: Any, second: Any): Any =
        when (kind) {
            6 -> when (val resource = second as Resource<*>) {
                is Success<*> -> Success(first as List<*>)

                is Failure<*> -> Failure(resource.throwable, first as List<*>)

                else -> Loading(first as List<*>)
            }

            else -> when (val resource = first as Resource<*>) {
                is Success<*> -> Success(second as List<*>)

                is Failure<*> -> Failure(resource.throwable, second as List<*>)

                else -> Loading(second as List<*>)
            }
        }

    override fun loadFinalizer(): Class<*>? {
        return when (kind) {
            // Loads Finalizer in a class loader with no parent, built from the classpath root that
            // holds the class. Any exception is logged and gives null.
            0 -> {
                var finalizer: Class<*>? = null

                try {
                    finalizer = URLClassLoader(
                        arrayOf<URL>(getFinalizerUrl()), null as ClassLoader?
                    )
                    .loadClass("com.google.common.base.internal.Finalizer")
                } catch (exc: Exception) {
                    FinalizableReferenceQueue.logger.log(
                        Level.WARNING,
                        "Could not load Finalizer in its own class loader. Loading Finalizer in the current class loader instead. As a result, you will not be able to garbage collect this class loader. To support reclaiming this class loader, either resolve the underlying issue, or move Guava to your system class path.", exc
                    )
                }

                finalizer
            }
            else -> {
                // Otherwise it asks the system class loader. Null is returned when that loader is
                // missing, access is denied, or the class is not found.
                var systemLoader: ClassLoader?
                var finalizer: Class<*>? = null

                try {
                    systemLoader = ClassLoader.getSystemClassLoader()
                    if (systemLoader == null) return finalizer
                } catch (e: SecurityException) {
                    FinalizableReferenceQueue.logger.info("Not allowed to access system class loader.")
                    return finalizer
                }

                finalizer = try {
                     systemLoader.loadClass("com.google.common.base.internal.Finalizer")
                } catch (t: ClassNotFoundException) {
                    null
                }

                finalizer 
            }
        }
    }

    companion object {
        @JvmField
        val typeOne = TypedDelegate(1)
        @JvmField
        val typeTwo = TypedDelegate(2)
        @JvmField
        val typeThree = TypedDelegate(3)
        @JvmField
        val typeFour = TypedDelegate(4)
        @JvmField
        val typeFive = TypedDelegate(5)

        /**
         * An exact match on language and country wins. Without one, the first entry with the same
         * language is used, so pt-BR can resolve to a pt-PT entry. Null is returned when no
         * language matches.
         */
        @JvmStatic
        fun findLocaleEntry(locale: Locale): LocaleEntry? =
            LocaleEntry.supported.find {
                it.language == locale.language && it.country == locale.country
            }
            ?: LocaleEntry.supported.find {
                it.language == locale.language
            }

        @JvmStatic
        @Throws(IOException::class)
        fun getFinalizerUrl(): URL  =
            "com.google.common.base.internal.Finalizer"
                .replace('.', '/')
                .plus(".class")
                .let { name ->
                    val resource = TypedDelegate::class.java.classLoader.getResource(name)
                        ?: throw FileNotFoundException(name)
                    // Removes the class path from the end of the resource URL to get its root. For
                    // example, jar:file:/a.jar!/com/google/common/base/internal/Finalizer.class
                    // gives jar:file:/a.jar!/.
                    resource.toString().let { s -> 
                        if (!s.endsWith(name)) {
                            // This is thrown when the URL does not end with the class path,
                            // because the root cannot then be cut off.
                            throw IOException("Unsupported path style: $s")
                        }
                        URL(resource, s.substring(0, s.length - name.length))
                    }
                }

            /**
             * Returns a new fragment with both identifiers already set on it.
             */
            @JvmStatic
            fun createBalanceDetailsFragment(
                exchangeId: String,
                xid: UUID,
            ): BalanceDetailsFragment =
                BalanceDetailsFragment().apply {
                    this.exchangeId = exchangeId

                    this.xid = xid
                }
    }
}
