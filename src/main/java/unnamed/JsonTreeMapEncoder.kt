/*
 * Builds a JSON object node from putElement calls that alternate key and value. The first call of
 * each pair must be a primitive, and its content becomes the key. The second call is stored under
 * that key. Map or list keys throw.
 */
package unnamed

class JsonTreeMapEncoder(
    json: JsonFormat,
    nodeConsumer: (JsonNode) -> Unit,
    mode: Int,
) : EncoderOutput(json, nodeConsumer, mode) {
    /**
     * Read only on value calls, after the preceding key call has set it.
     */
    private lateinit var tag: String
    private var expectingKey = true

    override fun currentElement(): JsonNode = ReadOnlyElementMap(content)

    override fun putElement(element: JsonNode, key: String) {
        if (expectingKey) {
            // writing the key
            tag = when (element) {
                is MessageBody2 -> element.content
                is ReadOnlyElementMap -> throw SerializerRegistry.invalidKeyKindException(
                    StringMapWrapperSerializer.DESCRIPTOR
                )

                is ReadOnlyList -> throw SerializerRegistry.invalidKeyKindException(ElementListSerializer.DESCRIPTOR)
            }
            expectingKey = false
        } else {
            // writing the value
            content[tag] = element
            expectingKey = true
        }
    }
}
