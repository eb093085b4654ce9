/*
 * Serializes unsigned byte arrays element by element, carrying each value as a signed byte through
 * the inline element encoders and converting it back on read.
 */
package unnamed

internal object UByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(UByteSerializer) {

    override fun UByteArray.collectionSize(): Int = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder) {
        // The bit pattern is kept, so 255u is written as -1 and read back as 255u.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    override fun UByteArray.toBuilder(): UByteArrayBuilder = UByteArrayBuilder(this)

    override fun empty(): UByteArray = UByteArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (index in 0 until size) encoder.encodeInlineElement(descriptor, index).encodeByte(content[index].toByte())
    }
}
