/*
 * Turns an edit of a text preference into a new offset: a numeric entry refreshes the summary and
 * passes a copy of the points with that offset to the callback.
 */
package unnamed

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints

class IndicatorPointsPreferenceListener(
	private val preference: EditTextPreference,
	private val onPointsChanged: (IndicatorPoints) -> Unit,
	private val points: IndicatorPoints
) : OnPreferenceChangeListener {

	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		// Text that isn't an integer is still accepted, but the summary and callback are left
		// untouched.
		val newOffset = (newValue as String).toIntOrNull() ?: return true
		this.preference.setSummary(
			this.preference.context.getString(
				R.string.current_value,
				newValue
			)
		)
		val points = this.points.copy(offset = newOffset)
		onPointsChanged.invoke(points)
		return true
	}
}
