package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.util.toLiveData

/**
 * The intro slides' state: the onboarding flags and the user as the app follows it, so a sign-in
 * made from the slides is seen when the signed-in user arrives.
 */
class OnboardingViewModel(
    val storage: OnboardingStorage,
    val userManager: UserManager,
) : BaseViewModel() {

    val events: LiveData<Resource<UserModel?>> = userManager.userResource.toLiveData()
}
