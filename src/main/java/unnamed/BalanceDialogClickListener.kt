/*
 * Handles a dialog button press for one balance on the balance details screen and hands it to the
 * fragment's view model. Action 0 hides the token, and any other action value withdraws the
 * balance from the exchange. The pressed button index is ignored.
 */
package unnamed

import android.content.DialogInterface
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.feature.account.details.presentation.model.BalanceDetailsUiModel

class BalanceDialogClickListener(
    val fragment: BalanceDetailsFragment,
    val balance: BalanceDetailsUiModel.WalletUiModel.BalanceUiModel,
    val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment) {
            // The qualified receiver makes sure the listener's balance is used here, not any
            // member with the same name inside the fragment scope.
            val balance: BalanceDetailsUiModel.WalletUiModel.BalanceUiModel = this@BalanceDialogClickListener.balance
            when (action) {
                0 -> {
                    viewModel.setTokenHidden(balance.assetId, balance.balanceId, true)
                }
                else -> {
                    viewModel.withdrawFromExchange(balance)
                }
            }
        }
    }
}
