package unnamed

import androidx.annotation.StringRes

/** A group title among the shape editor's rows; a title of 0 leaves a blank gap. */
data class LabelItem(@StringRes val textRes: Int) : ShapePreference() {
    override val stableId: Long get() = textRes.toLong()
}
