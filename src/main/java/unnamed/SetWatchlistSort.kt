package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

data class SetWatchlistSort(
    val watchlistId: UUID,
    val sort: SortOption,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {

    /**
     * Replaces the sort of the watchlist whose id matches, and saves it.
     */
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.updateWatchlists { watchlists ->
            watchlists.map { if (it.id == watchlistId) it.copy(sort = sort) else it }
        }
}
