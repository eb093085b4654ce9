/*
 * Turns a single-value protobuf adapter into a length-delimited adapter, in one of three modes set
 * by the type code. Types 0 and 1 treat an IntArray or LongArray as a packed repeated field.
 * Encoding writes each element with the original adapter back to back, and empty or null arrays
 * are left out entirely. Decoding reads one element per call and returns it as a one-element
 * array. Any other type, used by the proto3 constructor, puts one value in a nested message under
 * field 1 and leaves the field out when it equals the original default.
 */
package unnamed

import java.io.IOException
import kotlin.reflect.KClass

class PackedRepeatedAdapter private constructor(
    val type: Int,
    val originalAdapter: ProtoAdapter<Any?>,
    kc: KClass<*>,
    syntax: Syntax,
    defaultValue : Any?
) : ProtoAdapter<Any>(FieldEncoding.LENGTH_DELIMITED, kc, syntax, defaultValue) {

    // type 1 packs longs, any other type packs ints
    constructor (originalAdapter: ProtoAdapter<Any?>, type: Int) : this(
        type,
        originalAdapter,
        if (type == 1)
            LongArray::class
        else IntArray::class,
        originalAdapter.syntax,
        if (type == 1)
            LongArray(0)
        else IntArray(0)
    )

    /**
     * This constructor always selects the nested-message mode (type 2), with proto3 syntax and a
     * Kotlin class and default chosen by the caller.
     */
    constructor(originalAdapter: ProtoAdapter<Any?>, kc: KClass<*>, defaultValue: Any?) : this(2, originalAdapter, kc,
        Syntax.PROTO_3,
        defaultValue
    )

    @Throws(IOException::class)
    override fun decode(source: ProtoSource): Any? {
        // Types 0 and 1 decode exactly one scalar; the Number cast accepts whatever numeric type
        // the original adapter yields and narrows it with toInt or toLong.
        when(type) {
            0 -> {
                return intArrayOf((originalAdapter.decode(source) as Number).toInt())
            }
            1 -> {
                return longArrayOf((originalAdapter.decode(source) as Number).toLong())
            }
            else -> {
                // The field starts at the original adapter's default, so a nested message without
                // tag 1 decodes to that default; if tag 1 appears more than once, the last value
                // wins.
                var value: Any? = originalAdapter.defaultValue
                val token = source.beginMessage()
                while (true) {
                    val tag = source.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> value = originalAdapter.decode(source)
                        else -> source.skip(tag)
                    }
                }
                // endMessage takes the token from beginMessage once every field up to the end has
                // been read, which is why unknown tags are skipped rather than left unread.
                source.endMessage(token)
                return value
            }
        }
    }

    @Throws(IOException::class)
    override fun decodeWithReader(reader: ProtoReader): Any? {
        when(type){
            0 -> {
                return intArrayOf((originalAdapter.decodeWithReader(reader) as Number).toInt())
            }
            1 -> {
                return longArrayOf((originalAdapter.decodeWithReader(reader) as Number).toLong())
            }
            else -> {
                var value: Any? = originalAdapter.defaultValue
                val token = reader.beginMessage()
                while (true) {
                    // This is the same loop as decode, but the message is closed inside the -1
                    // branch right before returning.
                    when (val tag = reader.source.nextTag()) {
                        -1 -> {
                            reader.endMessage(token)
                            return value
                        }

                        1 -> value = originalAdapter.decodeWithReader(reader)
                        else -> reader.skip(tag)
                    }
                }
            }
        }
    }

    /**
     * Only the payload is written here; for packed arrays the tag and length prefix are added by
     * the base encodeWithTag, which the override below reaches only for non-empty arrays.
     */
    override fun encode(writer: ProtoReader, value: Any?) {
        when(type) {
            0 -> {
                val intValues = value as IntArray
                for (i in intValues) {
                    originalAdapter.encode(writer, i)
                }
            }
            1 -> {
                val longValues = value as LongArray
                for (l in longValues) {
                    originalAdapter.encode(writer, l)
                }
            }
            else -> {
                // A null or default value writes nothing, so the nested message body is empty,
                // which matches encodedSize returning 0 for it.
                if (value != null && value != originalAdapter.defaultValue) originalAdapter.encodeWithTag(
                    writer,
                    1,
                    value
                )
            }
        }
    }

    override fun encodeReversed(writer: ProtoWriter, value: Any?) {
        when(type){
            0 -> {
                val intValues = value as IntArray
                // Elements are fed from last to first, the order a reverse writer needs to produce
                // the array in forward order.
                for (i in intValues.indices.reversed()) {
                    originalAdapter.encodeReversed(writer, intValues[i])
                }
            }
            1 -> {
                val longValues = value as LongArray
                for (i in longValues.indices.reversed()) {
                    originalAdapter.encodeReversed(writer, longValues[i])
                }
            }
            else -> {
                if (value != null && value != originalAdapter.defaultValue)
                    originalAdapter.encodeReversedWithTag(
                        writer,
                        1,
                        value
                    )
            }
        }
    }

    override fun encodeWithTag(writer: ProtoReader, pos: Int, value: Any?) {
        when(type){
            0 -> {
                // Returning before the base call means an empty array produces no tag and no
                // length at all, rather than a zero-length packed field; encodedSizeWithTag
                // mirrors this by returning 0.
                val intValues = value as IntArray?
                if (intValues == null || intValues.isEmpty()) {
                    return
                }
                super.encodeWithTag(writer, pos, intValues)
            }
            1 -> {
                val longValues = value as LongArray?
                if (longValues == null || longValues.isEmpty()) {
                    return
                }
                super.encodeWithTag(writer, pos, longValues)
            }
            else -> super.encodeWithTag(writer, pos, value)
        }
    }

    override fun encodeReversedWithTag(writer: ProtoWriter, pos: Int, value: Any?) {
        when(type) {
            0 -> {
                val intValues = value as IntArray?
                if (intValues == null || intValues.isEmpty()) {
                    return
                }
                super.encodeReversedWithTag(writer, pos, intValues)
            }
            1 -> {
                val longValues = value as LongArray?
                if (longValues == null || longValues.isEmpty()) {
                    return
                }
                super.encodeReversedWithTag(writer, pos, longValues)
            }
            else -> super.encodeReversedWithTag(writer, pos, value)
        }
    }

    /**
     * The payload size is the sum of each element's own encoded size; with a varint original
     * adapter, ints 1 and 300 give 1 + 2 = 3 bytes, to which the base class adds the tag and
     * length.
     */
    override fun encodedSize(value: Any?): Int {
        return when(type){
            0 -> {
                val intValues = value as IntArray
                var sum = 0
                for (i in intValues) {
                    sum += originalAdapter.encodedSize(i)
                }
                sum
            }
            1 -> {
                val longValues = value as LongArray
                var sum = 0
                for (l in longValues) {
                    sum += originalAdapter.encodedSize(l)
                }
                sum
            }
            else -> {
                // The body size is field 1 with its tag, or 0 when the field is left out, so it
                // agrees with what encode writes.
                if (value != null && value != originalAdapter.defaultValue) {
                    originalAdapter.encodedSizeWithTag(1, value)
                } else 0
            }
        }
    }

    override fun encodedSizeWithTag(pos: Int, value: Any?): Int {
        return when(type){
            0 -> {
                val intValues = value as IntArray?
                if (intValues == null || intValues.isEmpty()) {
                    0
                } else super.encodedSizeWithTag(pos, intValues)
            }
            1 -> {
                val longValues = value as LongArray?
                if (longValues == null || longValues.isEmpty()) {
                    0
                } else super.encodedSizeWithTag(pos, longValues)
            }
            else -> super.encodedSizeWithTag(pos, value)
        }
    }

}
