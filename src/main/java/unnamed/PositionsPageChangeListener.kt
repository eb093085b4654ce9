/*
 * Ends the action mode in every child fragment of the positions screen that owns one when a page
 * is selected. Scroll events are ignored.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zalveria.android.feature.entity.presentation.PositionsAggregatorFragment
import com.zalveria.android.util.common.ActionModeOwner

class PositionsPageChangeListener(
    private val positionsFragment: PositionsAggregatorFragment,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        // While the fragment's restored flag is set, page selection leaves any active action modes
        // running.
        if (!positionsFragment.restored) {
            positionsFragment.childFragmentManager.fragments
                .filterIsInstance<ActionModeOwner>()
                .forEach { it.finishActionMode() }
        }
    }
}
