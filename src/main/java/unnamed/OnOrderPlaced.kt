/*
 * Mobius update for successfully loaded state: it switches the price update method to ONLY_CHANGE
 * and clears placeOrderResult. Any other resource yields Next.noChange().
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

data object OnOrderPlaced : FormUpdateEvent() {
    override fun update(current: Resource<DataLoadedState>): Next {
        val dataLoadedState = current.takeIfSuccess() ?: return Next.noChange()
        return Next.next(
            Success(
                dataLoadedState.copy(
                    form = dataLoadedState.form.transform {
                        // Only updateFrequency changes; the other price fields are kept as they
                        // are.
                        copy(price = price.copy(updateFrequency = UpdateMethod.ONLY_CHANGE))
                    },
                    placeOrderResult = None,
                )
            )
        )
    }
}
