/*
 * Copies the alert model with the switch's new showNote value and passes the copy to the editor's
 * notifyUpdate.
 */
package unnamed

import androidx.preference.Preference

/** The Alerts page's note switch. */
class ShowNoteChangeListener(val editor: AlertStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        editor.notifyUpdate(editor.model.copy(alertParams = editor.model.alertParams.copy(showNote = newValue as Boolean)))
        // Returning true lets the switch keep its new state.
        return true
    }
}
