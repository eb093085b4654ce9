/*
 * Handles the clicks on the wallet setup purchase screen, and `type` picks the behaviour. Types 0
 * and any value other than 1 finish setup through the nearest host. Type 1 acts on the fragment's
 * current state: success launches the purchase flow with its data, failure shows the error, and
 * any other state marks the fragment as processing and shows its progress bar.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.wallet.setup.topup.presentation.WalletSetupPurchaseFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success

internal class WalletSetupClickListener(
    private val fragment: WalletSetupPurchaseFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                findHost(fragment)?.finishSetup()
                return
            }

            1 -> {
                val resource = fragment.state
                when (resource) {
                    is Success -> {
                        fragment.moonpayLauncher.launch(resource.data)
                    }

                    is Failure -> {
                        fragment.showError(resource.throwable)
                    }

                    else -> {
                        // When the state is neither success nor failure, the click only sets
                        // `isProcessing` and shows the progress bar.
                        fragment.isProcessing = true
                        fragment.getBinding().progress.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                findHost(fragment)?.finishSetup()
            }
        }
    }

    /**
     * Walks up the parent fragments and returns the first one that implements `WalletSetupHost`.
     * If none does, it falls back to the activity. It returns null when neither is a host, and the
     * click is then ignored.
     */
    private fun findHost(fragment: Fragment): WalletSetupHost? {
        var current: Fragment? = fragment.parentFragment
        while (current != null && current !is WalletSetupHost) {
            current = current.parentFragment
        }
        return (current as? WalletSetupHost) ?: fragment.activity as? WalletSetupHost
    }
}
