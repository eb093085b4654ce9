/*
 * Binds one indicator-points preference: the mode picks the expected preference type, fills it
 * from the points' style and attaches a listener that reports changes through onChange.
 */
package unnamed

import androidx.preference.EditTextPreference
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference

class IndicatorPreferenceBinder2(
	private val points: IndicatorPoints,
	fragment: IndicatorEditFragment,
	private val onChange: (IndicatorPoints) -> Unit,
	private val mode: Int,
) : (Any?) -> Unit {

	/**
	 * Uses mode 3, so invoke takes the EditTextPreference branch.
	 */
	constructor(
		fragment: IndicatorEditFragment,
		onChange: (IndicatorPoints) -> Unit,
		points: IndicatorPoints,
	) : this(points, fragment, onChange, 3)

	override fun invoke(value: Any?) {
		val onChange = onChange
		// The value is cast to the mode's preference type, so passing a preference of another type
		// throws a ClassCastException.
		when (mode) {
			0 -> {
				val preference = value as ColorPreference
				preference.setColor(points.style.color)
				preference.setOnPreferenceChangeListener(PointsColorChangeListener(onChange, points))
			}
			1 -> {
				val preference = value as SegmentPreference
				preference.setSelectedValue(points.style.lineStyle)
				preference.setOnPreferenceChangeListener(PointsShapeChangeListener(onChange, points))
			}
			2 -> {
				val preference = value as SegmentPreference
				preference.setSelectedValue(points.style.width)
				preference.setOnPreferenceChangeListener(PointsWidthChangeListener(onChange, points))
			}
			else -> {
				val preference = value as EditTextPreference
				preference.setOnPreferenceChangeListener(
					IndicatorPointsPreferenceListener(
						preference,
						onChange,
						points
					)
				)
			}
		}
	}
}
