/*
 * An event that moves one watchlist, found by its id, to a new index in the watchlist list. Two
 * such events are equal when they have the same id and the same target position.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

class MoveWatchlistAction(
    val watchlistId: UUID,
    val toPosition: Int,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        // Only the watchlist with the matching id gets the new position (its place in the list);
        // the others keep their order around it.
        return current.updateWatchlists { watchlists ->
            val watchlist = watchlists.firstOrNull { it.id == watchlistId } ?: return Next.noChange()
            // The watchlist is first removed, and the index is then clamped to the size of the
            // shorter list. Moving A in [A, B, C] to 5 clamps the index to 2 and gives [B, C, A].
            // A negative index puts the watchlist first.
            watchlists.minus(watchlist).toMutableList().apply {
                add(toPosition.coerceIn(0, size), watchlist)
            }
        }
    }

    /**
     * Equality and hashCode both use the two fields, so two moves of the same watchlist to the
     * same index are equal.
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
        result = 31 * result + toPosition
        return result
    }

    override fun toString(): String {
        return "MoveWatchlist(watchlistId=$watchlistId, toPosition=$toPosition)"
    }
}
