package unnamed

/**
 * A watchlist page as the host of the watchlist's dialogs (found through the parent fragment chain).
 * TimeframeClickListener (another version, listed) calls onTimeframeSelectedForAdd/Remove on it; the
 * page of this version has no such members, so none are declared here yet.
 */
interface WatchlistHost
