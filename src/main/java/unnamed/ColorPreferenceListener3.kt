/*
 * Handles a fill-colour preference change by rebuilding the chart style as copies: the new Color
 * goes into the area params, those go into the chart params, and the resulting UI model is passed
 * to the controller's notifyUpdate callback.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Color

class ColorPreferenceListener3(
    @JvmField val presenter: PreferenceScreenController,
    @JvmField val styleModel: ChartStyleUiModel,
    @JvmField val chartSettings: ChartParams,
    @JvmField val chartStyle: ChartAreaTypeParams,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val fillColor = newValue as Color
        val notifyUpdate = presenter.notifyUpdate
        val style = chartStyle.copy(fill = fillColor)
        val settings = chartSettings.copy(areaParams = style)
        notifyUpdate.invoke(styleModel.copy(chartParams = settings))
        // Returning true lets the preference keep the new value.
        return true
    }
}
