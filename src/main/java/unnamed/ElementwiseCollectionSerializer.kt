/*
 * Serializes collections element by element with elementSerializer. readElements decodes
 * consecutive indices starting at startIndex and passes each decoded element to the subclass's
 * putElement together with the builder. serialize writes builderSize elements taken from
 * builderIterator, placed between beginCollection and endStructure.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

abstract class ElementwiseCollectionSerializer(
    val elementSerializer: KSerializer<*>,
) : CollectionDeserializer() {
    final override fun readElements(
        decoder: CompositeDecoder,
        builder: Any?,
        startIndex: Int,
        size: Int,
    ) {
        // A negative size means the count is unknown, and this bulk path needs the count in
        // advance. For example, startIndex 2 with size 3 decodes indices 2, 3 and 4.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) {
            readElement(decoder, startIndex + index, builder)
        }
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Any?,
    ) =
        putElement(
            index,
            builder,
            decoder.decodeSerializableElement(descriptor, index, elementSerializer),
        )

    abstract fun putElement(
        index: Int,
        builder: Any?,
        element: Any?,
    )

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: Any?,
    ) {
        val size = value.builderSize
        val composite = encoder.beginCollection(descriptor, size)
        val iterator = value.builderIterator
        // Exactly builderSize elements are written, so the iterator must yield at least that many.
        repeat(size) {
            composite.encodeSerializableElement(
                descriptor,
                it,
                elementSerializer as SerializationStrategy<Any?>,
                iterator.next(),
            )
        }
        composite.endStructure(descriptor)
    }
}
