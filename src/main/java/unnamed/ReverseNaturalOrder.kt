/*
 * Orders comparables from largest to smallest by swapping the arguments, and reversing it gives
 * NaturalOrderComparator.
 */
package unnamed

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
