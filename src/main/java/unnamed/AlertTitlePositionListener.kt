/*
 * Turns a title-position preference change into a new alert style by copying the view model's
 * alert params with the chosen notePosition and passing it to notifyUpdate.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.model.enums.ShapeTitlePosition

class AlertTitlePositionListener(val viewModel: AlertStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val position = newValue as ShapeTitlePosition
        viewModel.notifyUpdate(
            AlertStyleUiModel(viewModel.model.alertParams.copy(notePosition = position))
        )
        // Returning true accepts the change.
        return true
    }
}
