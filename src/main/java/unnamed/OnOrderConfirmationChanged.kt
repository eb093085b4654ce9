/*
 * Sets whether an order needs confirmation on a loaded form state and asks for an
 * OrderConfirmationEffect that carries the same flag.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

data class OnOrderConfirmationChanged(
    val orderConfirmationRequired: Boolean
) : FormUpdateEvent() {

    override fun update(current: Resource<OrderFormLoopState, OrderFormLoopError>): Next<OrderFormLoopState, OrderFormLoopError, OrderFormLoopEffect> {
        // A null result from takeIfSuccess ends the update with Next.noChange, so no effect is
        // emitted.
        val loadedState = current.takeIfSuccess() as DataLoadedState? ?: return Next.noChange()
        // The state copy and the effect both take the event's flag, so the two always agree.
        return Next.next(
            Success(
                loadedState.copy(
                    orderConfirmationRequired = orderConfirmationRequired
                )
            ),
            setOf(OrderConfirmationEffect(orderConfirmationRequired))
        )
    }
}
