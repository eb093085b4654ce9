package unnamed

/**
 * Stable ids of the colour picker's cells: kind 27 a colour (its stableId), kind 28 the clear cell,
 * which is always 0.
 */
class ItemBindAction(private val kind: Int) : (Any) -> Long {
    override fun invoke(item: Any): Long = when (kind) {
        27 -> (item as ColorGridItem).stableId
        else -> {
            item as ClearColorItem
            0L
        }
    }
}
