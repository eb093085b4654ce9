package unnamed

/**
 * A row of the watchlist list: header, banner text, advert or ticker.
 */
abstract class WatchlistAdapterItem {

    abstract fun itemId(): Long

    abstract fun viewType(): Int
}
