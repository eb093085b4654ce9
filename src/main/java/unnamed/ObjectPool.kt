package unnamed

/**
 * Objects reused from frame to frame: [obtain] hands out the next free one (made on first need),
 * [releaseAll] frees them all again. Kind 1 holds the chart's [TimelineLabel]s.
 */
class ObjectPool(private val kind: Int) {
    private val items = ArrayList<Any>()
    private var used = 0

    fun obtain(): Any {
        if (used == items.size) items.add(create())
        return items[used++]
    }

    fun releaseAll() {
        used = 0
    }

    private fun create(): Any = when (kind) {
        1 -> TimelineLabel()
        else -> throw IllegalStateException("No objects of kind $kind")
    }
}
