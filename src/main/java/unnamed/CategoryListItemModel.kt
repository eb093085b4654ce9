/*
 * Holds the data for one category row: its coins, the 24h, 7d and 30d change texts with their
 * negative flags, market cap and volume.
 */
package unnamed

data class CategoryListItemModel(
    val id: String?,
    val name: String?,
    val coins: List<*>?,
    val changePercent24h: String?,
    val is24hNegative: Boolean?,
    val changePercent7d: String?,
    val is7dNegative: Boolean?,
    val changePercent30d: String?,
    val is30dNegative: Boolean?,

    val marketCap: CharSequence?,
    val volume24h: CharSequence?,
)
