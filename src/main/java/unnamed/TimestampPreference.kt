package unnamed

import androidx.annotation.StringRes

/** The time of one of a shape's points, shown in the shape editor as a date. */
data class TimestampPreference(override val stableId: Long, @StringRes val textRes: Int, val timestamp: Long) : ShapePreference()
