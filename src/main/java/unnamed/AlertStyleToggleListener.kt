/*
 * Turns a Boolean preference change into an updated italic flag on the owner's model, then passes
 * the new model to the owner's notifyUpdate callback.
 */
package unnamed

import androidx.preference.Preference

class AlertStyleToggleListener(val owner: AlertStylePreferences) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast fails on null or on a non-Boolean value.
        val userValue = newValue as Boolean
        val self = owner
        val notifyUpdate = self.notifyUpdate

        val alertStyle = self.model

        val current = self.model

        // Only the italic field changes. The other alert parameters and model fields are carried
        // over by the copies.
        val updatedParams = current.alertParams.copy(italic = userValue)
        val updatedModel = alertStyle.copy(updatedParams)

        notifyUpdate.invoke(updatedModel)

        // Returning true tells the Preference framework to accept the new value.
        return true
    }
}
