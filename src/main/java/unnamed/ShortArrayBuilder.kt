/*
 * Growable ShortArray buffer, and data must be assigned before build or ensureCapacity runs.
 */
package unnamed

internal class ShortArrayBuilder : ArrayBuilder() {
    lateinit var data: ShortArray

    override var count = 0

    public override fun build() = data.copyOf(count)

    public override fun ensureCapacity(minCapacity: Int) {
        if (data.size < minCapacity) {
            // A size of 4 grows to 8 when 5 is needed and to 10 when 10 is needed.
            data = data.copyOf(
                if (minCapacity >= data.size * 2) minCapacity else data.size * 2
            )
        }
    }
}
