package unnamed

import androidx.annotation.DrawableRes

/** One choice of a SelectorPreference, shown by its picture; [id] is what the selector's updater receives. */
data class OptionItem(val id: Long, @DrawableRes val iconRes: Int, val selected: Boolean)
