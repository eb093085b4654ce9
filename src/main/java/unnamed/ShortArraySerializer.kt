/*
 * Encodes ShortArray values one element at a time and decodes them into a growable builder that
 * starts from any existing content.
 */
package unnamed

public object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(ShortSerializer) {
    override fun collectionSize(collection: ShortArray): Int = collection.size

    override fun toBuilder(content: ShortArray): ShortArrayBuilder {
        val builder = ShortArrayBuilder()
        // The builder takes the array itself as its buffer, with position at its end, so decoded
        // elements are appended after the existing ones.
        builder.buffer = content
        builder.position = content.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): ShortArray = ShortArray(0)

    override fun internalWriteContentElement(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        for (index in 0 until size) {
            encoder.encodeShortElement(descriptor, index, content[index])
        }
    }

    override fun internalReadReference(
        decoder: CompositeDecoder,
        index: Int,
        builder: ShortArrayBuilder
    ) {
        val value = decoder.decodeShortElement(descriptor, index)
        // Capacity is ensured before each write, so the post-incremented position stays inside the
        // buffer.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
}
