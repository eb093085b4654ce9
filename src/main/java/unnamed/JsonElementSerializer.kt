/*
 * Serializes and deserializes JsonElement values by handing each kind to its own serializer. The
 * descriptor names five element kinds, and each element's descriptor is only read when first
 * needed. Decoding goes through asJsonDecoder and reads a whole element in one call. Encoding
 * first calls verifyJsonEncoder on the encoder, then picks a serializer from the runtime type of
 * the value.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

public object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * Each element descriptor is wrapped in defer, so the referenced serializer's descriptor is
     * read lazily instead of while this object initializes.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", SmallPool.secondaryPool) {
        element("JsonPrimitive", defer { JsonPrimitiveSerializer.descriptor })
        element("JsonNull", defer { JsonNullSerializer.descriptor })
        element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
        element("JsonObject", defer { JsonObjectSerializer.descriptor })
        element("JsonArray", defer { JsonArraySerializer.descriptor })
    }

    override fun deserialize(decoder: Decoder): JsonElement {
        // Cast to JSON-specific interface
        return decoder.asJsonDecoder().decodeJsonElement()
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.verifyJsonEncoder()
        // This when has no else branch, so a value that matches none of the three types writes
        // nothing.
        when (value) {
            is MessageBody2 -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is ReadOnlyElementMap -> encoder.encodeSerializableValue(StringMapWrapperSerializer, value)
            is ReadOnlyList -> encoder.encodeSerializableValue(ReadOnlyListSerializer, value)
        }
    }
}
