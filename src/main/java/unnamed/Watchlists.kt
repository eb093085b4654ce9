/*
 * Holds the full watchlist screen state: lists, limits, plan, adverts, balances, search and
 * pending ticker order. Current-watchlist values are derived once, when the object is constructed.
 */
package unnamed

import com.zalveria.android.util.Optional
import java.util.UUID

data class Watchlists(
    val userSessionId: UUID,
    val current: UUID?,
    val watchlists: List<WatchlistItem>,
    val filteredWatchlists: List<WatchlistItem>?,
    val defaultWatchlist: WatchlistItem,
    val recentlyRemoved: ItemPosition?,
    val allowedTimeframes: List<WatchlistTimeframe>,
    val timeframesTrial: Optional<Boolean>,
    val watchlistsLimit: Int,
    val nextWatchlistsLimit: Int,
    val tickersLimit: Int,
    val nextTickersLimit: Int,
    val isUserSignedIn: Boolean,
    val isProUser: Boolean,
    val userPlan: UserStatus,
    val showAdvert: Boolean,
    val advertModel: AdvertModel?,
    val balances: List<Balance3>?,
    val accountColors: Map<String, AccountColors?>?,
    val chains: List<UiOrderChainItem>,
    val isSearchActive: Boolean,
    val query: String?,
    val pendingTickerOrder: List<WatchlistTicker>?
) {
    /**
     * Searches filteredWatchlists when it is non-null, else watchlists, and yields -1 if current
     * is null or not present.
     */
    val currentIndex = (filteredWatchlists ?: watchlists)
        .indexOfFirst { watchlist ->
            watchlist.id == current
        }
    /**
     * Searches the same list as currentIndex, so the two agree; it is null exactly when
     * currentIndex is -1.
     */
    val currentWatchlist =
        (filteredWatchlists ?: watchlists).firstOrNull { it.id == current }
    /**
     * Counts only the unfiltered list: with a limit of 5, five watchlists already reach it.
     */
    val hasEnoughWatchlists = watchlists.size >= watchlistsLimit
    val isUltraPlanActive = hasEnoughWatchlists && userPlan == UserStatus.Ultra

}
