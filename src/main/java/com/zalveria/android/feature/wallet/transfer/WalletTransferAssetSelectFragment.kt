package com.zalveria.android.feature.wallet.transfer

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.formatter.DecimalFormatter

import org.koin.android.ext.android.inject

import unnamed.AssetItem
import unnamed.AssetItemBinding
import unnamed.BindingMapper
import unnamed.DialogAssetSelectBinding
import unnamed.WalletBalance
import unnamed.formatAmount
import unnamed.wm5

class WalletTransferAssetSelectFragment : DialogFragment() {

    private val assets: List<WalletBalance> by RequiredArgument
    private val label: String by RequiredArgument
    private val formatter: DecimalFormatter by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAssetSelectBinding.inflate(layoutInflater)

        // Available amount is formatted only when present; a null available stays null in the
        // item.
        val items = assets.map {
            AssetItem(
                id = it.balanceId,
                assetId = it.asset,
                available = it.available?.let { available -> formatter.formatAmount(available) }
            )
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = wm5(items).apply {
                val assetMapper = BindingMapper(AssetItemBinding::class.java)
                // Every row click just dismisses the dialog; the chosen asset is not passed back
                // from here.
                assetMapper.bind { itemBinding: AssetItemBinding, _: AssetItem ->
                    itemBinding.root.setOnClickListener { dismiss() }
                }
                // Registers the mapper for AssetItem so the adapter can bind those items with
                // AssetItemBinding.
                g(AssetItem::class.java, assetMapper)
            }
        }

        // The label argument becomes the dialog title above the asset list.
        return AlertDialog.Builder(requireContext())
            .setTitle(label)
            .setView(binding.root)
            .create()
    }

    companion object
}
