/*
 * An update event that adds a new watchlist carrying the given name to the current watchlists
 * resource. Equality, hashing and the text form all depend on name alone.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent

class AddWatchlistAction(val name: String) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        // The new watchlist is built with only its name set, then passed to plus on the existing
        // watchlists.
        return current.updateWatchlists { watchlists -> watchlists.plus(watchlist { this.name = this@AddWatchlistAction.name }) }
    }

    /**
     * Two actions with the same name compare equal, whatever else differs in the resource they
     * update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddWatchlistAction) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "AddWatchlist(name=$name)"
    }
}
