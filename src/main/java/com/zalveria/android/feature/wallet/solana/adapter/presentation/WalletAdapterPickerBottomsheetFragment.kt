/*
 * Lists wallet apps in a bottom sheet so the user can pick one to connect to. Tapping an app calls
 * connect on the view model. A connection event then finishes the whole activity or just dismisses
 * the sheet, depending on the finishAfterConnect argument. If the view model returns no apps, a
 * summary message replaces the list.
 */
package com.zalveria.android.feature.wallet.solana.adapter.presentation

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.ApplicationInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.DialogListBinding
import unnamed.ItemBinder
import unnamed.ItemsAdapter
import unnamed.Strings
import unnamed.WalletAdapterPickerViewModel
import unnamed.WalletAppItem

class WalletAdapterPickerBottomsheetFragment : TrackedBindingBottomSheetDialogFragment<DialogListBinding>() {

    private val viewModel: WalletAdapterPickerViewModel by viewModel()
    /**
     * Read through the RequiredArgument delegate, so it must be set in the arguments before a
     * connection event arrives.
     */
    private var finishAfterConnect: Boolean by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().dialogTitle.isVisible = true
        requireBinding().dialogTitle.setText(Strings.wallet_adapter_picker)

        viewModel
            .connectionEvents
            .observe(viewLifecycleOwner) {
                // Finishing the activity also removes this sheet, so dismiss is only needed when
                // the activity stays open.
                if (finishAfterConnect) {
                    requireActivity().finish()
                } else {
                    dismiss()
                }
            }

        viewModel
            .transactionEvents
            .observe(viewLifecycleOwner) {
            }

        requireBinding().dialogList.apply {
            layoutManager = LinearLayoutManager(requireContext())

            // The summary view serves two roles: it is hidden when apps exist and shows the
            // not-found text otherwise.
            if (viewModel.walletApps().isNotEmpty()) {
                requireBinding().dialogSummary.isVisible = false

                val appsAdapter = ItemsAdapter(viewModel.walletApps())
                val itemBinder = ItemBinder(WalletAppItem::class.java)
                itemBinder.apply {
                    // Each row's ApplicationInfo goes to connect, and the resulting connection
                    // event is handled by the observer above.
                    onItemClick { app: ApplicationInfo -> viewModel.connect(app) }
                }
                // Rows are bound by item type, so ApplicationInfo entries are drawn through the
                // WalletAppItem binder.
                appsAdapter.register(ApplicationInfo::class.java, itemBinder)
                adapter = appsAdapter
            } else {
                requireBinding().dialogSummary.isVisible = true
                requireBinding().dialogSummary.text = context.getString(Strings.wallet_adapter_not_found)
            }
        }
    }

    companion object
}
