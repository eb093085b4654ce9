package unnamed

import android.view.View
import com.zalveria.android.feature.backgroundrestrictions.presentation.BackgroundRestrictionsFragment

/** The guide's button: the device maker's full page on dontkillmyapp.com, as the forms' "learn more" opens it. */
class BackgroundRestrictionsClickListener(private val fragment: BackgroundRestrictionsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        CustomTabLauncher.openUrl(fragment.requireContext(), DontKillMyAppLinks.dontKillMyAppUrl())
    }
}
