/*
 * Makes a non-null serializer handle null by writing either a not-null mark followed by the value
 * or a null marker. It reads the same mark back to choose between the two. Its descriptor is the
 * wrapped one marked nullable.
 */
package unnamed

class NullableSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)

    override fun deserialize(decoder: Decoder): T? {
        return if (decoder.decodeNotNullMark())
            decoder.decodeSerializableValue(serializer)
        else decoder.decodeNull()
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else encoder.encodeNull()
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        // Only the exact same class can be equal, and equality and hash both come from the wrapped
        // serializer, so two wrappers of one serializer match.
        other?.javaClass != javaClass -> false
        else -> serializer == (other as NullableSerializer<*>).serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
