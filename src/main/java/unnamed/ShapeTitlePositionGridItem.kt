package unnamed

import androidx.annotation.DrawableRes
import com.zalveria.android.model.enums.ShapeTitlePosition

/**
 * Data for one item in the shape title position grid.
 *
 * @property shapeTitlePosition A shape title position.
 * @property selected Whether the shape title position is selected.
 * @property icon The drawable resource ID of the icon for this shape title position.
 * @property stableId The stable ID of this item, taken from the position's ordinal.
 */
data class ShapeTitlePositionGridItem(
    val shapeTitlePosition: ShapeTitlePosition,
    val selected: Boolean,
    @DrawableRes val icon: Int,
    val stableId: Long = shapeTitlePosition.ordinal.toLong(),
) : Timestamped {
    override fun getTimestamp(): Long = stableId
}
