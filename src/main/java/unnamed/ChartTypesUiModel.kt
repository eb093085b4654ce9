/*
 * One chart type for display: title, optional image, selection state and stable id.
 */
package unnamed

import java.io.Serializable

data class ChartTypesUiModel(
    val id: String,
    val title: String,
    val imageResource: Int?,
    val selected: Boolean,
    override val stableId: Long
) : StableIdUiModel, Serializable
