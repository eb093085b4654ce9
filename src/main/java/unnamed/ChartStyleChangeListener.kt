/*
 * Applies a changed preference value as the chart padding: it copies the style with the new value,
 * passes the copy to the controller and accepts the change.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel

class ChartStyleChangeListener(
    private val controller: PreferenceScreenController,
    private val style: ChartStyleUiModel
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(
        preference: Preference,
        value: Any?
    ): Boolean {
        // The value must be an Int; any other type throws ClassCastException here.
        controller.notifyUpdate(style.copy(chartPadding = value as Int))
        return true
    }
}
