/*
 * Treats the new preference value as a LineType and copies it into the alert parameters of the
 * view model's model, then hands the updated model to notifyUpdate.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.LineType

class AlertLineTypeListener(
    private val viewModel: AlertStylePreferences
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        val lineType = value as LineType
        val newAlertParams = viewModel.model.alertParams.copy(lineType = lineType)
        viewModel.notifyUpdate(viewModel.model.copy(alertParams = newAlertParams))
        // Returning true accepts the change, so the preference keeps the new value.
        return true
    }
}
