package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.util.toLiveData
import org.koin.core.component.inject

/**
 * The intro slides' state: the onboarding flags and the user as the app follows it, so a sign-in
 * made from the slides is seen when the signed-in user arrives.
 */
class OnboardingViewModel(
    val storage: OnboardingStorage,
    val userManager: UserManager,
) : BaseViewModel() {

    val events: LiveData<Resource<UserModel?>> = userManager.userResource.toLiveData()

    private val promoRepository: PromoRepository by inject()

    /** The promo sheet showed [promo]: it is due again only after its interval. */
    fun onPromoShown(promo: PromoModel) = promoRepository.markShown(promo.content.id)
}
