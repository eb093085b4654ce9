package unnamed

import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity

// Mode 0 handles a back press; any other mode receives the signed-in flag.
class IntroSlidesListener(
    val activity: IntroSlidesActivity,
    val mode: Int
): Function1<Any?, Unit> {
    override fun invoke(parameter: Any?) {
        when (mode) {
            0 -> {
                val viewPager = activity.viewPager
                activity.navigateBack(viewPager)
            }
            else -> {
                // The cast throws if this mode is ever invoked with a non-Boolean or null
                // parameter.
                val signedInDuringIntro = parameter as Boolean
                val storage = activity.introViewModel().onboardingStorage
                val kProperty = OnboardingStorage.delegatedProperties[0]
                // Writes through the storage's first delegated property, so the flag is persisted
                // before any state observation starts.
                storage.signedInDuringIntro.setValue(storage, kProperty, signedInDuringIntro)

                if (signedInDuringIntro) {
                    // Observes forever, so the observer stays registered regardless of the
                    // activity lifecycle.
                    activity.introViewModel().stateLiveData.observeForever(activity.stateObserver)
                }
            }
        }
    }
}
