package unnamed

import android.view.View
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity

/** Kind 10: the onboarding's skip button skips the shown page, as the page itself decides. */
class PagerButtonClickListener(
    val kind: Int,
    val activity: OnboardingActivity,
    val binding: OnboardingPagerHost,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            10 -> {
                // FragmentStateAdapter tags each page "f" + its item id, here its position.
                val page = activity.supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)
                (page as? FragmentRefresher)?.skip()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
