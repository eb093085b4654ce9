/*
 * Holds the search text and whether the field is focused, with generated value equality.
 */
package unnamed

data class SearchData(
    val searchValue: String,
    val isFocused: Boolean
)
