package unnamed

import androidx.core.view.isInvisible
import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity

/**
 * Shows the back button on every slide but the first.
 */
class IntroPageChangeCallback(
    val binding: IntroSlidesBinding,
    val activity: IntroSlidesActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.buttonBack.isInvisible = position == 0
    }
}
