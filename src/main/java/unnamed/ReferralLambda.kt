/*
 * Index 0 ignores the user model except for a type check and refreshes the lazily resolved request
 * service. Any other index logs the throwable and posts a Failure to referralData.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure

class ReferralLambda(
    val viewModel: ReferralViewModel,
    val _index: Int,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (_index) {
            0 -> {
                p0 as UserModel
                // Throws ClassCastException if the lazy value is not a RequestService.
                return (viewModel.lazyService.value as RequestService).refresh()
            }

            else -> {
                val error = p0 as Throwable
                Logger5.e(error, "Unexpected error in referral data stream")
                viewModel.referralData.postValue(Failure(p0))
                return Unit
            }
        }

    }
}
