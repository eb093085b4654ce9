/*
 * Function object whose branch picks one of two handlers for a wallet top-up fragment. Branch 0
 * stores each Resource update and acts only while the fragment is processing: on success it hides
 * the progress bar and launches payment, and on failure it shows the error. Any other branch
 * passes a non-null payment result to the shared view model and finishes the activity.
 */
package unnamed

import android.view.View

import com.zalveria.android.feature.wallet.setup.topup.presentation.WalletSetupPurchaseFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class WalletSetupObserver(
    val fragment: WalletSetupPurchaseFragment,
    val branch: Int
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any = when (branch) {
        0 -> {
            val resource = it as Resource<*>
            fragment.state = resource
            if (resource is Success) {
                val data = resource.data
                // The flag is cleared before launching, so a later Success does not launch a
                // second time.
                if (fragment.isProcessing) {
                    fragment.isProcessing = false
                    fragment.binding.progress.visibility = View.INVISIBLE
                    fragment.moonpayLauncher.launch(data)
                }
            } else if (resource is Failure && fragment.isProcessing) {
                val error = resource.throwable
                fragment.showError(error)
                fragment.isProcessing = false
                fragment.binding.progress.visibility = View.INVISIBLE
            }
            Unit
        }

        else -> {
            val result = it as MoonpayPaymentResult?
            if (result != null) {
                val vm = fragment.sharedViewModelLazy.value
                vm.handleTransactionStatus(result)
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            Unit
        }
    }
}
