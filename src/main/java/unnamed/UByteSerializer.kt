/*
 * Encodes a UByte inline as the signed byte with the same bits, so 200u is written as -56 and read
 * back as 200u.
 */
package unnamed

object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor = CoroutineUtils.inlineDescriptor("kotlin.UByte", ByteSerializer)
    override fun serialize(encoder: Encoder, value: UByte) = encoder.encodeInline(descriptor).encodeByte(value.toByte())
    override fun deserialize(decoder: Decoder): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()
}
