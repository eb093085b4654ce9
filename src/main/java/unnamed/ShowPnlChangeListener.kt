/*
 * Copies the position model with the switch's new showPnl value and passes the copy to the
 * screen's notifyUpdate.
 */
package unnamed

import androidx.preference.Preference

/** The Positions page's PnL switch. */
class ShowPnlChangeListener(val screen: PositionStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        screen.notifyUpdate(screen.model.copy(positionParams = screen.model.positionParams.copy(showPnl = newValue as Boolean)))
        // Returning true lets the switch keep its new state.
        return true
    }
}
