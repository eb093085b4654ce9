package unnamed

/** The advert card of a watchlist page; [ad] is null until an advert is loaded. */
data class AdvertItem(val ad: AdvertModel?) : WatchlistAdapterItem() {
    override fun itemId(): Long = 0L

    override fun viewType(): Int = 0
}
