/*
 * Shows a collapsed toolbar with dashes in place of a real order form and reacts to the
 * OrderFormState given in its arguments. A loading state starts the shimmer. A
 * no-compatible-wallets state makes taps on the root view, and price selections, open a wallet
 * selection dialog for the instrument. The action-required and trading-not-supported states
 * navigate away as soon as the view is created, and any other state is only logged. Expansion,
 * slide and collapse callbacks do nothing.
 */
package com.zalveria.android.feature.order.constructor.demo.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import unnamed.ActionRequiredState
import unnamed.ActivityNavigator
import unnamed.FragmentOrderFormPlaceholderBinding
import unnamed.LoadingState
import unnamed.Logger5
import unnamed.NoCompatibleWallets
import unnamed.OrderFormFragment
import unnamed.OrderFormState
import unnamed.TradingNotSupportedState
import unnamed.WalletSelectAction
import java.math.BigDecimal
import java.util.UUID

@StabilityInferred(parameters = 0)
class OrderFormPlaceholderFragment : BaseBindingFragment<FragmentOrderFormPlaceholderBinding>(), OrderFormFragment {

    companion object

    private val instrumentId: InstrumentId by RequiredArgument
    /**
     * Because the state comes from arguments, it does not change while this instance lives.
     */
    private val state: OrderFormState by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.collapsedToolbarLayout.root.isVisible = true
        binding.collapsedToolbarLayout.orderType.text = getString(R.string.order_form_demo_order_type_limit)
        // Amount and total show an em dash because there is no order data to display.
        binding.collapsedToolbarLayout.amount.text = "—"
        binding.collapsedToolbarLayout.total.text = "—"

        // Binding the state to a local val lets the branches below read xid, accountName, action
        // and exchangeName after the type check. LoadingState is matched by equality, and the
        // other states are matched by type.
        when (val currentState = state) {
            LoadingState -> {
                binding.collapsedToolbarLayout.shimmer.start()
            }
            is NoCompatibleWallets -> {
                binding.collapsedToolbarLayout.shimmer.stop()
                // A tap anywhere on the root opens a dialog for choosing an account with a
                // compatible wallet. It is prefilled with the state's xid and account name and
                // shown on the parent fragment manager without a tag.
                binding.root.setOnClickListener {
                    WalletSelectBottomSheetDialogFragment
                        .newWalletSelectDialog(
                            instrumentId = instrumentId,
                            xid = currentState.xid,
                            accountName = currentState.accountName,
                            walletSelectAction = WalletSelectAction.SelectAccountWithCompatibleWallet,
                        )
                        .show(parentFragmentManager, null)
                }
            }
            is ActionRequiredState -> {
                // Navigation is skipped when there is no context, and it runs again every time the
                // view is created.
                context?.let {
                    ActivityNavigator.navigateToAction(it, currentState.action)
                }
            }
            is TradingNotSupportedState -> {
                context?.let {
                    ActivityNavigator.navigateToExchange(it, currentState.exchangeName)
                }
            }
            else -> {
                // For an unhandled state the dashed toolbar stays and the shimmer is neither
                // started nor stopped.
                Logger5.e("Unexpected state: $currentState")
            }
        }
    }

    override fun onExpanded() {

    }

    override fun onSlide(ratio: Float) {

    }

    override fun onPriceSelected(uid: UUID, price: BigDecimal) {
        // Only NoCompatibleWallets reacts, opening the same dialog as a root tap. Every other
        // state ignores price selections.
        when (val currentState = state) {
            is NoCompatibleWallets -> {
                WalletSelectBottomSheetDialogFragment
                    .newWalletSelectDialog(
                        instrumentId = instrumentId,
                        xid = currentState.xid,
                        accountName = currentState.accountName,
                        walletSelectAction = WalletSelectAction.SelectAccountWithCompatibleWallet,
                    )
                    .show(parentFragmentManager, null)
            }
            else -> {}
        }
    }

    override fun onCollapsed() {

    }
}
