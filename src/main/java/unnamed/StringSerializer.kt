/*
 * A kotlinx.serialization serializer for String that reads and writes the value directly as a
 * primitive string.
 */
package unnamed

object StringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String = decoder.decodeString()

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
