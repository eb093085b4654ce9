package unnamed

import com.spotify.mobius.Next
import com.spotify.mobius.Next.noChange
import com.zalveria.android.model.Resource
import com.zalveria.android.util.createOrdinalCopy
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

/**
 * Copy a watchlist (the edit dialog's row menu): the copy, under a new id and the next free
 * "name (n)", is added after the others. An unknown watchlist, or the plan's watchlist limit
 * reached, makes no copy.
 */
data class WatchlistIdAction(val watchlistId: UUID) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val data = current.data ?: return noChange()
        val item = data.watchlists.firstOrNull { it.id == watchlistId } ?: return noChange()
        if (data.watchlists.size >= data.watchlistsLimit) return noChange()
        return current.updateWatchlists { watchlists ->
            watchlists + item.copy(id = UUID.randomUUID(), name = createOrdinalCopy(item.name, watchlists.map { it.name }))
        }
    }
}
