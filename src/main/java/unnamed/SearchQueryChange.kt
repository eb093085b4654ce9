package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent

/**
 * The tab's search: with a query the watchlists show only the tickers whose symbol or exchange
 * holds it (filteredWatchlists); no query ends the search. Nothing is saved.
 */
data class SearchQueryChange(val query: String?) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val data = current.data ?: return Next.noChange()
        val filtered = query?.let { q ->
            data.watchlists.map { watchlist ->
                watchlist.copy(tickers = watchlist.tickers.filter {
                    it.symbolTitle.contains(q, ignoreCase = true) || it.exchangeName.contains(q, ignoreCase = true)
                })
            }
        }
        return Next.next(data.copy(query = query, isSearchActive = query != null, filteredWatchlists = filtered))
    }
}
