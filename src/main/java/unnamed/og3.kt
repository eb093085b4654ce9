/*
 * Serializer for Float that forwards straight to the decoder's and encoder's float calls, under a
 * descriptor named kotlin.Float.
 */
package unnamed

object og3 : eb5<Float> {
    override val descriptor: w29 = zu7("kotlin.Float", tu7.p)

    override fun deserialize(decoder: kc2): Float {
        return decoder.decodeFloat()
    }

    override fun serialize(encoder: fw2, value: Float) {
        encoder.encodeFloat(value)
    }
}
