/*
 * Walks the bytes of an array in order through one mutable index, throwing NoSuchElementException
 * once all bytes are read.
 */
package unnamed

import java.util.NoSuchElementException

class ByteArrayIterator(val array: ByteArray) : ByteIterator() {
    var index = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextByte(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment that ran before the failed read, so index stays at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
