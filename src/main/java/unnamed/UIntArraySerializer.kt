/*
 * Serializes UIntArray as a primitive array by storing each element as its signed Int bit pattern
 * and reading it back with toUInt, so values above Int.MAX_VALUE round-trip through negative ints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.UIntArrayBuilder

@OptIn(ExperimentalUnsignedTypes::class)
object UIntArraySerializer : PrimitiveArraySerializer<UInt, UIntArray, UIntArrayBuilder>(UInt.serializer()) {

    override fun UIntArray.collectionSize(): Int {
        return size
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UIntArrayBuilder
    ) {
        // Each element is decoded as an inline element at its index, then reinterpreted; for
        // example -1 becomes 4294967295u.
        val value =
            decoder
                .decodeInlineElement(descriptor, index)
                .decodeInt()

        builder.append(value.toUInt())
    }

    override fun UIntArray.toBuilder(): UIntArrayBuilder {
        return UIntArrayBuilder(this)
    }

    override fun empty(): UIntArray {
        return uintArrayOf()
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: UIntArray,
        size: Int
    ) {
        // Only the first size elements are written, each through the same inline element
        // descriptor used when reading.
        for (index in 0 until size) {
            val element =
                encoder
                    .encodeInlineElement(descriptor, index)

            element.encodeInt(
                content[index].toInt()
            )
        }
    }
}
