package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The onboarding sign-up page's benefit rows (SignUpBenefitItem). The benefits are the onboarding
 * content of the content server (OnboardingContentDto), which the tree has no client for, as for
 * the promos (ContentStartModules): the list stays empty.
 */
class ThemeSettingsViewModel : BaseViewModel() {
    val items: LiveData<List<Any>> = MutableLiveData(emptyList())
}
