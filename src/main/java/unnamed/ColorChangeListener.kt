/*
 * Stores a changed line colour preference as the default alert colour in the editor's model.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

/** The Alerts page's line colour. */
class ColorChangeListener(val editor: AlertStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // newValue must be a Color or the cast throws; returning true lets the preference keep the
        // new value.
        editor.notifyUpdate(editor.model.copy(alertParams = editor.model.alertParams.copy(defaultColor = newValue as Color)))
        return true
    }
}
