/*
 * Turns text typed into an edit-text preference into a new value for an integer indicator
 * parameter. Only text that parses as an Int updates the summary and sends a copied parameter to
 * the indicator edit fragment.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.TTEditTextPreference

class IntPreferenceListener(
    private val preference: TTEditTextPreference,
    private val fragment: IndicatorEditFragment,
    private val parameter: IntIndicatorParameter
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The value is cast to String, so this preference must deliver strings.
        val newIntValue = (newValue as String)
            .toIntOrNull()
        // Non-numeric input such as "abc" or "" changes nothing here, yet true is still returned,
        // so the preference accepts the typed text. The summary shows the raw text: "007" is
        // displayed as 007 while the parameter gets 7.
        if (null != newIntValue) {
            this.preference.summary =
                this.preference.context.getString(R.string.current_value, newValue)
            fragment.replaceParameter(
                parameter.copy(parameter = newIntValue)
            )
        }
        return true
    }
}
