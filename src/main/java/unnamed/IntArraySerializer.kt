/*
 * Serializes an IntArray by encoding each element as an Int. Decoding starts from an IntList
 * builder seeded with an existing array and appends each decoded value at builder.size.
 */
package unnamed

object IntArraySerializer : PrimitiveArraySerializer<Int, IntArray, IntList>(
    IntSerializer
) {
    override fun collectionSize(content: IntArray): Int {
        return content.size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntList) {
        val value = decoder.decodeIntElement(
            descriptor,
            index
        )
        // Makes room before the write, since the next line stores at index size and then
        // increments it.
        ensureNextCapacity(builder)
        builder.values[builder.size++] = value
    }

    override fun toBuilder(content: IntArray): IntList {
        val builder = IntList()
        builder.values = content
        builder.size = content.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): IntArray {
        return IntArray(0)
    }

    /**
     * Only the first size elements are written, even if content is longer.
     */
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeIntElement(
                descriptor,
                i,
                content[i]
            )
        }
    }

}
