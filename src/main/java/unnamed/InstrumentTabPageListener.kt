package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.util.common.ActionModeOwner

/**
 * Finishes any open action mode when the user swipes to another page, so a selection made on one
 * tab does not carry over to the next.
 */
class InstrumentTabPageListener(
    val activity: InstrumentTabActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * When a page is selected, action mode if any will be finished.
     */
    override fun onPageSelected(position: Int) {
        // Only fragments held directly by the activity manager are checked; child fragments are
        // not visited.
        val fragments = activity.supportFragmentManager.fragments
        fragments.forEach { fragment ->
            // resetting action mode if currently is in action mode
            (fragment as? ActionModeOwner)?.finishActionMode()
        }
    }

}
