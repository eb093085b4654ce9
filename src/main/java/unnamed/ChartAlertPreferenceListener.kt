package unnamed

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.zalveria.android.R

class ChartAlertPreferenceListener(
    private val preference: EditTextPreference,
    private val viewModel: AlertStylePreferences
) : Preference.OnPreferenceChangeListener {
    /**
     * Non-numeric input is rejected, so the preference keeps its stored value, and it changes
     * neither the summary nor the alert font size.
     */
    override fun onPreferenceChange(changedPreference: Preference, newValue: Any?): Boolean {
        // The cast fails on a non-String value; EditTextPreference supplies its text as a String.
        val text = newValue as String

        val value = text.toIntOrNull() ?: return false
        // Updated before notifying, so the summary shows the raw text just entered.
        preference.summary = preference.context.getString(R.string.current_value, text)
        viewModel.notifyUpdate(
            viewModel.model.copy(
                viewModel.model.alertParams.copy(fontSize = value)
            )
        )

        return true
    }
}
