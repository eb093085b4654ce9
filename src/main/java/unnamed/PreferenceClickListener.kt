package unnamed

import androidx.preference.Preference

/** The Alerts page's reset row. */
class PreferenceClickListener(val editor: AlertStylePreferences) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        editor.resetStyle()
        return true
    }
}
