package unnamed

import androidx.preference.Preference

internal class PositionStyleChangeListener(
    private val state: PositionStyleScreen
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws unless the preference stores a Boolean, so this listener only suits a
        // switch or checkbox preference.
        val showAddRemoveBtn = newValue as Boolean
        val newState = state.model.positionParams.copy(showAddRemoveBtn = showAddRemoveBtn)
        state.notifyUpdate(state.model.copy(positionParams = newState))

        return true
    }
}
