/*
 * Two switch listeners for the Chart page. Each copies the chart style it was built with, sets one
 * snap flag from the switch's new value, and passes the copy to the settings host.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel

/** The snap-to-candles switch of the Chart page. */
class SnapToCandlesListener(
    private val settingsHost: PreferenceScreenController,
    private val chartStyle: ChartStyleUiModel,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The copy always starts from the style given at construction, not from any style the host
        // holds after a later update.
        settingsHost.notifyUpdate(chartStyle.copy(snapToCandles = newValue as Boolean))
        return true
    }
}

/** The snap-to-horizontal switch of the Chart page. */
class SnapToHorizontalListener(
    private val settingsHost: PreferenceScreenController,
    private val chartStyle: ChartStyleUiModel,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        settingsHost.notifyUpdate(chartStyle.copy(snapToHorizontal = newValue as Boolean))
        return true
    }
}
