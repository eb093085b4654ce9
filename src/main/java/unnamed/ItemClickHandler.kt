package unnamed

import android.content.Context
import android.content.Intent
import com.zalveria.android.data.repository.model.BlockchainExplorer

/**
 * The transaction list's row actions: share the transaction's link in the chain explorer, or open
 * it (TransactionListObserver cases 2 and 3). The link is the explorer's txUrl with the
 * transaction's id (StringArgFunction case 17). The explorers come with the wallet's balance
 * data (ExplorerLinkHandler); until the build has them, no explorer is known and, as there, nothing
 * happens.
 */
class ItemClickHandler(viewModel: WalletBalanceViewModel) {

    private val explorer: BlockchainExplorer? = null

    fun onExplorerLinkClick(item: TransactionModel, context: Context) {
        val url = link(item) ?: return
        context.startActivity(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url).setType("text/plain"))
    }

    fun onTransactionClick(item: TransactionModel, context: Context) {
        val url = link(item) ?: return
        CustomTabLauncher.openUrl(context, url)
    }

    private fun link(item: TransactionModel): String? = explorer?.txUrl?.replace("{tx}", item.id)
}
