package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

/** The watchlist shows its tickers' change over [timeframe] (one of its allowed timeframes); saved. */
data class UpdateWatchlistTimeframeAction(
    val watchlistId: UUID,
    val timeframe: WatchlistTimeframe,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.updateWatchlists { watchlists ->
            watchlists.map { if (it.id == watchlistId) it.copy(timeframe = timeframe) else it }
        }
}
