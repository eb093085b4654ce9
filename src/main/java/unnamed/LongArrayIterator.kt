/*
 * Yields a LongArray's values in order from index 0 to its end.
 */
package unnamed

import java.util.NoSuchElementException

import kotlin.collections.LongIterator

internal class LongArrayIterator(private val array: LongArray) : LongIterator() {
   private var index = 0
   override fun hasNext(): Boolean = index < array.size
   override fun nextLong(): Long {
      try {
         return array[index++]
      } catch (e: ArrayIndexOutOfBoundsException) {
         // The failed read has already advanced the index, so stepping back keeps it at the array
         // size for later calls.
         index--
         throw NoSuchElementException(e.message)
      }
   }
}
