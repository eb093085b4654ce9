/*
 * Serializes ULong as an inline Long by reinterpreting its bits in both directions.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer : KSerializer<ULong> {
    override val descriptor: SerialDescriptor =
        CoroutineUtils.inlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())
    /**
     * The bit pattern is kept, not the numeric value, so an encoded -1 decodes as ULong.MAX_VALUE,
     * and serialize maps that value back to -1.
     */
    override fun deserialize(decoder: Decoder): ULong = decoder.decodeInline(descriptor).decodeLong().toULong()
    override fun serialize(encoder: Encoder, value: ULong) = encoder.encodeInline(descriptor).encodeLong(value.toLong())
}
