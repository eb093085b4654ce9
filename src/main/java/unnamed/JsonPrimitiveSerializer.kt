/*
 * Serializes MessageBody2 values as JSON primitives and works only with JSON decoders and
 * encoders. Decoding reads any JSON element and throws a decoding exception when it is not a
 * MessageBody2. Encoding writes NullElement with NullSerializer and casts any other value to
 * TextBody.
 */
package unnamed

public object JsonPrimitiveSerializer : KSerializer<MessageBody2> {
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", StringKind) {}

    override fun deserialize(decoder: Decoder): MessageBody2 {
        val result = decoder.asJsonDecoder().decodeJsonElement()
        if (result !is MessageBody2) throw Converters.jsonDecodingException(
            result.toString(), -1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}"
        )
        return result
    }

    override fun serialize(encoder: Encoder, value: MessageBody2) {
        encoder.asJsonEncoder()
        when (value) {
            is NullElement -> encoder.encodeSerializableValue(NullSerializer, NullElement)
            else -> encoder.encodeSerializableValue(TextBodySerializer, value as TextBody)
        }
    }
}
