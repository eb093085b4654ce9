/*
 * Opens a blockchain explorer link for the caller. It reads the current explorer selection from
 * the view model. If a preferred explorer ID is stored, that explorer is mapped to a link and
 * handed to the action. Otherwise the user picks from a single-choice dialog, and a checked "don't
 * show" box saves the pick through setExplorerId so later calls skip the dialog.
 * openTransactionInExplorer is the same flow with a mapper built from a transaction ID.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.data.repository.model.BlockchainExplorer

class ExplorerLinkHandler(val viewModel: WalletBalanceViewModel) {
    fun openExplorer(context: Context, action: Function1<Any?, Unit>, linkMapper: Function1<BlockchainExplorer, Any?>) {
        // With no selection loaded yet, the call returns without running the action or showing a
        // dialog.
        val model = viewModel.explorers.value ?: return
        if (model.explorerId.isNotEmpty()) {
            // If the stored ID matches no explorer, findExplorer yields null and nothing happens;
            // the dialog is not shown as a fallback.
            model.findExplorer(model.explorerId)?.let { action(linkMapper(it)) }
        } else {
            showExplorerChooser(context, model, action, linkMapper)
        }
    }

    fun openTransactionInExplorer(context: Context, txId: String, onSelect: Function1<Any?, Unit>) {
        openExplorer(context, onSelect, TransactionLinkMapper(txId, 17))
    }

    private fun showExplorerChooser(
        context: Context,
        currentSelection: ExplorerSelection,
        action: Function1<Any?, Unit>,
        linkMapper: Function1<BlockchainExplorer, Any?>
    ) {
        // explorers must be non-empty, since index 0 is read to preselect the first entry.
        val explorers = currentSelection.explorers
        var doNotShowExplorerChooserACheckbox = false

        // The first explorer is preselected
        var selectedId = explorers[0].id

        val dialogMessage = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_dont_show_this_message, null, false)
        dialogMessage.findViewById<CheckBox>(R.id.do_not_show_this_message)
            ?.setOnCheckedChangeListener { _, checked -> doNotShowExplorerChooserACheckbox = checked }

        // Checked index 0 matches the initial selectedId. Tapping an item only updates selectedId,
        // and Cancel leaves everything unchanged.
        AlertDialog.Builder(context)
            .setSingleChoiceItems(
                explorers.map { it.name }.toTypedArray(),
                0,
            ) { _, which -> selectedId = explorers[which].id }
            .setView(dialogMessage)
            .setTitle(R.string.preferences_title_solana_explorer)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.open) { _, _ ->
                // The chosen explorer opens the link; with the checkbox it is kept for later links.
                val explorer = currentSelection.findExplorer(selectedId) ?: return@setPositiveButton
                if (doNotShowExplorerChooserACheckbox) viewModel.setExplorerId(explorer.id)
                action(linkMapper(explorer))
            }
            .show()
    }
}
