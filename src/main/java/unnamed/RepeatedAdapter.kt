/*
 * Lifts an adapter for one element to lists. Reads wrap one decoded element in a list, tagged
 * writes and sizing run the element adapter once per item under the same tag, and the untagged
 * encode and size methods throw.
 */
package unnamed

class RepeatedAdapter(
    val originalAdapter: mz7<Any?>,
) : mz7<List<Any?>>(originalAdapter.a, List::class, originalAdapter.c, emptyList(), 32,) {
    override fun b(reader: s01): List<Any?> {
        // Each read yields exactly one element from the wrapped adapter.
        return listOf(this.originalAdapter.b(reader))
    }

    override fun c(reader: qx4): List<Any?> {
        return listOf(this.originalAdapter.c(reader))
    }

    override fun d(writer: qx4, value: List<Any?>) {
        throw UnsupportedOperationException("Repeated values can only be encoded with a tag.")
    }

    override fun e(writer: ki8, value: List<Any?>) {
        throw UnsupportedOperationException("Repeated values can only be encoded with a tag.")
    }

    /**
     * A null list writes nothing; otherwise each element is written in list order, each with its
     * own tag.
     */
    override fun f(writer: qx4, tag: Int, value: List<Any?>?) {
        if (value != null) {
            var index = 0
            val _size = value.size
            while (index < _size) {
                this.originalAdapter.f(writer, tag, value[index])
                ++index
            }
        }
    }

    // This writer fills back to front, so elements are written in reverse order.
    override fun g(writer: ki8, tag: Int, value: List<Any?>?) {
        if (value != null) {
            var index = value.size - 1
            while (index >= 0) {
                this.originalAdapter.g(writer, tag, value[index])
                --index
            }
        }
    }

    override fun h(value: List<Any?>): Int {
        throw UnsupportedOperationException("Repeated values can only be sized with a tag.")
    }

    /**
     * A null list sizes to 0. Otherwise the size is the sum of each element's tagged size, so
     * three elements of 4 bytes each give 12.
     */
    override fun i(tag: Int, value: List<Any?>?): Int {
        if (value == null) {
            return 0
        }
        var size = 0
        var index = 0
        val _size = value.size
        while (index < _size) {
            size += this.originalAdapter.i(tag, value[index])
            ++index
        }
        return size
    }
}
