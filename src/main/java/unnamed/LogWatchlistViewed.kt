/*
 * Holds a watchlist's layout, sort and timeframe; the secondary constructor copies all three from
 * a WatchlistItem.
 */
package unnamed

data class LogWatchlistViewed(
    val layout: WatchlistLayout,
    val sort: WatchlistSort,
    val timeframe: WatchlistTimeframe,
) : CoroutineUtils() {
    constructor(watchlist: WatchlistItem) : this(watchlist.layout, watchlist.sort, watchlist.timeframe)
}
