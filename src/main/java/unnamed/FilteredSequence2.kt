/*
 * Sequence whose iteration is delegated to FilteredIterator2, which receives this whole object.
 */
package unnamed

class FilteredSequence2(
    val sequence: Sequence<Any?>,
    val matching: Boolean,
    val predicate: (Any?) -> Boolean,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
         return FilteredIterator2(this)
    }
}
