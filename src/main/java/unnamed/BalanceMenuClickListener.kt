/*
 * Sends a click on the balance row's popup to the handler for that action, with the row's model.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel

/** The balance row's popup (BalanceLongClickListener): transfer, close or merge the row's asset account. */
class BalanceMenuClickListener(
    private val onMergeClick: OnRowClickListener<BalanceUiModel>,
    private val balanceUiModel: BalanceUiModel,
    private val root: View,
    private val onTransferClick: OnErrorClickListener<BalanceUiModel>,
    private val onCloseClick: OnErrorClickListener<BalanceUiModel>,
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Each of the three known items is handled and returns true. Any other id returns false,
     * leaving the click unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_transfer -> onTransferClick(balanceUiModel)
            R.id.action_close_account -> onCloseClick(balanceUiModel)
            R.id.action_merge_accounts -> onMergeClick(balanceUiModel)
            else -> return false
        }
        return true
    }
}
