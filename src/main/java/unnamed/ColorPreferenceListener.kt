/*
 * Changing the sell-color preference sends the settings' onChange a copy of the model with only
 * orderParams.sellColor replaced.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

class ColorPreferenceListener(
        private val settings: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Throws if newValue is null or is not a Color.
        val color = newValue as Color
        settings.onChange.invoke(settings.model.copy(orderParams = settings.model.orderParams.copy(sellColor = color)))
        // Returning true lets the preference store the new value.
        return true
    }

}
