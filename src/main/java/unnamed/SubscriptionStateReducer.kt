/*
 * Reducer that emits a feedback effect about the subscription for a loaded user and leaves the
 * model unchanged; any other resource state gives no change.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.takeIfSuccess

object SubscriptionStateReducer : Mutation() {

    override fun update(
        current: Resource<UserModel>
    ): Next<Resource<UserModel>, UserEffect> {
        val user = current.takeIfSuccess()
        return if (user != null) {
            val subsPurchase = user.purchases.find { it.type == ProductType.Subs }
            val provider = subsPurchase?.provider
            // A subscription purchase with a provider gives DeleteWarning for that provider; no
            // subscription, or one without a provider, gives DeleteConfirmation.
            val effect = if (provider != null) DeleteWarning(provider) else DeleteConfirmation
            Next.dispatch(setOf(FeedbackEffect2(effect)))
        } else {
            Next.noChange()
        }
    }
}
