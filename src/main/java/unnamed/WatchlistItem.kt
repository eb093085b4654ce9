package unnamed

import java.util.UUID

/**
 * One watchlist of the watchlists tab: its tickers with their live prices and how its page shows
 * them. [isLocked] marks a watchlist past the user's plan limit; [tag] is the stored watchlist's tag.
 */
data class WatchlistItem(
    val id: UUID,
    val name: String,
    val tickers: List<WatchlistTicker>,
    val layout: WatchlistLayout,
    val sort: WatchlistSort,
    val timeframe: WatchlistTimeframe,
    val allowed: List<WatchlistTimeframe>,
    val shareEnabled: Boolean,
    val isLocked: Boolean,
    val tag: WatchlistTag? = null,
) {
    /** Instruments can be added (the tab's add button shows) unless the watchlist is locked. */
    val showsFab: Boolean get() = !isLocked
}
