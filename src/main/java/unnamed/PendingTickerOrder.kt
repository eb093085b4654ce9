package unnamed

/** A ticker in the order a drag in progress gives the watchlist, shown until the drop is saved. */
typealias PendingTickerOrder = WatchlistTicker
