/*
 * Turns a preference's new color into the bar type's neutral color and pushes the chart style
 * built from it to the controller.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Color

class ChartStyleColorListener(
	private val chartStyleStore: PreferenceScreenController,
	private val uiModel: ChartStyleUiModel,
	private val chartStyle: ChartBarTypeParams
) : Preference.OnPreferenceChangeListener {
	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		// The cast expects the preference to deliver a Color value.
		val neutralColor = newValue as Color
		chartStyleStore.notifyUpdate(uiModel.withBarType(chartStyle.copy(neutralColor = neutralColor)))
		// Returning true lets the preference keep the new value.
		return true
	}
}
