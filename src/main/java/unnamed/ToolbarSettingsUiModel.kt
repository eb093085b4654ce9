package unnamed

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * UI model for toolbar settings item.
 *
 * @param id unique ID of settings item
 * @param title item visible title
 * @param imageResource item image res
 */
data class ToolbarSettingsUiModel(
    val id: String,
    val title: String,
    @DrawableRes val imageResource: Int?,
    val stableId: Long = id.hashCode().toLong()
) : Timestamped, Serializable {
    override fun getTimestamp(): Long = stableId
}
