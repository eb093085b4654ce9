package unnamed

/**
 * What the alert list shows: the rows, how many there are, and the search (its query, and whether
 * the search field is open).
 */
data class AlertListData(
    val items: List<AdvAlertBase>,
    val count: Int,
    val query: String?,
    val expanded: Boolean,
    val selectedCount: Int,
)
