/*
 * Keeps doubles in values, where only the first size entries count. toArray returns a copy cut to
 * size, and values must be assigned before any call.
 */
package unnamed

class DoubleArrayBuilder : ArrayBuilder() {
    lateinit var values: DoubleArray
    var size: Int = 0

    override fun toArray() = values.copyOf(size)

    // grows to at least twice the current capacity
    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            // With 8 slots, a request for 10 grows to 16, while a request for 20 grows to exactly
            // 20.
            values = values.copyOf(if (capacity < values.size * 2) values.size * 2 else capacity)
        }
    }

    override fun length(): Int = size
}
