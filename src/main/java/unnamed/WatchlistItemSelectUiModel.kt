/*
 * Holds one watchlist row for a selection list, keyed by a UUID, and can be serialized. Its
 * Timestamped value is a number derived from the id, not a time.
 */
package unnamed

import java.io.Serializable
import java.util.UUID

internal class WatchlistItemSelectUiModel(
    val id: UUID,
    val name: String,
    val availableForChange: Boolean,
    val hasTicker: Boolean,
    val tickerCountAndLimitFormatted: String
) : Timestamped, Serializable {
    /**
     * This is the UUID's hashCode widened to Long: it stays the same for each id, but two
     * different UUIDs can produce the same value.
     */
    private val stableId = id.hashCode().toLong()

    override fun getTimestamp(): Long = stableId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchlistItemSelectUiModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (availableForChange != other.availableForChange) return false
        if (hasTicker != other.hasTicker) return false
        if (tickerCountAndLimitFormatted != other.tickerCountAndLimitFormatted) return false
        // stableId follows from id, so once the ids match this check always passes; hashCode mixes
        // the same six fields.
        return stableId == other.stableId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + availableForChange.hashCode()
        result = result * 31 + hasTicker.hashCode()
        result = result * 31 + tickerCountAndLimitFormatted.hashCode()
        result = result * 31 + stableId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WatchlistItemSelectUiModel(id=" + id + ", name=" + name + ", availableForChange=" + availableForChange + ", hasTicker=" + hasTicker + ", tickerCountAndLimitFormatted=" + tickerCountAndLimitFormatted + ", stableId=" + stableId + ')'
    }
}
