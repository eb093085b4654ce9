/*
 * Collects ints into a growable array and builds a contents object from only the filled prefix.
 */
package unnamed

class IntArrayBuilder : ArrayBuilder() {
    lateinit var values: IntArray
    var size = 0

    override fun build(): Any = IntArrayContents(values.copyOf(size))

    /**
     * values must be assigned first. It grows by doubling, or to minCapacity if that is larger: 4
     * slots needing 5 become 8, and 4 slots needing 20 become 20.
     */
    override fun ensureCapacity(minCapacity: Int) {
        if (values.size < minCapacity) {
            var newSize = values.size * 2
            if (newSize < minCapacity) {
                newSize = minCapacity
            }
            values = values.copyOf(newSize)
        }
    }

    override fun count(): Int = size
}
