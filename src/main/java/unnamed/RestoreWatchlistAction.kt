package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent

/** The undo of a removal: the watchlist just removed is put back in its place, and saved. */
object RestoreWatchlistAction : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val removed = current.data?.recentlyRemoved ?: return Next.noChange()
        return current.updateWatchlists { watchlists ->
            watchlists.toMutableList().apply { add(removed.position.coerceIn(0, size), removed.item) }
        }.withModel { it.copy(recentlyRemoved = null) }
    }
}

/** The removal's undo has lapsed: the removed watchlist is no longer kept. Nothing is saved. */
object RecentlyRemoveAcknowledged : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val data = current.data ?: return Next.noChange()
        if (data.recentlyRemoved == null) return Next.noChange()
        return Next.next(data.copy(recentlyRemoved = null))
    }
}
