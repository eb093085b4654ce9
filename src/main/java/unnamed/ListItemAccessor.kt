/*
 * Indexes the wrapped list in every mode alike, so an out-of-range index throws; the result is
 * always null.
 */
package unnamed

internal class ListItemAccessor constructor(private val list: List<*>, private val mode: Int) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        when (mode) {
            0 -> list[index]
            1 -> list[index]
            2 -> list[index]
            else -> list[index]
        }
        return null
    }
}
