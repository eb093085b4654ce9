/*
 * Handles a change to the chart source list preference by parsing the chosen name into a Source,
 * showing its label as the summary, and passing the updated chart style to the controller.
 * Returning true lets the preference keep the new value.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Source

class ChartSourcePreferenceListener(
    val sourcePreference: ListPreference,
    val bridge: PreferenceScreenController,
    val chartStyle: ChartStyleUiModel,
    val styleSettings: ChartParams,
    val sourceSettings: ChartAreaTypeParams,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // valueOf throws IllegalArgumentException when the string is not a constant name, and the
        // cast fails when the value is not a String.
        val source = Source.valueOf(newValue as String)

        sourcePreference.summary = bridge.activity.getString(source.stringResId)
        // Three nested copies change only the source; every other style and area setting is
        // carried over unchanged.
        bridge.notifyUpdate(chartStyle.copy(chartParams = styleSettings.copy(sourceSettings.copy(source = source))))

        return true
    }
}
