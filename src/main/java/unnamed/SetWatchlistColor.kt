/*
 * An update event that recolors chosen tickers inside one watchlist. Equality, hashing and the
 * text form cover all three fields, and update produces either no change or a new model with the
 * list mapped.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.entities.InstrumentId
import java.util.ArrayList
import java.util.UUID

class SetWatchlistColor(
    val watchlistId: UUID,
    val instrumentIds: ArrayList<InstrumentId>,
    val color: Color?
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {

    /**
     * Instances count as equal when the id, the instrument list and the color all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SetWatchlistColor &&
            this.watchlistId == other.watchlistId &&
            this.instrumentIds == other.instrumentIds &&
            this.color == other.color
    }

    /**
     * Combines the fields with multiplier 31; a null color contributes 0.
     */
    override fun hashCode(): Int {
        var hashCode = watchlistId.hashCode() * 31
        hashCode = (hashCode + instrumentIds.hashCode()) * 31
        return hashCode + (color?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SetColor(watchlistId=" + watchlistId + ", instrumentIds=" + instrumentIds + ", color=" + color +  ")"
    }

    /**
     * Null data or a null list also gives noChange, because the safe-call chain then yields null
     * rather than true. A null color is written into the matching tickers as is.
     */
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> {
        // As StoreReducerFunction case 5: only the listed tickers of that watchlist are recolored;
        // an unknown id changes nothing.
        if (current.data?.watchlists?.any { it.id == watchlistId } != true) return Next.noChange()
        // Mapping keeps the order and position of every watchlist and ticker; only the matching
        // tickers are copied.
        return current.updateWatchlists { watchlists ->
            watchlists.map { item ->
                if (item.id != watchlistId) item
                else item.copy(tickers = item.tickers.map { if (it.instrumentId in instrumentIds) it.copy(color = color) else it })
            }
        }
    }

}
