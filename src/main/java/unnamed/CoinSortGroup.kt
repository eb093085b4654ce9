/*
 * UI model for a named sort group whose stableId is id's String hash widened to Long, so id "a"
 * gives 97. getTimestamp returns that same value, and equality needs id, title and stableId to
 * match.
 */
package unnamed

import java.io.Serializable

class CoinSortGroupUiModel(@JvmField val id: String, @JvmField val title: String) : Timestamped, Serializable {
    val stableId = id.hashCode().toLong()

    override fun getTimestamp(): Long = stableId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinSortGroupUiModel) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (stableId != other.stableId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + stableId.hashCode()
        return result
    }

    override fun toString(): String = "CoinSortGroupUiModel(id=$id, title=$title, stableId=$stableId)"
}
