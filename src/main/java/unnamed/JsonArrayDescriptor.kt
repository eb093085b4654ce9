/*
 * Describes a JSON array as a list of JSON elements, but reports the JsonArray serial name.
 */
package unnamed

internal object JsonArrayDescriptor : SchemaDescriptor by ListLikeSerializer(JsonElementSerializer).descriptor {
    private const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonArray"

    override val serialName: String = SERIAL_NAME
}
