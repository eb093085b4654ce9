/*
 * Describes one timeframe option for display: its title, selection, enabled, pro and ad flags, and
 * a stableId that is also returned as its timestamp. It implements Java Serializable, and its
 * equality, hashing and toString cover all seven fields.
 */
package unnamed

import com.zalveria.android.model.enums.Timeframe

import java.io.Serializable

class TimeframeUiModel(
    val timeframe: Timeframe,
    val title: String,
    val selected: Boolean,
    val enabled: Boolean,
    val proTimeframe: Boolean,
    val adEnabled: Boolean,
    val stableId: Long
) : Timestamped, Serializable {
    /**
     * The stable id, set once at construction.
     */
    override fun getTimestamp(): Long = stableId

    /**
     * Every field counts, so two models with the same stableId but a different selection or title
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeframeUiModel) return false

        if (timeframe != other.timeframe) return false
        if (title != other.title) return false
        if (selected != other.selected) return false
        if (enabled != other.enabled) return false
        if (proTimeframe != other.proTimeframe) return false
        if (adEnabled != other.adEnabled) return false
        if (stableId != other.stableId) return false

        return true
    }

    /**
     * Hashes the same seven fields as equals, in the same order, so equal models always produce
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = timeframe.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + proTimeframe.hashCode()
        result = 31 * result + adEnabled.hashCode()
        result = 31 * result + stableId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeframeUiModel(timeframe=$timeframe, title=$title, selected=$selected, " +
                "enabled=$enabled, proTimeframe=$proTimeframe, adEnabled=$adEnabled, " +
                "stableId=$stableId)"
    }
}
