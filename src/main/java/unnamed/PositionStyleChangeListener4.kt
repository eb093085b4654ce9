package unnamed

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel

class PositionStyleChangeListener4(
    val preference: EditTextPreference,
    val viewModel: PositionStylePreferences
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        // The cast assumes an edit-text preference that always delivers strings.
        value as String
        val intValue = value.toIntOrNull()
        // Non-numeric input is ignored for the model and summary, and the method returns
        // false, so the preference keeps its stored value.
        if (intValue != null) {
            this.preference.summary =
                this.preference.context.getString(
                    R.string.current_value,
                    value,
                )
            viewModel.notifyUpdate(
                PositionStyleUiModel(
                    viewModel.model.positionParams.copy(fontSize = intValue),
                ),
            )
        }
        return intValue != null
    }
}
