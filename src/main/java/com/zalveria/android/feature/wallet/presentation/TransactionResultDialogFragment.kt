/*
 * Shows a transaction's result attributes in a bottom sheet that opens fully expanded. The model
 * comes from newInstance and is set into the adapter's items once, in onViewCreated. Signature
 * rows open the transaction in an explorer through an ExplorerLinkHandler backed by the parent
 * fragment's view model. Scrolling the list switches the sheet's dragging and the two dividers.
 * Any dismissal finishes the activity of the nearest TransferHost.
 */
package com.zalveria.android.feature.wallet.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.expand
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.recyclerview.ListItemBetweenDividerDecoration
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CustomTabLauncher
import unnamed.ExplorerLinkHandler
import unnamed.TransactionAttributesUiItem
import unnamed.TransactionItemAdapter
import unnamed.TransactionResultBinding
import unnamed.TransactionResultUiModel
import unnamed.TransferHost
import unnamed.WalletBalanceViewModel

class TransactionResultDialogFragment : TrackedBindingBottomSheetDialogFragment<TransactionResultBinding>() {

    /**
     * Expands the sheet fully whenever the base class passes in its dialog.
     */
    override fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expand()
    }

    /**
     * Declared var so newInstance can set it on a fresh instance before it is shown.
     */
    private var model: TransactionResultUiModel by RequiredArgument

    private val viewModel: WalletBalanceViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogList.isVisible = true
        val dialogList = binding.dialogList
        with(dialogList) {
            // The divider set leaves out positions 0 and 5.
            addItemDecoration(
                ListItemBetweenDividerDecoration(
                    requireContext(),
                    setOf(1, 2, 3, 4, 6),
                    dpToPx(24F, context).toInt()
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
        }

        val decimalFormatter = get<DecimalFormatter>()
        // A signature opens the transaction in an explorer (LambdaDispatcher8 case 8), in a custom tab.
        val linkHandler = ExplorerLinkHandler(viewModel)
        // The click callback casts its item to SignatureItem, so it expects to be called only for
        // signature rows.
        val transactionAdapter = TransactionItemAdapter({ item ->
            linkHandler.openTransactionInExplorer(requireContext(), (item as TransactionAttributesUiItem.SignatureItem).signature) { url ->
                CustomTabLauncher.openUrl(requireContext(), url as String)
            }
        }, decimalFormatter)
        val attributes = model.attributes
        // Clearing and refilling replaces the whole list, and the full change notice covers it
        // before the adapter is attached on the next line.
        transactionAdapter.items.clear()
        transactionAdapter.items.addAll(attributes)
        transactionAdapter.notifyDataSetChanged()
        dialogList.adapter = transactionAdapter

        // The sheet can only be dragged while the list is scrolled to the top, so a downward swipe
        // scrolls the list first. The dividers show while rows are hidden above or below the list
        // (DispatchingFunction3 case 4).
        dialogList.onScrollListener {
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = !dialogList.canScrollVertically(-1)
            // Example: at the top of a list taller than the sheet, canScrollVertically(-1) is
            // false, so the top divider is gone and the sheet can be dragged, while
            // canScrollVertically(1) is true and shows the bottom divider.
            binding.dividerTop.visibility = if (dialogList.canScrollVertically(-1)) View.VISIBLE else View.GONE
            binding.divider.visibility = if (dialogList.canScrollVertically(1)) View.VISIBLE else View.GONE
        }
        // Dismissing here also runs onDismiss, so closing the sheet ends the transfer activity.
        binding.close.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, whether from the close button or a swipe. The host it finds is
        // cast to WalletTransferFragment, and that fragment's activity is finished.
        super.onDismiss(dialog)
        // Nearest parent fragment implementing TransferHost, otherwise the activity
        var parent = parentFragment
        // Climbs parent fragments until one implements TransferHost. A null parent ends the climb,
        // and the activity is then tried.
        while (parent != null && parent !is TransferHost) {
            parent = parent.parentFragment
        }
        (parent as? TransferHost ?: activity as? TransferHost)
            ?.let { (it as WalletTransferFragment).activity?.finish() }
    }

    companion object {
        /**
         * The model is assigned before the fragment is attached, so it is ready when onViewCreated
         * reads it.
         */
        fun newInstance(model: TransactionResultUiModel): TransactionResultDialogFragment {
            return TransactionResultDialogFragment().apply { this.model = model }
        }
    }
}
