package unnamed

/** The selected watchlist's ticker count against the user's ticker limit (the search screen's limit group). */
data class TickerLimitState(val count: Int, val limit: Int) {
    /** Shown while the user's plan limits the tickers of a watchlist. */
    fun isVisibleOnSearchScreen(): Boolean = limit > 0
}
