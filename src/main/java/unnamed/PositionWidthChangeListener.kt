/*
 * Writes a chosen line width into the Positions page's model and passes the updated copy to
 * notifyUpdate.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Width

/** The Positions page's line width. */
class PositionWidthChangeListener(val screen: PositionStylePreferences) : Preference.OnPreferenceChangeListener {
    /**
     * Returning true accepts the change; newValue must be a Width, or the cast throws.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        screen.notifyUpdate(screen.model.copy(positionParams = screen.model.positionParams.copy(lineWidth = newValue as Width)))
        return true
    }
}
