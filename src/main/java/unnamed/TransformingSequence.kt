/*
 * A Sequence whose iteration depends on which constructor built it. A generator pair and an
 * element source with a two-argument function both hand iteration to SequenceIterator. A source
 * paired with a comparator is iterated in sorted order.
 */
package unnamed

class TransformingSequence private constructor(
    val kind: Int,
    val source: Any?,
    val transformer: Any?
) : Sequence<Any?> {
    constructor(sequence: ElementSource, transformer: Function2<*, *, *>) : this(2, sequence, transformer)

    constructor(getInitialValue: Function0<*>, getNextValue: Function1<*, *>) : this(0, getInitialValue, getNextValue)

    constructor(source: Sequence<*>, transform: Comparator<*>) : this(1, source, transform)

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> SequenceIterator(this)
            1 -> {
                // The whole source is copied and sorted on every iterator() call, so an infinite
                // source never returns.
                val list = (source as Sequence<Any?>).toMutableList()
                list.sortWith(transformer as Comparator<Any?>)
                list.iterator()
            }
            else -> SequenceIterator(this, 0.toByte())
        }
    }
}
