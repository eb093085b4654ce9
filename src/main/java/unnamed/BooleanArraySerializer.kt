/*
 * Serializes BooleanArray values through the shared primitive-array base class: reading appends
 * each decoded Boolean to a BooleanArrayBuilder, and writing encodes entries by index against the
 * same descriptor.
 */
package unnamed

/**
 * Serializer for [BooleanArray].
 */
object BooleanArraySerializer : PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(BooleanSerializer) {

    override fun empty(): BooleanArray {
        return BooleanArray(0)
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun BooleanArray.toBuilder(): BooleanArrayBuilder {
        return BooleanArrayBuilder(this)
    }

    override fun BooleanArray.sizeOf(): Int {
        return size
    }

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        // Only indices below size are encoded, so a size smaller than the array length writes a
        // prefix.
        for (i in 0 until size) {
            encoder.encodeBooleanElement(descriptor, i, content[i])
        }
    }
}
