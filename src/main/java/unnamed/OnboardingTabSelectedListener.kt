package unnamed

import com.google.android.material.tabs.TabLayout
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity

/** The page dots only follow the pager (TabLayoutMediator moves it): a selection needs nothing more. */
class OnboardingTabSelectedListener(val activity: OnboardingActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
