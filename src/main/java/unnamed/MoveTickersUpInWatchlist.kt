package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

/**
 * The selected tickers go to the top of the watchlist, in the order the watchlist holds them; the
 * watchlist keeps this custom order and is saved.
 */
data class MoveTickersUpInWatchlist(
    val watchlistId: UUID,
    val tickers: List<InstrumentId>,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.updateWatchlists { watchlists ->
            watchlists.map { watchlist ->
                if (watchlist.id != watchlistId) {
                    // Watchlists other than the target are returned unchanged.
                    watchlist
                } else {
                    val (moved, rest) = watchlist.tickers.partition { it.instrumentId in tickers }
                    watchlist.copy(tickers = moved + rest, sort = WatchlistSort.Custom)
                }
            }
        }
}
