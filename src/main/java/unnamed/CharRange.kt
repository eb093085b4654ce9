/*
 * Models an inclusive span of characters compared by char code; a start above endInclusive makes
 * the range empty, and equality and hashing build on that check.
 */
package unnamed

/**
 * A range of values of type `Char`.
 */
public class CharRange(override val start: Char, override val endInclusive: Char) : CharRangeBase(start, endInclusive), ClosedRange<Char> {
    override fun contains(value: Char): Boolean = start <= value && value <= endInclusive

    override fun equals(other: Any?): Boolean {
        // Every empty range equals every other, so 'z'..'a' equals EMPTY whatever its bounds.
        return other is CharRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1 to stay consistent with equals.
        return if (isEmpty()) -1 else (31 * start.code + endInclusive.code)
    }

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * An empty range of values of type Char.
         */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
