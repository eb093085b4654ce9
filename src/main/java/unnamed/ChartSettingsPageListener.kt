/*
 * Reacts only to page selection, and the scrolling callbacks do nothing.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

import com.zalveria.android.feature.chart.settings.presentation.NavChartSettingsFragment
import com.zalveria.android.util.common.ActionModeOwner

/**
 * Finishes the action mode of the child fragments when another page is selected.
 */
class ChartSettingsPageListener(val fragment: NavChartSettingsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        //NoOp...
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //NoOp...
    }

    override fun onPageSelected(position: Int) {
        // Walks every fragment currently in the child manager, not only those of the page being
        // left, so each ActionModeOwner closes its action mode; the safe cast drops all other
        // fragments.
        fragment.childFragmentManager
            .fragments
            .asSequence()
            .mapNotNull { it as? ActionModeOwner }
            .forEach { it.finishActionMode() }
    }
}
