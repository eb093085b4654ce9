package unnamed

import androidx.core.view.isInvisible
import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity

/**
 * Keeps the shown step in the onboarding storage, counted from the first of all steps (the pager
 * begins at [initialPage]), so an interrupted onboarding resumes there; back shows on every page but
 * the first.
 */
class OnboardingPageChangeCallback(
    val activity: OnboardingActivity,
    val initialPage: Int,
    val binding: OnboardingPagerHost,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.viewModel.storage.onboardingPagePersistent = initialPage + position
        binding.buttonBack.isInvisible = position == 0
    }
}
