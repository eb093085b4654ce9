package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

/**
 * The drag has ended: the dragged order becomes the watchlist's own (custom) order and is saved.
 * Flows through the generic resource update, so only present data is touched.
 */
data class OnInstrumentMovementFinished(val watchlistId: UUID, val force: Boolean) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val order = current.data?.pendingTickerOrder ?: return Next.noChange()
        return current.updateWatchlists { watchlists ->
            watchlists.map { if (it.id == watchlistId) it.copy(tickers = order, sort = WatchlistSort.Custom) else it }
        }.withModel { it.copy(pendingTickerOrder = null) }
    }
}
