/*
 * Reacts to an order-book load result by posting an event on the chart view model. On success it
 * posts COMPLETED whatever the payload is, including null. On failure it posts the throwable
 * mapped with the current user and the Chart analytics screen.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics

class ChartResourceObserver(
    val viewModel: ChartViewModel
) : (Resource<OrderbookData?>) -> Unit {

    override fun invoke(resource: Resource<OrderbookData?>) {
        viewModel.let {
            when (resource) {
                is Success -> it.events.postValue(
                    ScriptEvent.COMPLETED
                )

                is Failure -> it.events.postValue(
                    resource.throwable.mapError(
                        it.userManager.currentUser(),
                        Analytics.Screen.Chart,
                        null,
                        null,
                    )
                )
            }
        }
    }
}
