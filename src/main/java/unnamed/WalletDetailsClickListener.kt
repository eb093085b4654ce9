/*
 * Handles clicks on a wallet details screen, with action choosing what one listener instance does.
 * It opens the deposit or top-up screen, launches the unlock or lock-setup flow, opens a fixed web
 * page, or starts a transfer. The actions that depend on a wallet do nothing while the fragment's
 * walletId is null.
 */
package unnamed

import android.content.Intent
import android.view.View

import androidx.activity.result.launch

import com.zalveria.android.feature.wallet.deposit.presentation.DepositFundsActivity
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.topup.presentation.WalletTopUpActivity

class WalletDetailsClickListener(
    val fragment: WalletDetailsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // fragment.context may be null once the fragment is detached. The branches that call
            // requireContext throw in that state instead.
            0 -> {
                if (fragment.walletId != null) {
                    val intent = Intent(
                        fragment.context,
                        DepositFundsActivity::class.java
                    )
                    fragment.startActivity(intent)
                }
            }
            1 -> {
                // Reads the view model through its lazy holder; this fails if the holder is not a
                // Lazy.
                val value = (fragment.viewModelLazy as Lazy<*>).value as WalletDetailsViewModel
                // The lock state picks the launcher. A null launcher makes the safe call skip the
                // launch, with no fallback.
                if (value.lockSettings.isLockEnabled()) {
                    fragment.unlockLauncher?.launch()
                } else {
                    fragment.lockSetupLauncher?.launch()
                }
            }
            2 -> {
                CustomTabLauncher.openUrl(
                    fragment.requireContext(),
                    "https://wallet-app.example/blog/wallet-sunset"
                )
            }
            3 -> {
                if (fragment.walletId != null) {
                    val intent = Intent(
                        fragment.context,
                        WalletTopUpActivity::class.java
                    )
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // Every action other than 0–3, negative values included, starts a transfer for the
                // current wallet, passing null as the third argument.
                val uuid = fragment.walletId
                if (uuid != null) {
                    val context = fragment.requireContext()
                    WalletTransferStarter.start(context, uuid, null)
                }
            }
        }
    }
}
