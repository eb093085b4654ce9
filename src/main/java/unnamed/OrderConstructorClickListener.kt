/*
 * A single click listener class whose integer action picks what a tap does in the order
 * constructor fragment. A tap may choose a buy or sell side, open the profile, auth or settings
 * screen on a host, show a no-balance toast, or build the order form settings dialog. Host screens
 * are found by walking up the parent fragments and then falling back to the activity. If nothing
 * implements the host, those taps do nothing.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.extensions.layoutInflater

class OrderConstructorClickListener(
    private val fragment: OrderConstructorV3Fragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Action 0 ignores the tap when there is no form state, and sends the user to the
            // profile instead of selecting Sell when the state reports needsAccount.
            0 -> fragment.orderFormState?.let { state ->
                if (state.needsAccount) {
                    findHost()?.openProfile()
                } else {
                    fragment.viewModel.onSideClicked(OrderSide.Sell)
                }
            }
            1 -> {
                val context = fragment.requireContext()
                // Action 1 inflates a fresh dialog on every tap, so each switch is reloaded from
                // the fragment's current values every time it opens.
                val dialogBinding = DialogOrderFormSettingsBinding
                    .inflate(context.layoutInflater)

                dialogBinding.switchOrderConfirmation.run {
                    isChecked = fragment.orderConfirmationEnabled
                    // Each switch writes back through its own fragment setter, wrapped in
                    // StartButtonListener with a distinct variant number.
                    setOnCheckedChangeListener(
                        StartButtonListener(fragment::setOrderConfirmation, 8)
                    )
                }

                dialogBinding.switchOrderPrices.run {
                    isChecked = fragment.orderPricesEnabled
                    setOnCheckedChangeListener(
                        StartButtonListener(fragment::setOrderPricesChecked, 9)
                    )
                }

                dialogBinding.switchPinForm.run {
                    isChecked = fragment.pinFormState
                    setOnCheckedChangeListener(
                        StartButtonListener(fragment::setPinFormState, 10)
                    )
                }

                dialogBinding.noteMarketOrder.isVisible = fragment.guestModeEnabled
                // With the same currency, the price, pin and note rows and both dividers are
                // hidden, overriding the note visibility set just above.
                if (fragment.isSameCurrency) {
                    with(dialogBinding) {
                        divider1.isVisible = false
                        divider2.isVisible = false
                        switchOrderPrices.isVisible = false
                        orderPricesComment.isVisible = false
                        noteMarketOrder.isVisible = false
                        switchPinForm.isVisible = false
                        pinFormComment.isVisible = false
                    }
                }
                AlertDialog.Builder(context)
                    .setPositiveButton(R.string.done) { dialog, _ -> dialog.dismiss() }
                    .setView(dialogBinding.root)
                    .show()
            }
            // Actions 2 and 3 behave the same, as do actions 5 and 6.
            2 -> findHost()?.openProfile()
            3 -> findHost()?.openProfile()
            4 -> fragment.viewModel.onSideClicked(OrderSide.Buy)
            5 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.order_form_no_balance,
                    Toast.LENGTH_SHORT
                ).show()
            }
            6 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.order_form_no_balance,
                    Toast.LENGTH_SHORT
                ).show()
            }
            7 -> findHost()?.openAuthForm()
            8 -> findHost()?.openSettings()
            // Action 9 mirrors action 0 but selects Buy; any action above 9 reaches the else
            // branch and selects Sell.
            9 -> fragment.orderFormState?.let { state ->
                if (state.needsAccount) {
                    findHost()?.openProfile()
                } else {
                    fragment.viewModel.onSideClicked(OrderSide.Buy)
                }
            }
            else -> fragment.viewModel.onSideClicked(OrderSide.Sell)
        }
    }

    // Nearest parent fragment implementing the host, otherwise the activity if it does.
    private fun findHost(): OrderConstructorHost? {
        // The walk starts from the direct parent, so the fragment itself is never taken as the
        // host.
        var parent = fragment.parentFragment
        while (parent != null && parent !is OrderConstructorHost) {
            parent = parent.parentFragment
        }
        // If the loop runs out, parent is null and the activity is tried; a null result makes
        // callers skip their call through the safe call.
        return parent as? OrderConstructorHost ?: fragment.activity as? OrderConstructorHost
    }
}
