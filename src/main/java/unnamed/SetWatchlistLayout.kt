package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

/**
 * Replaces the layout of the watchlist whose id matches; every other watchlist is passed through
 * unchanged.
 */
data class SetWatchlistLayout(
    val watchlistId: UUID,
    val layout: WatchlistLayout,
) : ResourceUpdateEvent() {
    override fun update(current: Resource): UpdateResult2 {
        return current.updateWatchlist { list ->
            if (list.id == watchlistId) list.copy(layout = layout) else list
        }
    }
}
