package unnamed

import android.content.Intent
import android.widget.CompoundButton
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment
import com.zalveria.android.feature.user.profile.presentation.REQUEST_2FA_ENABLE
import com.zalveria.android.feature.user.totp.presentation.TotpDisableActivity
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity

/**
 * The profile's two-factor switch (BranchingFunction1 case 3 sets it, kind 14): turned on it opens
 * the set-up, turned off the disable screen; either answers ProfileFragment.onActivityResult, which
 * puts the switch back unless the screen ended with RESULT_OK.
 */
internal class ProfileCheckedChangeListener(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    @Suppress("DEPRECATION")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            14 -> {
                val screen = if (isChecked) TotpSetupActivity::class.java else TotpDisableActivity::class.java
                fragment.startActivityForResult(Intent(fragment.requireContext(), screen), REQUEST_2FA_ENABLE)
            }
        }
    }
}
