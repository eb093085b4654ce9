/*
 * Pairs a discover filter with its chosen values and optional display text.
 */
package unnamed

data class DiscoverFilterModel(
    val filter: DiscoverFilter,
    val values: Filter,
    val valuesFormatted: CharSequence?,
)
