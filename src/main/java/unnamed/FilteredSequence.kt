/*
 * Each iterator() call builds a fresh iterator. Mode 0 wraps source's iterator and function in
 * DistinctByIterator, and any other mode builds a FilteredIterator over this sequence.
 */
package unnamed

class FilteredSequence<T>(val source: Sequence<T>, val function: (T) -> Any, val mode: Int) : Sequence<T>{
    override fun iterator(): Iterator<T> = when (mode) {
        0 -> DistinctByIterator(source.iterator(), function)
        else -> FilteredIterator(this)
    }
}
