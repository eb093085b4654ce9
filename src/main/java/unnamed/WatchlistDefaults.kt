package unnamed

import java.util.UUID

/**
 * What the watchlists tab's pager shows before the watchlists are loaded: one page, whose id no
 * watchlist has, so that it shows the skeleton cards (WatchlistPlaceholders).
 */
object WatchlistDefaults {
    val watchlists: List<WatchlistItem> = listOf(
        WatchlistItem(UUID(0, 0), "", emptyList(), WatchlistLayout.Small, WatchlistSort.Custom, WatchlistTimeframe.D1, emptyList(),
            shareEnabled = false, isLocked = false),
    )
}
