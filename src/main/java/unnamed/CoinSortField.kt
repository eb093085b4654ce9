package unnamed

/**
 * The field the coins API sorts the coin list by ("sort"); the query value is the field's name in
 * the API.
 */
enum class CoinSortField(private val value: String) {
    Rank("rank"),
    Name("name"),
    Price("price"),
    Change24h("change24h"),
    Volume24h("volume24h"),
    MarketCap("marketCap");

    override fun toString(): String = value
}

/** The order of the coin list ("sortOrder"). */
enum class SortDirection(private val value: String) {
    Ascending("asc"),
    Descending("desc");

    override fun toString(): String = value
}
