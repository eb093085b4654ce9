package unnamed

/**
 * A list screen's state (ObserverFunctionB case 10 builds it for the positions): how many entries
 * there are in all, the rows to show, the search, and the selection.
 */
data class OrderListState(
    val itemCount: Int,
    val items: List<Any>,
    val searchEnabled: Boolean,
    val searchPhrase: String?,
    val selectionMode: Boolean = false,
    val selectedCount: Int = 0,
)
