/*
 * Walks an IntArray from first to last element without boxing, one element per nextInt call.
 */
package unnamed

import java.util.NoSuchElementException

internal class IntArrayIterator(
    private val array: IntArray,
) : IntIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Roll back the increment so index stays at array.size after the failure.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
