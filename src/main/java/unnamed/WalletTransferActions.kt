/*
 * Forwards two-argument UI callbacks from the wallet transfer screen according to the action code.
 * Address and amount edits go to the view model with their input source, and a percent pick passes
 * a value and a percentage. Action 1 opens the asset-selection dialog. The arguments are cast per
 * branch, so a mismatched pair throws ClassCastException.
 */
package unnamed

import com.zalveria.android.feature.wallet.transfer.WalletTransferAssetSelectFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import java.math.BigDecimal

class WalletTransferActions(private val fragment: WalletTransferFragment, private val action: Int)
    : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        with(fragment) {
            when (action) {
                0 -> {
                    val address = first as String
                    val source = second as InputSource
                    viewModel.onAddressChanged(address, source)
                }
                1 -> {
                    val label = first as String
                    val options = second as List<*>
                    // The dialog is shown on the child fragment manager with no tag.
                    WalletTransferAssetSelectFragment.newInstance(label, options)
                        .show(childFragmentManager, null)
                }
                2 -> {
                    val amount = first as String
                    val source = second as InputSource
                    viewModel.onAmountChanged(amount, source)
                }
                else -> {
                    // Every action code other than 0, 1 or 2 falls through to this percent branch.
                    val value = first as BigDecimal
                    val percent = second as BigDecimal
                    viewModel.onPercentSelected(value, percent)
                }
            }
        }
    }
}
