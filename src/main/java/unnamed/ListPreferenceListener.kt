/*
 * Applies a new choice from an enum parameter's list preference: it updates the summary and hands
 * the edit fragment a copy of the parameter that holds the new value.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.ui.indicator.IndicatorEditFragment

class ListPreferenceListener(
    private val preference: ListPreference,
    private val fragment: IndicatorEditFragment,
    private val parameterModel: EnumIndicatorParameter,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference1: Preference, newValue: Any?): Boolean {
        val value = newValue as String
        this.preference.summary = kotlin.text.c.j(value)
        // The copy is always made from the parameter given at construction, not from earlier
        // updates.
        val updatedModel = parameterModel.copy(value = value)
        fragment.replaceParameter(updatedModel)
        // Returning true lets the preference store the new value.
        return true
    }
}
