/*
 * Limit state for a watchlist timeframe with a fixed label.
 */
package unnamed

data class WatchlistTimeframes(
    val timeframe: WatchlistTimeframe,
    val skipProPaywall: Boolean
) : LimitState {
    override fun getLabel(): String = "watchlistTimeframes"
}
