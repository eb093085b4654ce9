package unnamed

/**
 * Decodes a single primitive element by exposing it under one fixed tag, with no real object
 * structure behind it.
 */
internal class JsonPrimitiveDecoder(
    json: JsonCodec,
    private val value: MapElement,
    polyDiscriminator: String?
) : AbstractJsonTreeDecoder(json, polyDiscriminator) {
    init {
        pushTag("primitive")
    }

    // Identity check: the only valid tag is the literal pushed in init.
    override fun currentElement(tag: String): MapElement {
        // Compares by reference, so only the exact string instance pushed in init passes; an equal
        // string built elsewhere is rejected.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return value
    }

    /**
     * Always reports index 0, since a primitive holds exactly one element.
     */
    override fun decodeElementIndex(descriptor: SchemaDescriptor): Int = 0

    override fun currentObject(): MapElement = value
}
