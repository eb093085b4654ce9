/*
 * Holds the state of one list row of size entries, with optional limits and second values,
 * selection, loading, removal and paging flags, and an optional error.
 */
package unnamed

data class SizeItem(
    val size: Int,
    val entities: List<Any>,
    val isSelected: Boolean = false,
    val limit: Int? = null,
    val isLoading: Boolean = false,
    val isRemovalAllowed: Boolean = false,
    val hasNext: Boolean = false,
    val error: Throwable? = null,
    val secondSize: Int? = null,
    val secondLimit: Int? = null
) : ListRow() {
    /**
     * Fixed view type 11 identifies this item among ListRow subclasses.
     */
    override val type: Int
        get() = 11
}
