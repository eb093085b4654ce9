/*
 * Bottom sheet that shows a wallet signing request and reports the user's answer through the base
 * activity. The model, passed in the arguments by newInstance, supplies the title, the attribute
 * rows and the id attached to each outcome. Approve dispatches ConfirmationOutcome, while the
 * Cancel button and a system cancel both dispatch Declined. Each button then dismisses the sheet.
 * An emission of the user stream closes the sheet with no outcome.
 */
package com.zalveria.android.feature.wallet.signing.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.expand
import com.zalveria.android.util.extensions.requireBaseActivity
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemBetweenDividerDecoration
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ConfirmationOutcome
import unnamed.Declined
import unnamed.TransactionApprovalBinding
import unnamed.TransactionItemAdapter
import unnamed.UserStreamViewModel
import unnamed.WalletTransactionSigningUiModel
import unnamed.TransactionAttributesUiItem

class TransactionApprovalDialogFragment :
    TrackedBindingBottomSheetDialogFragment<TransactionApprovalBinding>() {

    /**
     * Read through RequiredArgument; newInstance stores it under the key "model", which matches
     * this property's name.
     */
    val model: WalletTransactionSigningUiModel by RequiredArgument

    private val viewModel by viewModel<UserStreamViewModel>()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or other system cancel lands here, so leaving the sheet that way still
        // declines the request.
        handleCancelAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.message.text = model.title
        with(binding.dialogList) {
            isVisible = true
            addItemDecoration(
                ListItemBetweenDividerDecoration(
                    requireContext(),
                    setOf(1, 2, 3, 4, 6),
                    dpToPx(24f, context).toInt()
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TransactionItemAdapter({}, decimalFormatter = get<DecimalFormatter>()).apply {
                // Only TransactionAttributesUiItem entries are listed; attributes of any other
                // type are dropped.
                items.addAll(model.attributes.filterIsInstance<TransactionAttributesUiItem>())
            }
            onScrollListener { binding.divider.isVisible = it > 0 }
        }

        binding.approve.setOnClickListener {
            requireBaseActivity().dispatchUserAction(
                ConfirmationOutcome(model.id)
            )
            // Dismissing does not call onCancel, so an approval is never followed by a Declined.
            dismissAllowingStateLoss()
        }

        binding.cancel.setOnClickListener {
            handleCancelAction()
            // handleCancelAction runs first because dismiss skips onCancel; this way Declined is
            // sent exactly once.
            dismissAllowingStateLoss()
        }
        // A change of user dismisses the dialog without delivering any outcome for the request.
        viewModel.stream.observe(
            viewLifecycleOwner,
            Observer {
                dismissAllowingStateLoss()
            }
        )
    }

    override fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expand()
        // Outside taps no longer cancel the sheet, so they send no Declined.
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Cancelling a signing request reports it declined.
     */
    fun handleCancelAction() {
        requireBaseActivity().dispatchUserAction(
            Declined(model.id)
        )
    }

    companion object {
        fun newInstance(model: WalletTransactionSigningUiModel) = TransactionApprovalDialogFragment()
            .apply { arguments = bundleOf("model" to model) }
    }
}
