package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity

/**
 * The onboarding pager's tabs are page dots: they show the step and, as the pager takes no swipes,
 * take no taps either.
 */
class OnboardingTabConfiguration(
    val kind: Int,
    val activity: OnboardingActivity,
    val binding: OnboardingPagerHost,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }
}
