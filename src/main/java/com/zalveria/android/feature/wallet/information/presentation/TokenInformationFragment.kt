/*
 * Shows a bottom sheet that lists one wallet balance's token details: asset, name, verification
 * status, asset id and account id. The balance is read from the fragment arguments that
 * newInstance stores, and the view model is shared with the parent fragment. onCreate builds the
 * ExplorerLinkHandler from that view model, and the click listeners set up in onViewCreated call
 * it through the adapter field. A balance with no verification status closes the sheet before any
 * row is built.
 */
package com.zalveria.android.feature.wallet.information.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.account.details.presentation.model.BalanceDetailsUiModel
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.recyclerview.ListItemBetweenDividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ExplorerLinkHandler
import unnamed.GroupDialogBinding
import unnamed.MultiTypeAdapter
import unnamed.TokenInfoIdItem
import unnamed.TokenInfoItem
import unnamed.TokenInfoRowBinding
import unnamed.TokenInfoStatusItem
import unnamed.TokenInfoTextBinding
import unnamed.TokenInfoTextItem
import unnamed.TokenStatusRowBinding
import unnamed.WalletBalanceViewModel

class TokenInformationFragment : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    /**
     * Set in onCreate, which runs before onViewCreated, so the handler exists by the time any row
     * can be clicked.
     */
    private var adapter: ExplorerLinkHandler? = null

    private val balance: BalanceDetailsUiModel.WalletUiModel.BalanceUiModel by RequiredArgument

    /**
     * requireParentFragment scopes the view model to the parent fragment, so this sheet must be
     * shown as a child fragment and shares the parent's instance.
     */
    private val viewModel: WalletBalanceViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ExplorerLinkHandler(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val status = balance.verification
        // The status row needs a non-null status for its message, so without one the sheet
        // dismisses itself, and the return skips building the list.
        if (status == null) {
            dismiss()
            return
        }
        binding.dialogTitle.text = balance.asset
        binding.dialogTitle.isVisible = true

        val dialogList = binding.dialogList
        // The rows keep a fixed order at positions 0 to 4: asset, name, status, asset id and
        // account.
        val items = listOf(
            TokenInfoTextItem(getString(R.string.token_information_asset), balance.asset),
            TokenInfoTextItem(getString(R.string.token_information_name), balance.description),
            TokenInfoStatusItem(getString(R.string.token_information_status), getString(status.messageRes), status),
            TokenInfoIdItem(getString(R.string.token_information_id), balance.assetId),
            TokenInfoItem(getString(R.string.token_information_account), balance.balanceId)
        )
        val listAdapter = MultiTypeAdapter(items).apply {
            map<TokenInfoTextItem, TokenInfoTextBinding> {
                onCreate {
                    // Runs once per created row, not on every bind, so the value text stays
                    // selectable and can be copied.
                    value.setTextIsSelectable(true)
                }
                onBindData { item ->
                    title.text = item.title
                    value.text = item.value
                }
            }

            map<TokenInfoStatusItem, TokenStatusRowBinding> {
                onCreate {
                    // The status row opens the explorer for the balance id, not the asset id.
                    this.status.setOnClickListener { adapter?.onExplorerClicked(balance.balanceId) }
                }
                onBindData { item ->
                    title.text = item.title
                    this.status.text = item.status
                }
            }

            map<TokenInfoIdItem, TokenInfoRowBinding> {
                onCreate {
                    // Checked when the row view is created, so an asset id row with a null id gets
                    // no click listener at all.
                    if (balance.assetId != null) {
                        value.setOnClickListener { adapter?.onExplorerClicked(balance.assetId) }
                    }
                }
                onBindData { item ->
                    title.text = item.title
                    value.text = item.value
                }
            }

            map<TokenInfoItem, TokenInfoRowBinding> {
                onCreate {
                    if (balance.balanceId != null) {
                        value.setOnClickListener { adapter?.onExplorerClicked(balance.balanceId) }
                    }
                }
                onBindData { item ->
                    title.text = item.title
                    value.text = item.value
                }
            }
        }
        dialogList.adapter = listAdapter

        // Positions 1 to 4 are every row after the asset row, and the 24dp spacing is converted to
        // pixels for the current screen density.
        binding.dialogList.addItemDecoration(
            ListItemBetweenDividerDecoration(
                requireContext(),
                setOf(1, 2, 3, 4),
                dpToPx(24F, requireContext()).toInt()
            )
        )
    }

    companion object {
        /**
         * argument stores the balance that the balance property reads back after the fragment is
         * recreated.
         */
        fun newInstance(balance: BalanceDetailsUiModel.WalletUiModel.BalanceUiModel): TokenInformationFragment =
            TokenInformationFragment().argument(balance)
    }
}
