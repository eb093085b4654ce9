/*
 * Copies the model with only positionParams.longColor replaced by the chosen colour and hands the
 * copy to the screen's notifyUpdate.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

/** The Positions page's long colour. */
class BuyColorChangeListener(val screen: PositionStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A newValue that is not a Color throws ClassCastException. Returning true lets the
        // preference keep the value.
        screen.notifyUpdate(screen.model.copy(positionParams = screen.model.positionParams.copy(longColor = newValue as Color)))
        return true
    }
}
