package unnamed

import com.zalveria.android.feature.onboarding.data.OnboardingStorage

/** The onboarding pager's state: the onboarding flags and the pages' shared instruments. */
class OnboardingFlowViewModel(
    val storage: OnboardingStorage,
    val repository: OnboardingFlowState,
) : BaseViewModel()
