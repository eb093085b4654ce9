/*
 * Iterates a DoubleArray's values in order as primitive doubles.
 */
package unnamed

import java.util.NoSuchElementException

internal class ArrayDoubleIterator(
    private val array: DoubleArray
) : DoubleIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextDouble(): Double {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that every further call past the end fails the same way.
            --index
            throw NoSuchElementException(e.message)
        }
    }
}
