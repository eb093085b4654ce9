/*
 * Encodes and decodes a ReadOnlyList as its element list, using the serializer that
 * Converters.provide returns for ElementSerializer.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReadOnlyListSerializer : KSerializer<ReadOnlyList> {
    private val d: SerialDescriptor = ReadOnlyListDescriptor

    override val descriptor: SerialDescriptor get() = d

    override fun deserialize(decoder: Decoder): ReadOnlyList {
        // The decoder is checked before any element is read.
        verifyDecoder(decoder)
        // The decoded list is wrapped in a new ReadOnlyList.
        return ReadOnlyList(Converters.provide(ElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ReadOnlyList) {
        verifyEncoder(encoder)
        // The value itself is handed to the element serializer.
        Converters.provide(ElementSerializer).serialize(encoder, value)
    }
}
