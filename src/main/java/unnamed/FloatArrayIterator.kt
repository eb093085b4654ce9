/*
 * Iterates a FloatArray front to back through one cursor, so that hasNext and nextFloat share the
 * same index.
 */
package unnamed

import java.util.NoSuchElementException

class FloatArrayIterator(
    private val array: FloatArray
) : FloatIterator() {

    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextFloat(): Float {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that index stays at array.size, hasNext stays false,
            // and later calls fail the same way.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
