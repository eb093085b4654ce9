/*
 * Keeps one colour row of a bar-like chart style in step with the model. Each call sets the row's
 * swatch from barParams and installs a listener. That listener turns a picked colour into a copy
 * of barParams, wraps it with chartStyle.withBarType and passes it to settingsHost.notifyUpdate.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.preference.ColorPreference

/** Binds a bar-like chart's colour rows (branch 0 up, 1 neutral, 2 down) to the model. */
class BarColorListener(
    private val barParams: ChartBarTypeParams,
    private val settingsHost: PreferenceScreenController,
    private val chartStyle: ChartStyleUiModel,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * The argument must be a ColorPreference; anything else, null included, makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        val preference = p1 as ColorPreference
        // The previous model's listener must not take the new model's colour.
        preference.onPreferenceChangeListener = null
        when (branch) {
            0 -> {
                preference.setColor(barParams.upColor)
                // Returning true lets the preference keep the new value; the copy starts from the
                // barParams given at construction.
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value ->
                    settingsHost.notifyUpdate(chartStyle.withBarType(barParams.copy(upColor = value as Color)))
                    true
                }
            }
            1 -> {
                preference.setColor(barParams.neutralColor)
                preference.onPreferenceChangeListener = ChartStyleColorListener(settingsHost, chartStyle, barParams)
            }
            else -> {
                preference.setColor(barParams.downColor)
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value ->
                    settingsHost.notifyUpdate(chartStyle.withBarType(barParams.copy(downColor = value as Color)))
                    true
                }
            }
        }
    }
}
