/*
 * Handles two demo order form buttons by kind. Any non-zero kind opens the add-account screen for
 * the holder's exchange. Kind 0 posts a limit-order restriction check built from the user status
 * and the form state's amount and price scales.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormDemoFragment
import com.zalveria.android.util.analytics.Analytics

class OrderFormClickListener(
    val fragment: OrderFormDemoFragment,
    val holder: OrderFormUiModel,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            // context is null once the fragment is detached, and the tap is then ignored.
            fragment.context?.let { context ->
                context.startActivity(AddAccountActivity.createIntent(context, holder.exchangeId))
            }
        } else {
            val restrictionValidationConsumer = fragment.restrictionValidationConsumer
            // Unchecked cast: holder.state must be an OrderFormState or the click throws
            // ClassCastException.
            val state = holder.state as OrderFormState

            // The precisions passed along are the form's current amount and price scales, with the
            // third flag fixed to false.
            val allowedPrecisions = AllowedOrderMetrics(state.amountScale, state.priceScale, false)

            restrictionValidationConsumer.postValidation(
                RestrictionRequest(
                    state.userStatus,
                    allowedPrecisions,
                    Analytics.Screen.PlaceOrderDemo,
                    RestrictionType.Limit
                )
            ) {}
        }
    }
}
