/*
 * Applies a toggled preference to the position style by copying the model with the new boolean as
 * showAmount and pushing it through notifyUpdate.
 */
package unnamed

import androidx.preference.Preference

class PositionStyleChangeListener(
    private val state: PositionStylePreferences
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws if the preference delivers a non-Boolean value.
        val showAmount = newValue as Boolean
        val newState = state.model.positionParams.copy(showAmount = showAmount)
        state.notifyUpdate(state.model.copy(positionParams = newState))

        // Returning true lets the preference keep the new value.
        return true
    }
}
