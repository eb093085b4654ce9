/*
 * Decodes a collection through a mutable builder that subclasses supply. decodeFrom creates the
 * builder and asks for an index offset. It then reads elements in one sequential pass when the
 * decoder allows that, or one at a time by index until DECODE_DONE. Finally it converts the
 * builder into the collection.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class CollectionDeserializer<Element, Collection, Builder : Any> :
    KSerializer<Collection> {

    override fun deserialize(decoder: Decoder): Collection {
        // construct, read and convert Builder
        return decodeFrom(decoder)
    }

    fun decodeFrom(decoder: Decoder): Collection {
        val buffer = createBuilder()
        // The offset is added to every decoded index; with offset 3, decoded index 0 is stored at
        // position 3.
        val offset = startIndex(buffer)
        val dec = decoder.beginStructure(descriptor)
        if (dec.decodeSequentially()) {
            val size = dec.decodeCollectionSize(descriptor)
            allocateBuilder(size, buffer)
            readElements(dec, buffer, offset, size)
        } else {
            while (true) {
                val index = dec.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(dec, offset + index, buffer)
            }
        }
        // endStructure runs after either read path and before the builder is converted.
        dec.endStructure(descriptor)
        return buffer.build()
    }

    abstract fun readElements(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder)

    abstract fun createBuilder(): Builder
    abstract fun builderSize(builder: Builder): Int
    abstract fun Collection.toBuilder(): Builder
    abstract fun Builder.build(): Collection
    abstract fun Builder.builderIterator(): Iterator<Element>
    abstract fun startIndex(builder: Builder): Int
    abstract fun allocateBuilder(size: Int, builder: Builder)
}
