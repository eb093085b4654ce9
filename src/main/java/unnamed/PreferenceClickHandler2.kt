/*
 * Runs the owner's resetStyle action and returns true so the click counts as handled.
 */
package unnamed

import androidx.preference.Preference

class PreferenceClickHandler2(@JvmField val owner: ChartSettingsBinder) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        owner.resetStyle.invoke()
        return true
    }
}
