package unnamed

/** What one watchlist page shows: its cards (header, banner, advert, tickers) and the page's flags. */
data class WatchlistState(
    val userPlan: UserStatus,
    val watchlists: List<String>,
    val items: List<Any>,
    val layout: WatchlistLayout,
    val isSearchActive: Boolean,
    val isSearchEmpty: Boolean,
    val showDemoBanner: Boolean,
    val tickersLimit: Int,
    val isRefreshing: Boolean,
    val isLocked: Boolean,
    val isUnpaidWatchlist: Boolean,
    val isInitialProgress: Boolean,
    val searchQuery: String?,
)
