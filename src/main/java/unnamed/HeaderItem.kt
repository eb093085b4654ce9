/*
 * Header entry of the watchlist adapter holding sort, timeframe, allowed timeframes, layout and
 * enabled state; itemId and viewType return 1 for every instance.
 */
package unnamed

internal data class HeaderItem(
    val sort: SortOption,
    val timeframe: WatchlistTimeframe,
    val allowed: List<WatchlistTimeframe>,
    val layout: WatchlistLayout,
    val enabled: Boolean
) : WatchlistAdapterItem() {
    override fun itemId(): Long = 1L

    override fun viewType(): Int = 1

    override fun toString(): String =
        "Header(sort=$sort, timeframe=$timeframe, allowed=$allowed, layout=$layout, enabled=$enabled)"
}
