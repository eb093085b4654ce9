package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent

/**
 * The tab's search opened ([expanded]) or closed; closing it ends the search and shows every
 * watchlist again. Nothing is saved.
 */
data class ClearSelectionAction(val expanded: Boolean) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        val data = current.data ?: return Next.noChange()
        if (expanded) return Next.next(data.copy(isSearchActive = true))
        return Next.next(data.copy(isSearchActive = false, query = null, filteredWatchlists = null))
    }
}
