/*
 * A serializable layer row whose stableId defaults to the hash of id.
 */
package unnamed

import java.io.Serializable

data class LayerUiModel(
    val id: String,
    val title: String,
    val selected: Boolean = false,
    val hasSettings: Boolean = false,
    override val stableId: Long = id.hashCode().toLong(),
) : Timestamped, Serializable
