/*
 * Saves a copy of the fragment's current indicator model with visible set to the new value, and
 * returns true so the preference keeps the change.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.ui.indicator.IndicatorEditFragment

class IndicatorToggleListener(
    private val fragment: IndicatorEditFragment,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws if newValue is null or is not a Boolean.
        val visible = newValue as Boolean
        val model: IndicatorModel = fragment.model
        fragment.saveModel(model.copy(visible = visible))
        return true
    }
}
