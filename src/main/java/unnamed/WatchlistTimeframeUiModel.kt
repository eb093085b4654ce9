/*
 * Describes one selectable watchlist timeframe; by default its stable id comes from the id
 * string's hash and also serves as its timestamp.
 */
package unnamed

import java.io.Serializable

data class WatchlistTimeframeUiModel(
    val id: String,
    val title: String,
    val selected: Boolean,
    val proBadgeVisible: Boolean,
    val adEnabled: Boolean,
    val timeframe: WatchlistTimeframe,
    val stableId: Long = id.hashCode().toLong()
) : Timestamped, Serializable {

    override fun getTimestamp(): Long = stableId
}
