package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment

/** A tap on the profile's two-factor row (BranchingFunction1 case 3 sets it, kind 6) toggles its switch. */
internal class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            6 -> fragment.twoFactorPreference?.switchView?.toggle()
        }
        return true
    }
}
