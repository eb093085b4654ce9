package unnamed

/** A watchlist just removed from the tab and the place it had, kept until the removal is acknowledged. */
data class ItemPosition(val item: WatchlistItem, val position: Int)
