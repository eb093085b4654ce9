package unnamed

import android.view.View
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity

/**
 * Kind 0 skips the slides to the onboarding pages; any other kind opens sign-in, whose result
 * comes back to the slides.
 */
class IntroActionClickListener(val activity: IntroSlidesActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finishIntro(startOnboarding = true)
            else -> activity.resultLauncher.launch(Unit)
        }
    }
}
