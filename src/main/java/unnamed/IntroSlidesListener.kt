package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.R
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity

// Mode 0 handles a back press; any other mode receives the signed-in flag.
class IntroSlidesListener(
    val activity: IntroSlidesActivity,
    val mode: Int
): Function1<Any?, Unit> {
    override fun invoke(parameter: Any?) {
        when (mode) {
            0 -> {
                // Back goes to the previous slide, if any.
                val viewPager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
                if (viewPager.currentItem != 0) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                }
            }
            else -> {
                // The cast throws if this mode is ever invoked with a non-Boolean or null
                // parameter.
                val signedInDuringIntro = parameter as Boolean
                val storage = activity.viewModel.storage
                // The flag is persisted before any state observation starts.
                storage.signedInDuringIntro = signedInDuringIntro

                if (signedInDuringIntro) {
                    // Observes forever, so the observer stays registered regardless of the
                    // activity lifecycle.
                    activity.viewModel.events.observeForever(activity.observer)
                }
            }
        }
    }
}
