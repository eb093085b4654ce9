package unnamed

import android.view.View
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity
import com.zalveria.android.util.extensions.setCurrentItem

class IntroSlidesNavListener(
    val activity: IntroSlidesActivity,
    val viewBinding: IntroSlidesBinding,
    val slideMode: Int
) : View.OnClickListener {

    // Mode 0 moves to the next slide (finishing after the last one), any other mode moves back
    override fun onClick(view: View) = with(viewBinding) {
        when (slideMode) {
            0 -> {
                val nextSlide = viewPager.currentItem + 1
                val itemCount = requireNotNull(viewPager.adapter).itemCount
                if (nextSlide == itemCount) {
                    activity.finishIntro(activity.isInitial)
                } else {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, 250L)
                }
            }
            else -> {
                // Going back stops at the first slide; on item 0 nothing happens.
                if (viewPager.currentItem != 0) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1, 250L)
                }
            }
        }
    }
}
