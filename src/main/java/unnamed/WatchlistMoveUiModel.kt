/*
 * A serializable watchlist move row whose timestamp is a stable id taken from the hash of its id
 * by default.
 */
package unnamed

import java.io.Serializable

data class WatchlistMoveUiModel(
    val id: String,
    val title: String,
    val enabled: Boolean,
    val info: String,
    val stableId: Long = id.hashCode().toLong()
) : Timestamped, Serializable {
    override fun getTimestamp(): Long = stableId
}
