package unnamed

import android.widget.PopupMenu
import com.zalveria.android.R

/**
 * The row's "more" menu: share the transaction's link, or open it in the chain explorer
 * ([explorerName], when one is known).
 */
fun TransactionViewHolder.showMoreMenu(
    binding: TransactionItemBinding,
    transaction: TransactionModel,
    explorerName: String,
    onShareClicked: (TransactionModel) -> Unit,
    onOpenClicked: (TransactionModel) -> Unit,
) {
    val menu = PopupMenu(binding.more.context, binding.more)
    val share = menu.menu.add(R.string.share)
    val open = menu.menu.add(
        if (explorerName.isEmpty()) binding.root.context.getString(R.string.open_in_chain_explorer)
        else "${binding.root.context.getString(R.string.open)} $explorerName"
    )
    menu.setOnMenuItemClickListener { item ->
        when (item) {
            share -> onShareClicked(transaction)
            open -> onOpenClicked(transaction)
        }
        true
    }
    menu.show()
}
