/*
 * Shows a dialog of wallet balances to pick from in a transfer form. newInstance stores the title
 * and the WalletBalance entries as arguments, and onCreateDialog maps each entry to a row showing
 * its coin name and formatted available amount. A tap walks up the parent fragments to the nearest
 * WalletTransferFragment, pushes the chosen balanceId into its view model's subject and dismisses
 * the dialog.
 */
package com.zalveria.android.feature.wallet.transfer

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.formatter.DecimalFormatter

import org.koin.android.ext.android.inject

import unnamed.DialogAlertExpirationBinding as DialogAssetSelectBinding
import unnamed.AssetItem
import unnamed.BindingMapper
import unnamed.MultiTypeAdapter
import unnamed.TransferAssetItemBinding as AssetItemBinding
import unnamed.WalletBalance
import java.util.Optional

class WalletTransferAssetSelectFragment : DialogFragment() {

    private var assets: ArrayList<WalletBalance> by RequiredArgument
    private var label: String by RequiredArgument
    private val formatter: DecimalFormatter by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAssetSelectBinding.inflate(layoutInflater)

        val items = assets.map {
            AssetItem(
                balanceId = it.balanceId,
                name = it.asset,
                balance = it.available?.let { available -> formatter.formatShrinkZeros(available.toDouble(), null) }
            )
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = MultiTypeAdapter(items).apply {
                val assetMapper = BindingMapper<AssetItemBinding, AssetItem>(AssetItemBinding::class.java)
                // A row shows the coin and its balance; a tap selects it in the transfer form
                // (the nearest WalletTransferFragment above) and closes the dialog (ClickDispatcher case 12).
                assetMapper.bind { itemBinding: AssetItemBinding, item: AssetItem ->
                    itemBinding.name.text = item.name
                    itemBinding.code.text = item.balance
                    itemBinding.code.visibility = if (item.balance != null) android.view.View.VISIBLE else android.view.View.GONE
                    itemBinding.root.setOnClickListener {
                        var parent = parentFragment
                        // Stops at the first WalletTransferFragment ancestor or at the top; with
                        // none found, the tap only dismisses the dialog.
                        while (parent != null && parent !is WalletTransferFragment) parent = parent.parentFragment
                        (parent as? WalletTransferFragment)?.viewModel?.balanceIdSubject?.onNext(Optional.of(item.balanceId))
                        dismiss()
                    }
                }
                // The mapper above binds every row, since items holds only AssetItem values.
                register(AssetItem::class.java, assetMapper)
            }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(label)
            .setView(binding.root)
            .create()
    }

    companion object {
        fun newInstance(label: String, assets: List<*>): WalletTransferAssetSelectFragment = WalletTransferAssetSelectFragment().apply {
            this.label = label
            // Entries that are not WalletBalance are dropped, so a list of three with one string
            // gives two rows.
            this.assets = ArrayList(assets.filterIsInstance<WalletBalance>())
        }
    }
}
