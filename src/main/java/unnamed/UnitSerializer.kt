/*
 * Serializes Unit by forwarding the descriptor, encoding and decoding to a delegate built for the
 * Unit object.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UnitSerializer : KSerializer<Unit> {

    private val delegate = SerialDescriptorParams(Unit)

    override val descriptor: SerialDescriptor get() = delegate.descriptor
    override fun serialize(encoder: Encoder, value: Unit) = delegate.serialize(encoder, value)
    /**
     * The delegate's decoded value is discarded, since Unit has only one value.
     */
    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
    }
}
