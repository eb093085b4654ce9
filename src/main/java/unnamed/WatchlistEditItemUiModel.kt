/*
 * Holds one immutable row of a watchlist edit list: the identity, name, summary, selection state
 * and the actions allowed on it. It adds a Long id derived from the UUID. That id is also exposed
 * as the Timestamped value. Equality, hashing and text output are hand-written over every field.
 */
package unnamed

import java.io.Serializable
import java.util.UUID

class WatchlistEditItemUiModel(
    val id: UUID,
    val name: String,
    val summary: String?,
    val selected: Boolean,
    val isRenameAllowed: Boolean,
    val isCopyAllowed: Boolean,
    val isRemoveAllowed: Boolean,
    val isMoveAllowed: Boolean,
    val isFeatured: Boolean
) : Serializable, Timestamped {
    /**
     * Always true. It still takes part in equals, hashCode and toString.
     */
    val enabled: Boolean = true
    /**
     * Reduces the 128-bit UUID to its 32-bit hash, widened to Long. The value may be negative, and
     * distinct ids can give the same stableId.
     */
    val stableId: Long = id.hashCode().toLong()

    /**
     * Returns stableId rather than a time, so anything ordering by timestamp orders by this id
     * hash.
     */
    override fun getTimestamp(): Long = stableId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchlistEditItemUiModel) return false

        // Compares every field. Because stableId derives from id, equal ids always give equal
        // stableIds.
        return id == other.id &&
                name == other.name &&
                summary == other.summary &&
                enabled == other.enabled &&
                selected == other.selected &&
                isRenameAllowed == other.isRenameAllowed &&
                isCopyAllowed == other.isCopyAllowed &&
                isRemoveAllowed == other.isRemoveAllowed &&
                isMoveAllowed == other.isMoveAllowed &&
                isFeatured == other.isFeatured &&
                stableId == other.stableId
    }

    /**
     * Combines the same fields in the same order as equals with the usual 31 multiplier, so equal
     * objects hash equal. A null summary contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + isRenameAllowed.hashCode()
        result = 31 * result + isCopyAllowed.hashCode()
        result = 31 * result + isRemoveAllowed.hashCode()
        result = 31 * result + isMoveAllowed.hashCode()
        result = 31 * result + isFeatured.hashCode()
        result = 31 * result + stableId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WatchlistEditItemUiModel(id=$id, name=$name, summary=$summary, enabled=$enabled, selected=$selected, " +
                "isRenameAllowed=$isRenameAllowed, isCopyAllowed=$isCopyAllowed, isRemoveAllowed=$isRemoveAllowed, isMoveAllowed=$isMoveAllowed, " +
                "isFeatured=$isFeatured, stableId=$stableId)"
    }
}
