/*
 * Walks a ShortArray from its first element; reading past the end rolls index back and throws
 * NoSuchElementException in place of the array error.
 */
package unnamed

import java.util.NoSuchElementException

class ShortArrayIterator(val array: ShortArray) : ShortIterator() {
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextShort(): Short {
    try {
        return array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        index--
        throw NoSuchElementException(e.message)
    }
    }
}
