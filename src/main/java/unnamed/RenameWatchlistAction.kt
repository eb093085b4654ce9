/*
 * Mobius update event that renames one watchlist, found by its id, inside the loaded Watchlists
 * resource, with value equality over its id and name.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

class RenameWatchlistAction(
    val watchlistId: UUID,
    val name: String
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {

    /**
     * Two actions are equal only when both watchlistId and name match, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is RenameWatchlistAction) {
            if (this.watchlistId != other.watchlistId) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // The hash is computed as 31 times the id hash plus the name hash.
        val tempHashCode = this.watchlistId.hashCode() * 31
        val tempName = this.name
        return tempName.hashCode() + tempHashCode
    }

    override fun toString(): String {
        return "RenameWatchlist(watchlistId=" + this.watchlistId + ", name=" + this.name + ")"
    }

    /**
     * Null data or a null watchlists list also yields noChange. Otherwise every entry whose id
     * matches is renamed, and all other entries are kept as they are.
     */
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        // As StoreReducerFunction case 4: an unknown id changes nothing.
        if (current.data?.watchlists?.any { it.id == watchlistId } != true) return Next.noChange()
        return current.updateWatchlists { watchlists ->
            watchlists.map { item -> if (item.id == watchlistId) item.copy(name = name) else item }
        }
    }
}
