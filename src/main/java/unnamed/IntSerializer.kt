/*
 * Serializes Int values as a primitive INT kind, reading and writing them directly through the
 * decoder and encoder.
 */
package unnamed

public object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }
}
