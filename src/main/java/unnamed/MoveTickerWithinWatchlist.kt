package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

/**
 * Move ticker within one watchlist from [fromPosition] to [toPosition].
 */
data class MoveTickerWithinWatchlist(
    val watchlistId: UUID,
    val fromPosition: Int,
    val toPosition: Int,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    /**
     * Removes the ticker at fromPosition and inserts it at toPosition of the order being dragged
     * (pendingTickerOrder, which the page shows until the drag ends); both positions must be valid
     * indexes or the list operations throw.
     */
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val data = current.data ?: return Next.noChange()
        // An unknown watchlistId leaves the state unchanged.
        val watchlist = data.watchlists.firstOrNull { it.id == watchlistId } ?: return Next.noChange()
        val tickers = (data.pendingTickerOrder ?: watchlist.tickers).toMutableList()
        val ticker = tickers.removeAt(fromPosition)
        tickers.add(toPosition, ticker)
        return Next.next(data.copy(pendingTickerOrder = tickers))
    }
}
