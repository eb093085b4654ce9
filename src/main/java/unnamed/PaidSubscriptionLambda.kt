/*
 * One callback whose effect is picked by caseId, acting on a PaidSubscriptionFragment. Case 0
 * shows a sign-in-required dialog. Case 1 logs the start of a purchase and then opens the purchase
 * flow for a PlanState. Case 2 shows an error snackbar for a PurchaseFailure. Every other case
 * clears the fragment's snackbar field. The result is always Unit.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack

class PaidSubscriptionLambda(
    private val fragment: PaidSubscriptionFragment,
    private val caseId: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                DialogFactory.createMessageDialog(
                    fragment.requireActivity(),
                    R.string.signInRequiredForPurchaseProMessage,
                    null,
                ).show()
            }
            1 -> {
                // The argument must be a PlanState; any other type makes this cast throw.
                val planState = p1 as PlanState
                fragment.viewModel.analytics.onSubscriptionPurchaseInitiated(
                    planState.productDetails.productId,
                    planState.offerId,
                )
                fragment.purchaseFlow.placeSubscriptionPurchaseFlow(
                        fragment.requireActivity(),
                        planState.productDetails,
                        planState.offerToken,
                        planState.oldPurchaseToken,
                        planState.replacementMode
                )
            }
            2 -> {
                val failure = p1 as PurchaseFailure
                val text = failure.getString(fragment.requireContext())
                // A null snackbar counts as not shown, so a bar appears. While one is shown or
                // queued, a further failure is dropped rather than stacked.
                if (fragment.snackbar?.isShownOrQueued != true) {
                    // The attached callback resets fragment.snackbar to null, so that a later
                    // failure can show a new bar.
                    val bar = errorSnack(fragment.binding.content, text)
                        .callback { fragment.snackbar = null }
                    bar.show()
                    // Stored so that the check above sees this bar on the next failure.
                    fragment.snackbar = bar
                }
            }
            3 -> fragment.snackbar = null
            else -> {
                fragment.snackbar = null
            }
        }
        return Unit
    }
}
