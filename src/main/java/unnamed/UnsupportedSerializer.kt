/*
 * GeneratedSerializer that lists the wrapped serializer as its only child and has no type
 * parameters. Reading the descriptor, encoding or decoding all throw IllegalStateException through
 * error.
 */
package unnamed

/**
 * Represents an unsupported serializer.
 */
class UnsupportedSerializer(val serializer: KSerializer<*>) : GeneratedSerializer<Any?> {
    override val descriptor: SerialDescriptor
        get() = error("unsupported")

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializer)

    override fun deserialize(decoder: Decoder): Any? {
        error("unsupported")
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        error("unsupported")
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
