/*
 * Reacts to edits of one float indicator parameter: a value that parses updates the preference
 * summary and hands the fragment a copy of the parameter that carries the new value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.TTEditTextPreference

class FloatParameterPreferenceListener(
    private val preference: TTEditTextPreference,
    private val fragment: IndicatorEditFragment,
    private val parameter: FloatIndicatorParameter
) : Preference.OnPreferenceChangeListener {
    /**
     * The cast throws when newValue is null or is not a String.
     */
    override fun onPreferenceChange(changedPreference: Preference, newValue: Any?): Boolean {
        // Input that is not a valid float is ignored
        (newValue as String).toFloatOrNull()?.let { value ->
            preference.summary =
                preference.context.getString(R.string.current_value, newValue)

            // Every field except paramValue is copied from the original parameter, so typing 2.5
            // yields the same id, name, default and bounds with paramValue 2.5f.
            fragment.replaceParameter(
                FloatIndicatorParameter(
                    id = parameter.id,
                    name = parameter.name,
                    defaultValue = parameter.defaultValue,
                    minValue = parameter.minValue,
                    maxValue = parameter.maxValue,
                    paramValue = value
                )
            )
        }

        // Returns true even for text that does not parse, such as abc, so the preference accepts
        // the change while the summary and the parameter stay as they were.
        return true
    }
}
