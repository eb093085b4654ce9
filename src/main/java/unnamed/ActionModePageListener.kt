/*
 * Ends any action mode still open in the fragment's child fragments whenever the pager selects
 * another page; scroll callbacks do nothing.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.zalveria.android.feature.entity.presentation.TradesAggregatorFragment
import com.zalveria.android.util.common.ActionModeOwner

class ActionModePageListener(
    private val fragment: TradesAggregatorFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageSelected(position: Int) {
        // Skipped while the fragment reports restored, so a selection during restore keeps action
        // modes open.
        if (!fragment.restored) {
            fragment.childFragmentManager.fragments.forEach { (it as? ActionModeOwner)?.finishActionMode() }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
}
