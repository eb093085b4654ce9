/*
 * Growable long buffer whose valid entries are the first size slots of values; toArray copies just
 * those.
 */
package unnamed

class PrimitiveLongList : ArrayBuilder() {
    lateinit var values: LongArray
    @JvmField
    var size = 0

    override fun toArray(): Any = values.copyOf(size)
    override fun ensureCapacity(requiredCapacity: Int) {
        if (values.size < requiredCapacity) {
            // Doubles capacity, or takes requiredCapacity if that is larger: 4 slots needing 5
            // become 8, and 4 slots needing 10 become 10.
            values = values.copyOf((values.size * 2).coerceAtLeast(requiredCapacity))
        }
    }

    override fun getSize() = size
}
