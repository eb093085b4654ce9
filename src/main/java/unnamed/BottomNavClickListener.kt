/*
 * Turns a click on a bottom navigation item into an action picked by index i: the fragment's FAB
 * listeners, a support chat, or a hidden action after repeated taps.
 */
package unnamed

import android.view.View
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.support.SupportProvider

class BottomNavClickListener(val frag: BottomNavFragment, val i: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (i) {
            0 -> {
                // Index 0 forwards the same view to every listener in frag.fabClickListeners.
                frag.fabClickListeners.forEach {
                    it.onClick(view)
                }
            }
            1 -> {
                // SupportProvider is resolved from the fragment's Koin scope on every click.
                val provider: SupportProvider = frag.koinScope().get(SupportProvider::class, null, null)
                provider.startSupportChat(frag.requireActivity())
            }
            else -> {
                // Three taps within one second trigger the hidden action
                if (frag.restoredCount != 0 && System.currentTimeMillis() - frag.restoredTimestamp > 1000) {
                    // The window runs from the first tap, so a tap 1200 ms after it resets the
                    // count and is then counted as a new first tap.
                    frag.restoredCount = 0
                }
                if (++frag.restoredCount == 3) {
                    frag.viewLifecycleOwner.lifecycle.runHiddenAction(
                        frag.requireContext(),
                        frag.bottomNavLazy.value
                    )
                    frag.restoredCount = 0
                } else if (frag.restoredCount == 1) {
                    frag.restoredTimestamp = System.currentTimeMillis()
                }
            }
        }
    }
}
