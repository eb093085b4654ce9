/*
 * Orders values by their own compareTo; `reversed` hands back the ReverseNaturalOrder object.
 */
package unnamed

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed() = ReverseNaturalOrder
}
