/*
 * Turns a boolean preference change into a model update: the value becomes the italic flag of the
 * holder's order parameters, and a model copy built from them goes to the holder's handler.
 */
package unnamed

import androidx.preference.Preference

public class OrderStyleToggleListener(
    public val settingsHolder: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        val enabled = value as Boolean
        val handler = settingsHolder.onChange
        val currentModel = settingsHolder.model
        val orderStyle = settingsHolder.model.orderParams.copy(italic = enabled)
        handler(currentModel.copy(orderStyle))
        return true
    }
}
