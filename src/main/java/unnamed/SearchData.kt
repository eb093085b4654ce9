package unnamed

/**
 * Current search text and whether the search field has focus.
 */
internal data class SearchData(
    val searchValue: String,
    val isFocused: Boolean
)
