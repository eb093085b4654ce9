/*
 * Ends any action mode held by child fragments when the user selects another page, unless the
 * fragment has a pending page index set; scroll callbacks are ignored.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.util.common.ActionModeOwner

class AccountDetailsPageListener(val fragment: AccountDetailsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (fragment.pendingPageIndex == null) {
            // Inside the lambda, fragment shadows the property and means each child fragment.
            fragment.childFragmentManager.fragments.forEach { fragment ->
                (fragment as? ActionModeOwner)?.finishActionMode()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
