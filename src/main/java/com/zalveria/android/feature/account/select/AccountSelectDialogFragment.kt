/*
 * Shows a dialog that lists account rows from a parcelable UI model handed in at creation.
 * newInstance stores the model through the RequiredArgument delegate, and onCreateDialog reads it
 * back to build a vertical list. The list's adapter maps each item model to the item binding and
 * binds an action to this fragment. The list view then becomes the content of an AlertDialog with
 * a fixed title.
 */
package com.zalveria.android.feature.account.select

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.account.select.model.AccountSelectUiModel
import com.zalveria.android.util.RequiredArgument
import unnamed.AccountSelectDialogBinding
import unnamed.AccountSelectItemBinding
import unnamed.BindingMapper
import unnamed.Chains
import unnamed.FragmentLambdas
import unnamed.MultiTypeAdapter

class AccountSelectDialogFragment() : DialogFragment() {
    companion object {
        fun newInstance(uiModel: AccountSelectUiModel) = AccountSelectDialogFragment().apply { this.uiModel = uiModel }
    }

    /**
     * Only newInstance assigns this, and onCreateDialog reads it, so the dialog should be created
     * through newInstance rather than the bare constructor.
     */
    private var uiModel: AccountSelectUiModel by RequiredArgument

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewBinding = AccountSelectDialogBinding.inflate(layoutInflater)
        with(viewBinding.list) {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter gets the model's item list directly, so rows appear in the same order as
            // uiModel.items.
            adapter = MultiTypeAdapter(uiModel.items).apply {
                // Each item model is shown with the item binding
                val mapper = BindingMapper<AccountSelectItemBinding, AccountSelectUiItemModel>(AccountSelectItemBinding::class.java)
                mapper.bindAction(FragmentLambdas(this@AccountSelectDialogFragment, 0))
                register(AccountSelectUiItemModel::class.java, mapper)
            }
        }
        Chains.DEFAULT
        return AlertDialog.Builder(requireContext())
            .setTitle("SOLANA")
            .setView(viewBinding.root)
            .create()
    }
}
