/*
 * Reducer that clears both order confirmation flags on a successfully loaded order model.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

data object OnPlaceOrderDismissed : ResourceReducer() {
    override fun update(current: Resource<OrderConstructorModel>): Next<OrderConstructorModel, Any?> {
        // Any resource that is not a success produces noChange.
        val model = current.takeIfSuccess() ?: return Next.noChange()
        return Next.next(
            Success(
                model.copy(
                    orderConfirmationRequired = false,
                    orderConfirmationInProgress = false,
                )
            )
        )
    }
}
