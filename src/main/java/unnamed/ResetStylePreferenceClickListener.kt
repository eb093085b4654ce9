package unnamed

import androidx.preference.Preference

class ResetStylePreferenceClickListener(val host: PositionStylePreferences) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(it: Preference): Boolean {
        host.resetStyle.invoke()
        // Returning true marks the click as handled.
        return true
    }
}
