/*
 * Encodes a ReadOnlyElementMap as a map from string keys to elements by delegating to
 * MapSerializer, and wraps the decoded map back into a ReadOnlyElementMap.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringMapWrapperSerializer : KSerializer<ReadOnlyElementMap> {

    override val descriptor: SerialDescriptor = ElementMapDescriptor

    override fun serialize(encoder: Encoder, value: ReadOnlyElementMap) {
        // The check runs before any output, so if it throws, nothing has been written.
        verifyJsonEncoder(encoder)
        MapSerializer(String.serializer(), ElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): ReadOnlyElementMap {
        // The check runs before any input is read.
        verifyJsonDecoder(decoder)
        return ReadOnlyElementMap(
            MapSerializer(String.serializer(), ElementSerializer)
                .deserialize(decoder)
        )
    }
}
