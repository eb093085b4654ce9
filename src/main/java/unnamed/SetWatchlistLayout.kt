/*
 * Sets the layout of the watchlist whose id equals watchlistId, leaving the others as they are.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

data class SetWatchlistLayout(
    val watchlistId: UUID,
    val layout: WatchlistLayout,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        // If no id matches, the mapped list is equal to the original.
        return current.updateWatchlists { list ->
            list.map { if (it.id == watchlistId) it.copy(layout = layout) else it }
        }
    }
}
