package unnamed

import android.view.View
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity

/**
 * Kind 0 moves to the next slide, and past the last one ends the slides and opens the onboarding
 * pages; any other kind moves one slide back.
 */
class IntroNavigationClickListener(
    val activity: IntroSlidesActivity,
    val binding: IntroSlidesBinding,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewPager = binding.viewPager
        when (kind) {
            0 -> {
                val count = viewPager.adapter?.itemCount ?: 0
                if (viewPager.currentItem + 1 < count) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                } else {
                    activity.finishIntro(startOnboarding = true)
                }
            }
            else -> {
                if (viewPager.currentItem != 0) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                }
            }
        }
    }
}
