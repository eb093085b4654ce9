package unnamed

/** The banner text a watchlist page shows above its tickers. */
data class TextHeaderItem(val text: String) : WatchlistAdapterItem() {
    override fun itemId(): Long = 3L

    override fun viewType(): Int = 3
}
