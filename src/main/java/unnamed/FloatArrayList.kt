/*
 * A growable float buffer: values is the storage, size counts the used slots, and toArray copies
 * only those slots. values must be assigned before any call.
 */
package unnamed

class FloatArrayList(): ArrayBuilder<FloatArray>() {
    lateinit var values: FloatArray

    @JvmField
    var size = 0

    override fun getSize(): Int = size

    override fun toArray(): FloatArray = values.copyOf(size)

    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            // Grows to at least double, e.g. length 4 asked for 5 becomes 8.
            values = values.copyOf(if (capacity < 2 * values.size) 2 * values.size else capacity)
        }
    }

}
