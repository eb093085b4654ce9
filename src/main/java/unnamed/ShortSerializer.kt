/*
 * Serializes Short values under the descriptor name kotlin.Short, handing each value straight to
 * the encoder's or decoder's short methods.
 */
package unnamed

internal object ShortSerializer : eb5<Short> {
    override val descriptor =
        zu7("kotlin.Short", tu7.s)

    override fun deserialize(decoder: kc2): Short {
        return decoder.decodeShort()
    }

    override fun serialize(encoder: fw2, value: Short) {
        encoder.encodeShort(value)
    }
}
