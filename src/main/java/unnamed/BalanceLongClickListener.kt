/*
 * Shows a popup menu anchored to a balance row's root view when the row is long-pressed. The menu
 * is inflated from the asset popup resource and given icons. Item clicks go to a
 * BalanceMenuClickListener that carries the same model, root and transfer, close and merge
 * callbacks.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel
import com.zalveria.android.util.extensions.setupIcons

class BalanceLongClickListener(
    private val viewHolder: BalanceViewHolder,
    private val balanceUiModel: BalanceUiModel,
    private val onTransferClick: OnErrorClickListener<BalanceUiModel>,
    private val onCloseClick: OnErrorClickListener<BalanceUiModel>,
    private val onMergeClick: OnRowClickListener<BalanceUiModel>,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val root = viewHolder.binding.root
        PopupMenu(root.context, root).apply {
            menuInflater.inflate(R.menu.menu_asset_popup, menu)
            setupIcons(root.context)
            // The transfer, close-account and merge items are all hidden, so only other items from
            // the menu resource stay visible.
            menu.findItem(R.id.action_transfer).isVisible = false
            menu.findItem(R.id.action_close_account).isVisible = false
            menu.findItem(R.id.action_merge_accounts).isVisible = false
            setOnMenuItemClickListener(
                BalanceMenuClickListener(
                    onMergeClick = onMergeClick,
                    balanceUiModel = balanceUiModel,
                    root = root,
                    onTransferClick = onTransferClick,
                    onCloseClick = onCloseClick,
                ),
            )
        }
            .show()

        // Returning true consumes the long press, so no ordinary click is dispatched for it as
        // well.
        return true
    }
}
