/*
 * Walks a CharArray front to back, one char per nextChar call, and reports exhaustion as
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

internal class CharArrayIterator(private val array: CharArray) : CharIterator() {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that the index stays at size after a failed read.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
