/*
 * Switch preference listener that copies the current position parameters with showAsset set to the
 * new toggle value, pushes them to the view model and always accepts the change.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel

class ChartPositionPreferenceListener(val viewModel: PositionStylePreferences): Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        viewModel.notifyUpdate(PositionStyleUiModel((newValue as Boolean).let { viewModel.model.positionParams.copy(showAsset = it) }))
        return true
    }
}
