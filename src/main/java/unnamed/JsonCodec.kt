/*
 * Decodes a string by running a stream decoder over a reader and then requiring that the input is
 * fully consumed. Decodes an element tree with a decoder chosen by the element's runtime type.
 * Encoding writes into a char buffer taken from a shared pool when one is available and releases
 * the writer afterward. The companion's DEFAULT pairs a fixed configuration with an empty
 * serializers module.
 */
package unnamed

/**
 * Base JSON format: decodes values from strings and element trees and encodes values to strings.
 */
abstract class JsonCodec(
    val configuration: JsonConfiguration,
    val serializersModule: SerializersModule
) {
    val pool = DescriptorCache(0)

    fun decodeFromString(deserializer: DecoderStrategy<*>, string: String): Any? {
        val reader = Action3.createReader(this, string)
        val discriminator = JsonStreamDecoder(this@JsonCodec, WriteMode.OBJ, reader, deserializer.getDescriptor(), null)
        val result = discriminator.decodeSerializableValue(deserializer)
        // Token 10 marks the end of the input
        if (reader.nextToken() != 10) {
            // Any trailing content after one complete value is an error, and the message quotes
            // the character just before the reader's position.
            reader.fail(message = "Expected EOF after parsing, but had ${reader.source[reader.position - 1]} instead")
        }
        return result
    }

    fun encodeToString(serializer: SerializerStrategy<Any?>, value: Any?): String {
        val writer = CacheSizeParams('\u0000', 2)
        // Reuse a pooled char buffer when one is available, otherwise allocate a fresh one
        val charPool = CharArrayPools.shared
        // Locking the shared pool keeps the removal of an array and the matching decrease of
        // totalSize together when callers run concurrently.
        val buffer = synchronized(charPool) {
            val array = charPool.arrays.removeLastOrNull()
            if (array != null) {
                charPool.totalSize -= array.size
            }
            array
        }
        writer.array = buffer ?: CharArray(128)
        try {
            JsonEncoding.encodeToWriter(this, writer, serializer, value)
            return writer.toString()
        } finally {
            // release runs both when encoding succeeds and when it throws.
            writer.release()
        }
    }

    fun decodeFromJsonElement(deserializer: DecoderStrategy<*>, element: MapElement): Any? {
        // Maps and lists get tree decoders, text and JsonNull share the primitive decoder, and any
        // other subtype throws NoWhenBranchMatchedException.
        val decoder = when (element) {
            is ReadOnlyElementMap -> JsonTreeMapDecoder(this@JsonCodec, element)
            is ReadOnlyList -> JsonTreeListDecoder(this@JsonCodec, element)
            is TextBody -> JsonPrimitiveDecoder(this@JsonCodec, element, null)
            is JsonNull -> JsonPrimitiveDecoder(this@JsonCodec, element, null)
            else -> throw NoWhenBranchMatchedException()
        }
        return decoder.decodeSerializableValue(deserializer)
    }

    companion object {
        val DEFAULT = JsonCodecImpl(
            JsonConfiguration(false, false, false, false, true, "    ", "type", true, DiscriminatorMode.POLYMORPHIC),
            SerializersModules.EMPTY
        )
    }
}
