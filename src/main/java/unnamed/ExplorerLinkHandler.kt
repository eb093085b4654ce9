package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.data.repository.model.BlockchainExplorer

class ExplorerLinkHandler(val viewModel: WalletBalanceViewModel) {
    fun openExplorer(context: Context, action: Function1<Any?, Unit>, linkMapper: Function1<BlockchainExplorer, Any?>) {
        // Nothing happens until balance data holding explorer info has loaded.
        val model = (viewModel.balance.value as ExplorerSelection?) ?: return
        // A stored explorer id skips the chooser; if that id no longer matches an explorer, no
        // action is taken.
        if (model.explorerId.isNotEmpty()) {
            model.findExplorer(model.explorerId)?.let { action(linkMapper(it)) }
        } else {
            showExplorerChooser(context, model, action, linkMapper)
        }
    }

    fun openTransactionInExplorer(context: Context, txId: String, onSelect: Function1<Any?, Unit>) {
        openExplorer(context, onSelect, TransactionLinkMapper(txId, 17))
    }

    /**
     * Shows a single-choice dialog; the positive button applies the choice and can remember it via
     * the checkbox.
     */
    private fun showExplorerChooser(
        context: Context,
        currentSelection: ExplorerSelection,
        action: Function1<Any?, Unit>,
        linkMapper: Function1<BlockchainExplorer, Any?>
    ) {
        val explorers = currentSelection.explorers
        val doNotShowExplorerChooserACheckbox = BooleanArgFunction(0)

        // The first explorer is preselected
        val explorerList = AreaShapeList(0).apply { selectedId = explorers[0].id }

        val dialogMessage = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_dont_show_this_message, null, false)
        dialogMessage.findViewById<CheckBox>(R.id.do_not_show_this_message)
            .setOnCheckedChangeListener(BackPressCallback(doNotShowExplorerChooserACheckbox, 15))

        AlertDialog.Builder(context)
            .setSingleChoiceItems(
                explorers.map { it.name }.toTypedArray(),
                0,
                DialogClickListener(17, explorerList, explorers)
            )
            .setView(dialogMessage)
            .setTitle(R.string.preferences_title_solana_explorer)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.open,
                ExplorerSelectListener(DispatchingLambda(currentSelection, action, linkMapper, this, 3), explorerList, doNotShowExplorerChooserACheckbox, 3)
            )
            .show()
    }
}
