package unnamed

/**
 * A watchlist page as the host of the watchlist's dialogs (found through the parent fragment chain):
 * TimeframeClickListener calls it from the timeframe sheet's rows.
 */
interface WatchlistHost {
    /** The row's watch-ad button: a rewarded advert, then the timeframe unlocked. */
    fun onTimeframeSelectedForAdd(timeframe: WatchlistTimeframe)

    /** The row itself: the timeframe, if the user's plan allows it; else the paywall. */
    fun onTimeframeSelectedForRemove(timeframe: WatchlistTimeframe)
}
