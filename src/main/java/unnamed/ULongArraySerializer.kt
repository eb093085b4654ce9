/*
 * Encodes a ULongArray element by element as inline ULong elements, each stored through its signed
 * Long bit pattern.
 */
package unnamed

public object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(
    ULongSerializer
) {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder) {
        // toULong reinterprets the bits, so a decoded -1L becomes 18446744073709551615.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.collectionSize(): Int = size

    override fun ULongArray.toBuilder() = ULongArrayBuilder(this)

    override fun empty() = ULongArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, listSize: Int) {
        for (i in 0 until listSize) {
            // Only the first listSize entries are written, and a value of 2^63 is encoded as
            // Long.MIN_VALUE.
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
        }
    }
}
