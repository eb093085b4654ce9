/*
 * Serializable UI state for one discover filter row; its stable id, by default id's hash code,
 * doubles as its timestamp.
 */
package unnamed

import java.io.Serializable

data class DiscoverFilterItemUiModel(
    val id: String,
    val title: String,
    val applied: Boolean,
    val values: Filter?,
    val valuesFormatter: CharSequence?,
    val stableId: Long = id.hashCode().toLong()
) : Timestamped, Serializable {

    override fun getTimestamp(): Long = stableId
}
