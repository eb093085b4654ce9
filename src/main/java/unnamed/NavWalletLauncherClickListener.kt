/*
 * Handles a click on the wallet intro screen by walking up the fragment's parent chain to the
 * nearest NavWalletFragment and launching one of its launchers: mode 0 uses firstLauncher, any
 * other mode uses secondLauncher. If no such ancestor exists, or the chosen launcher is null, the
 * click does nothing.
 */
package unnamed

import android.view.View
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.wallet.presentation.NavWalletFragment
import com.zalveria.android.feature.wallet.presentation.WalletIntroFragment

class NavWalletLauncherClickListener(
    @JvmField val target: WalletIntroFragment,
    @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                var parent: Fragment? = target.parentFragment
                // Stops at the first NavWalletFragment ancestor; if the chain runs out, parent
                // ends as null.
                while (parent != null && parent !is NavWalletFragment) {
                    parent = parent.parentFragment
                }
                if (parent !is NavWalletFragment) {
                    target.activity
                    parent = null
                }
                val navFragment = parent as NavWalletFragment?
                if (navFragment != null) {
                    val launcher = navFragment.firstLauncher
                    if (launcher != null) {
                        // Uses the androidx launch() extension, which starts the launcher without
                        // an input value.
                        launcher.launch()
                    }
                }
            }
            else -> {
                // Same ancestor lookup as mode 0, differing only in which launcher is taken.
                var resultToOutput: Fragment? = target.parentFragment
                while (resultToOutput != null && resultToOutput !is NavWalletFragment) {
                    resultToOutput = resultToOutput.parentFragment
                }
                if (resultToOutput !is NavWalletFragment) {
                    target.activity
                    resultToOutput = null
                }
                val parentRef = resultToOutput as NavWalletFragment?
                if (parentRef != null) {
                    val launcher = parentRef.secondLauncher
                    if (launcher != null) {
                        launcher.launch()
                    }
                }
            }
        }
    }
}
