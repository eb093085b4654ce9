package unnamed

import androidx.lifecycle.Observer
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

/**
 * After a sign-in made from the intro slides, the signed-in user ends the slides and opens the
 * onboarding pages.
 */
class IntroEventsObserver(val activity: IntroSlidesActivity) : Observer<Resource<UserModel?>> {
    override fun onChanged(value: Resource<UserModel?>) {
        if (value is Success && value.data != null) {
            activity.finishIntro(startOnboarding = true)
        }
    }
}
