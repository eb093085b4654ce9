package unnamed

import android.content.Context
import android.content.Intent

/**
 * The transaction list's row actions: share the transaction's link in the chain explorer, or open
 * it (TransactionListObserver cases 2 and 3). The link is the explorer's txUrl with the
 * transaction's id (StringArgFunction case 17, TransactionLinkMapper). The explorer is the kept one, or
 * the one chosen in ExplorerLinkHandler's chooser; before the explorers have loaded nothing happens.
 */
class ItemClickHandler(viewModel: WalletBalanceViewModel) {

    private val explorerLinkHandler = ExplorerLinkHandler(viewModel)

    fun onExplorerLinkClick(item: TransactionModel, context: Context) {
        explorerLinkHandler.openTransactionInExplorer(context, item.id) { url ->
            context.startActivity(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url as String).setType("text/plain"))
        }
    }

    fun onTransactionClick(item: TransactionModel, context: Context) {
        explorerLinkHandler.openTransactionInExplorer(context, item.id) { url -> CustomTabLauncher.openUrl(context, url as String) }
    }
}
