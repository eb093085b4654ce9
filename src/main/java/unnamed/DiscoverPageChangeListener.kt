package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.feature.discover.DiscoverFragment

/**
 * Follows the discover tab's pages: the page shown is remembered, and a page that logs its own
 * screen view (a coin list, with its group) logs it when it is selected.
 */
class DiscoverPageChangeListener(val fragment: DiscoverFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.selectedTabIndex = position
        // ViewPager2's adapter tags each page "f" + its item id, which is its position here.
        (fragment.childFragmentManager.findFragmentByTag("f$position") as? ScreenTrackable)?.trackScreenViewed()
    }
}
