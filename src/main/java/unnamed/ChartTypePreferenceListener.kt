/*
 * Keeps a chart-type list preference in step with the chart style. When the user picks a value,
 * the listener parses it as a ChartType, shows its localized label as the summary, and sends a
 * style copy with the new type to the presenter.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.ChartType

class ChartTypePreferenceListener(
    private val preference: ListPreference,
    private val presenter: PreferenceScreenController,
    private val style: ChartStyleUiModel,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The new value must be a String that names a ChartType constant. Any other name makes
        // valueOf throw, and a non-String value fails the cast.
        val type = ChartType.valueOf(newValue as String)
        val name = presenter.activity.getString(type.stringResId)
        this.preference.summary = name
        presenter.notifyUpdate(style.copy(type = type))
        // Returning true lets the preference persist the chosen value.
        return true
    }
}
