/*
 * Preference click listener that runs the owner's resetStyle action and reports the click as
 * handled by returning true.
 */
package unnamed

import androidx.preference.Preference

class PreferenceClickListener2(val owner: PreferenceScreenController) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        owner.resetStyle.invoke()
        return true
    }
}
