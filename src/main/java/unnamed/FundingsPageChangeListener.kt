/*
 * When the user selects another ViewPager page, ends the action mode of every child fragment that
 * owns one; scroll callbacks are ignored.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.zalveria.android.feature.entity.presentation.FundingsAggregatorFragment
import com.zalveria.android.util.common.ActionModeOwner

class FundingsPageChangeListener(private val fragment: FundingsAggregatorFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        /*do nothing*/
    }

    override fun onPageSelected(position: Int) {
        // While the fragment reports restored, page selection leaves child action modes untouched.
        if(fragment.restored) return
        fragment.childFragmentManager.fragments.forEach { child ->
            (child as? ActionModeOwner)?.finishActionMode()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        /*do nothing*/
    }

}
