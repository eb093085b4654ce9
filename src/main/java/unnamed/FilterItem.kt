/*
 * A list item with an id, a title and a selected flag that implements Timestamped and
 * java.io.Serializable, with equality and hashing over all four properties.
 */
package unnamed

import java.io.Serializable

class FilterItem(val id: String, val title: String, val selected: Boolean) :
    Timestamped,
    Serializable {
    /**
     * Derived from id's hash, so items with equal ids always share it, while different ids may
     * collide; getTimestamp returns this value in place of a time.
     */
    val stableId = id.hashCode().toLong()

    override fun getTimestamp() = stableId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (selected != other.selected) return false
        if (stableId != other.stableId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + stableId.hashCode()
        return result
    }

    override fun toString(): String =
        "WatchlistSortUiModel(id=$id, title=$title, " +
            "selected=$selected, stableId=$stableId)"
}
