/*
 * Serializes a Byte by handing the value straight to the encoder's and decoder's byte primitives,
 * described as a primitive of kind BYTE.
 */
package unnamed

object ByteSerializer : KSerializer<Byte> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Byte", PrimitiveKind.BYTE)

    override fun deserialize(decoder: Decoder): Byte {
        return decoder.decodeByte()
    }

    override fun serialize(encoder: Encoder, value: Byte) {
        return encoder.encodeByte(value)
    }
}
