/*
 * Adapts packed double or float arrays to a length-delimited protobuf field. Which one is fixed by
 * the constructor: the one-argument form sets kind 0 for doubles, and the form with a marker byte
 * sets kind 1 for floats; the byte itself is not read. Each decode reads one fixed-width value and
 * returns it as a one-element array. encodeWithoutTag writes raw fixed bits, while encode hands
 * each element to originalAdapter. Null or empty arrays are skipped when written with a tag and
 * sized as 0 bytes.
 */
package unnamed

import java.io.IOException
import kotlin.reflect.KClass

// kind 0 handles double arrays, kind 1 float arrays.
internal class PrimitiveArrayAdapter private constructor(
    private val kind: Int,
    private val originalAdapter: JsonCodec2,
    type: KClass<*>,
    identity: Any
) : ProtoAdapter<Any>(
    fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
    type = type,
    syntax = originalAdapter.syntax,
    identity = identity
) {
    /**
     * The empty DoubleArray passed as identity is the value the base adapter treats as the
     * default.
     */
    constructor(originalAdapter: JsonCodec2) : this(0, originalAdapter, DoubleArray::class, DoubleArray(0))

    /**
     * The marker parameter only tells this overload apart from the one above.
     */
    constructor(originalAdapter: JsonCodec2, marker: Byte) : this(1, originalAdapter, FloatArray::class, FloatArray(0))

    /**
     * One call reads a single value. For kind 0, readFixed64 bits become a double, so the result
     * is always a one-element array.
     */
    @Throws(IOException::class)
    override fun decode(reader: ProtoSource): Any {
        return when (kind) {
            0 -> doubleArrayOf(
                reader.readFixed64().let{ java.lang.Double.longBitsToDouble(it) }
            )
            else -> floatArrayOf(
                reader.readFixed32().let{ java.lang.Float.intBitsToFloat(it) }
            )
        }
    }

    /**
     * Same read as above, but through the reader's source, which is cast to ProtoSource and throws
     * if it is anything else.
     */
    @Throws(IOException::class)
    override fun decode(reader: ProtoReader): Any {
        return when (kind) {
            0 -> doubleArrayOf(
                (reader.source as ProtoSource).readFixed64().let{ java.lang.Double.longBitsToDouble(it) }
            )
            else -> floatArrayOf(
                (reader.source as ProtoSource).readFixed32().let{ java.lang.Float.intBitsToFloat(it) }
            )
        }
    }

    /**
     * No packing or length prefix is added here; each element goes through originalAdapter.encode
     * one at a time.
     */
    override fun encode(writer: ProtoReader, value: Any) {
        val original = this.originalAdapter

        when (kind) {
            0 -> {
                for (element in value as DoubleArray){
                    original.encode(writer, element)
                }
            }
            else -> {
                for (element in value as FloatArray){
                    original.encode(writer, element)
                }
            }
        }
    }

    override fun encodeWithoutTag(writer: ProtoWriter, value: Any) {
        when (kind) {
            0 -> {
                val values = value as DoubleArray
                // Writes from the last index down. For [1.0, 2.0], the bits of 2.0 go out first,
                // then those of 1.0.
                for (index in values.indices.reversed()){
                    writer.writeFixed64(java.lang.Double.doubleToLongBits(values[index]))
                }
            }
            else -> {
                val values = value as FloatArray
                for (index in values.indices.reversed()){
                    writer.writeFixed32(java.lang.Float.floatToIntBits(values[index]))
                }
            }
        }
    }

    override fun encodeWithTag(writer: ProtoReader, tag: Int, value: Any?) {
        when (kind) {
            0 -> {
                val values = value as DoubleArray?
                if(values != null && values.isNotEmpty()){
                    super.encodeWithTag(writer, tag, values)
                }
            }
            else -> {
                val values = value as FloatArray?
                if(values != null && values.isNotEmpty()){
                    super.encodeWithTag(writer, tag, values)
                }
            }
        }
    }

    override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Any?) {
        when (kind) {
            0 -> {
                val values = value as DoubleArray?
                if(values != null && values.isNotEmpty()){
                    super.encodeWithTag(writer, tag, values)
                }
            }
            else -> {
                val values = value as FloatArray?
                if(values != null && values.isNotEmpty()){
                    super.encodeWithTag(writer, tag, values)
                }
            }
        }
    }

    override fun encodedSizeWithoutTag(value: Any): Int {
        val original = this.originalAdapter

        // The size grows by the fixed width per element: for example, three doubles give 24 bytes
        // and three floats give 12.
        var sum = 0
        when (kind) {
            0 -> {
                // Each element is a fixed64 of eight bytes.
                for (element in value as DoubleArray){
                    original.encodedSizeWithoutTag(element)
                    sum += 8
                }
            }
            else -> {
                // Each element is a fixed32 of four bytes.
                for (element in value as FloatArray){
                    sum += 4
                }
            }
        }

        return sum
    }

    /**
     * Returns 0 for null or empty arrays, matching encodeWithTag, which writes nothing for them.
     */
    override fun encodedSizeWithTag(tag: Int, value: Any?): Int {
        return when (kind) {
            0 -> {
                val values = value as DoubleArray?
                if(values != null && values.isNotEmpty()){
                    super.encodedSizeWithTag(tag, values)
                } else 0
            }
            else -> {
                val values = value as FloatArray?
                if(values != null && values.isNotEmpty()){
                    super.encodedSizeWithTag(tag, values)
                } else 0
            }
        }
    }
}
