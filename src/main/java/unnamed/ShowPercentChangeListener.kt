/*
 * Copies the position model with the switch's new showPercent value and passes the copy to the
 * screen's notifyUpdate.
 */
package unnamed

import androidx.preference.Preference

/** The Positions page's percent switch. */
class ShowPercentChangeListener(val screen: PositionStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        screen.notifyUpdate(screen.model.copy(positionParams = screen.model.positionParams.copy(showPercent = newValue as Boolean)))
        // Returning true lets the switch keep its new state.
        return true
    }
}
