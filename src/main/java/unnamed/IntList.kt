/*
 * Stores a growable int list: only the first size slots of values count, and growth at least
 * doubles capacity.
 */
package unnamed

internal class IntList: PrimitiveListBase() {
    var values = IntArray(0)
    override var size = 0

    override fun toArray(): Any {
        return values.copyOf(size)
    }

    override fun ensureCapacity(min: Int) {
        if (values.size < min) {
            values = values.copyOf(maxOf(min, values.size * 2))
        }
    }
}
