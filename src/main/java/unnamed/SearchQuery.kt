/*
 * Pairs an active flag with optional query text; both default to off and absent.
 */
package unnamed

data class SearchQuery(
    val isActive: Boolean = false,
    val query: String? = null
)
