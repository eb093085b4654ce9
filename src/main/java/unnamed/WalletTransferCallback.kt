package unnamed

import com.zalveria.android.feature.account.select.AccountSelectDialogFragment
import com.zalveria.android.feature.account.select.model.AccountSelectUiModel
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import java.util.UUID

/**
 * One Function0 stands in for several fragment lambdas; callbackId picks which body runs, and
 * every branch except 0 returns Unit.
 */
class WalletTransferCallback(private val fragment: WalletTransferFragment, private val callbackId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (callbackId) {
            // Parameters for the screen's view model
            0 -> {
                val walletId: UUID = fragment.walletId
                return ViewModelParameters.of(walletId, fragment.walletName, fragment.currencyCode)
            }
            // Start a scan and deliver its result to the fragment
            1 -> {
                // The scan result is routed back through the fragment rather than handled here.
                fragment.scanHelper.scan { result -> fragment.onScanResult(result) }
            }
            // Let the user pick one of the available accounts
            else -> {
                // A null or empty account list opens no dialog, so the picker never shows with
                // nothing to choose.
                val accounts = fragment.accountList?.takeIf { it.isNotEmpty() }
                if (accounts != null) {
                    AccountSelectDialogFragment.newInstance(AccountSelectUiModel(accounts))
                        .show(fragment.childFragmentManager, null)
                }
            }
        }
        return Unit
    }
}
