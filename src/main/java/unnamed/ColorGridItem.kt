/*
 * A grid entry pairing a Color with its selection flag, identified by a numeric id taken from the
 * color.
 */
package unnamed

import com.zalveria.android.model.enums.Color

class ColorGridItem(
    val color: Color,
    val selected: Boolean,
) : Timestamped {
    /**
     * Derived from color.value, and also returned as the timestamp, so items with the same color
     * share both the id and the timestamp.
     */
    val stableId: Long = color.value.toLong()

    override fun getTimestamp(): Long = stableId

    override fun toString(): String {
        return "ColorGridItem(color=$color, selected=$selected, stableId=$stableId)"
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = result * 31 + selected.hashCode()
        result = result * 31 + stableId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorGridItem) return false
        if (color != other.color) return false
        if (selected != other.selected) return false
        if (stableId != other.stableId) return false
        return true
    }
}
