package unnamed

import com.google.android.material.tabs.TabLayout
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity

/** Keeps the instrument screen's current page as the user picks tabs. */
class TabSelectedListener(val activity: InstrumentTabActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.currentPage = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
