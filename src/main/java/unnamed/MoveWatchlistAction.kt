package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

class MoveWatchlistAction(
    val watchlistId: UUID,
    val toPosition: Int,
) : ResourceUpdateEvent() {
    override fun update(current: Resource<*, *>): UpdateResult {
        // Only the watchlist with the matching id gets the new position; the others are returned
        // as they are.
        return StateReducers.reduceResource(current) { watchlist: Watchlist ->
            if (watchlist.id == watchlistId) {
                watchlist.copy(position = toPosition)
            } else {
                watchlist
            }
        }
    }

    /**
     * Two actions are equal when both the id and the target position match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoveWatchlistAction) return false

        if (watchlistId != other.watchlistId) return false
        if (toPosition != other.toPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = watchlistId.hashCode()
        // A prime of 31 mixes the position into the id hash, so the same id with different
        // positions usually hashes apart.
        result = 31 * result + toPosition
        return result
    }

    override fun toString(): String {
        return "MoveWatchlist(watchlistId=$watchlistId, toPosition=$toPosition)"
    }
}
