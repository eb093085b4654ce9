/*
 * Turns a change of the bold switch into a copy of the presenter's model with alertParams.bold
 * replaced, passes it to notifyUpdate and always accepts the new value.
 */
package unnamed

import androidx.preference.Preference

class BoldChangeListener(private val presenter : AlertStylePreferences) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Throws ClassCastException if the preference reports anything other than a Boolean.
        val bold = newValue as Boolean
        presenter.notifyUpdate(
                presenter.run {
                    model.copy(alertParams = model.alertParams.copy(bold = bold))
                })
        return true
    }
}
