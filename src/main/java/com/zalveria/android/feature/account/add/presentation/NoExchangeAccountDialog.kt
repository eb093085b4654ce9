/*
 * Shows a dialog saying there is no account for the chosen exchange. It offers to add one and,
 * when the exchange has a registration URL, to register, and it forwards those choices to the view
 * model it shares with the parent fragment.
 */
package com.zalveria.android.feature.account.add.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.util.RequiredArgument
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AlertDialogBuilder
import unnamed.StringResources

class NoExchangeAccountDialog : DialogFragment() {

    /**
     * The view model is scoped to the parent fragment, so button clicks reach the same instance
     * the parent observes; requireParentFragment throws if this dialog was not shown as a child
     * fragment.
     */
    private val viewModel: AccountCreateViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private var exchange: Exchange by RequiredArgument

    private var maxLimitReached: Boolean by RequiredArgument

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(StringResources.no_account_for_exchange, exchange.title)

        return AlertDialogBuilder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(StringResources.account_add) { _, _ ->
                viewModel.onClickAdd()
            }
            if (!exchange.registrationUrl.isNullOrBlank()) {
                setNegativeButton(StringResources.account_register) { _, _ ->
                    viewModel.onClickRegister(exchange)
                }
                setNeutralButton(StringResources.btn_cancel, null)
            } else {
                setNegativeButton(StringResources.btn_cancel, null)
            }
        }.create()
    }

    companion object
}
