/*
 * Turns values emitted to the order constructor screen into UI updates and view-model calls, and
 * the constructor's integer kind picks the single branch that each instance runs. Each branch
 * casts the incoming value to the type it expects, so an instance must only be attached to a
 * source of that type, and any other value throws ClassCastException. Most small branches write a
 * flag on the fragment, refresh the options menu where that flag affects it, and then forward the
 * value to the view model. Kind 1 is the main path: it maps a Resource of the form state onto
 * first-load, ready and error layouts, drives the order-result and confirmation dialogs, and then
 * binds the form data into the header and collapsed toolbar. The else branch stores
 * hasPendingAccept, which kind 1 reads back when it rebinds the promo progress row.
 */
package unnamed

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.datepicker.DatePickerDialogFragment
import com.zalveria.android.util.extensions.isNullOrZero
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.span
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import com.zalveria.android.util.extensions.toCalendar
import com.zalveria.android.util.extensions.toDate
import java.util.Calendar
import java.util.Date

// Handles the values observed by the order constructor fragment; [kind] selects which value is handled.
class OrderConstructorV3Observer(private val fragment: OrderConstructorV3Fragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * Dispatches on kind, and every branch ends in return, so exactly one branch handles each
     * value; kinds 0 to 10 have their own branches and any other kind falls to the else branch,
     * which expects a ProForTradingModel.
     */
    override fun invoke(p0: Any?): Unit {
        when (kind) {
            10 -> {
                // Expects a title paired with a list of key/value options; unzip splits that list
                // into two parallel lists, e.g. [("a","A"),("b","B")] gives keys [a, b] and values
                // [A, B], so index i in both lists describes the same option.
                val pair = p0 as Pair<String, List<Pair<String, String>>>

                val (title, selectionsPair) = pair

                val (selectionKeys, selectionValues) = selectionsPair.unzip()

                // with(SingleChoiceDialogFragment) calls factory on the companion; showing it
                // through childFragmentManager makes it a child of this fragment rather than of
                // the activity.
                with(SingleChoiceDialogFragment) {
                    factory(title, selectionKeys, selectionValues, null)
                }.show(
                    fragment.childFragmentManager,
                    "com.zalveria.android.feature.order.constructor.v3.presentation.entity.SingleChoiceTag"
                )
                return
            }
            9 -> {
                // The Unit cast only checks the signal type; the value carries no data.
                p0 as Unit
                // The request is attributed to the PlaceOrder analytics screen, and the result
                // goes to a fresh instance of the fragment's inner PlaceOrderPermissionListener.
                fragment.permissionHelper.requestNotificationPermission(
                    Analytics.Screen.PlaceOrder,
                    listener = fragment.PlaceOrderPermissionListener()
                )
                return
            }
            8 -> {
                p0 as Unit
                // A null positive listener means the OK button only dismisses the dialog, and no
                // reference to this dialog is kept.
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.alert_for_order_disclaimer)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show()
                return
            }
            7 -> {
                val isChecked = p0 as Boolean
                // The field is written before onPrepareMenu so that the menu rebuild reads the new
                // pinned value; when optionsMenu is null the refresh is skipped and only the field
                // and the view model change.
                fragment.pinned = isChecked
                fragment.optionsMenu?.let { fragment.onPrepareMenu(it) }
                fragment.viewModel.pinnedChanged(isChecked)
                return
            }
            6 -> {
                val collapsed = p0 as Boolean
                // Unlike the pinned and confirmation branches, this one does not refresh the
                // options menu.
                fragment.wasCollapsed = collapsed
                fragment.viewModel.collapsedChanged(collapsed)
                return
            }
            5 -> {
                val confirm = p0 as Boolean
                // Same order as the pinned branch: the field first, then the menu refresh that
                // reads it, then the view model.
                fragment.confirmationEnabled = confirm
                fragment.optionsMenu?.let { fragment.onPrepareMenu(it) }
                fragment.viewModel.confirmationChanged(confirm)
                return
            }
            4 -> {
                val newDate = p0 as Calendar
                // requireNotNull throws IllegalArgumentException when no field is pending, so
                // pendingFieldId must be set before a date arrives; it is cleared afterwards so
                // that a later date is not written into the same field.
                fragment.viewModel.fieldChanged(
                    fieldId = requireNotNull(fragment.viewModel.pendingFieldId),
                    value = newDate.toDate()
                )
                fragment.viewModel.pendingFieldId = null
                return
            }
            3 -> {
                val value = p0 as Date?
                val calendar = value?.toCalendar() ?: Calendar.getInstance()
                val picker = DatePickerDialogFragment.newInstance(calendar)
                // The picked date goes to the fragment's shared datePickerListener, not to this
                // branch.
                picker.setPositiveButtonListener(fragment.datePickerListener)
                picker.show(
                    fragment.childFragmentManager,
                    "com.zalveria.android.feature.order.constructor.v3.presentation.entity.DatePickerTag"
                )
                return
            }
            2 -> {
                val value = p0 as String
                // In the named call in branch 4, fieldChanged's first parameter is fieldId, so
                // this string is passed in that position and the second argument is null.
                fragment.viewModel.fieldChanged(value, null)
                return
            }
            1 -> {
                // The outer Resource describes loading of the form itself, while data.orderResult,
                // handled inside Success, is a second Resource that describes an order being
                // placed.
                val accepting = p0 as Resource<OrderFormState>
                when (accepting) {
                    is Loading -> {
                        // The shimmer appears and the fast form and expanded action bar are hidden
                        // only on a first load with no data; a reload that still carries data
                        // keeps the form on screen and only shows orderProgress with buy and sell
                        // disabled.
                        if (accepting.data == null) {
                            fragment.binding.collapsedToolbarLayoutProgress.root
                                .visibility = View.VISIBLE
                            fragment.binding.collapsedToolbarLayoutProgress.shimmer
                                .start()
                            fragment.fastOrderFormVisibilityController.setVisible(false)
                            fragment.expandedActionBarVisibilityController.setVisible(false)
                        }
                        fragment.binding.collapsedToolbarLayoutError.root
                            .visibility = View.GONE
                        fragment.binding.orderProgress.visibility = View.VISIBLE
                        fragment.binding.layoutPlace.buy.isEnabled = false
                        fragment.binding.layoutPlace.sell.isEnabled = false
                        // Without data, wasShown becomes false; with data it is the inverse of
                        // isReadOnly. pendingError is cleared so that no earlier error carries
                        // into the new load.
                        fragment.wasShown = accepting.data?.isReadOnly?.not() ?: false
                        fragment.pendingError = null
                    }
                    is Success -> {
                        fragment.binding.layoutPlace.root.visibility = View.VISIBLE
                        fragment.binding.collapsedToolbarLayoutProgress.root
                            .visibility = View.GONE
                        fragment.binding.collapsedToolbarLayoutProgress.shimmer
                            .stop()
                        fragment.fastOrderFormVisibilityController.setVisible(true)
                        fragment.expandedActionBarVisibilityController.setVisible(true)
                        // The fragment flags are copied from this state before onPrepareMenu, so
                        // the menu reflects this state's pinned and confirmation values.
                        fragment.wasShown = accepting.data.isReadOnly.not()
                        fragment.wasCollapsed = accepting.data.isCollapsed
                        fragment.pinned = accepting.data.isPinned
                        fragment.confirmationEnabled = accepting.data.hasConfirmation
                        fragment.controlsEnabled = true
                        fragment.optionsMenu?.let { fragment.onPrepareMenu(it) }

                        // Loading locks the parent form host and the buy/sell buttons while an
                        // order is in flight, and Success, Failure and None unlock them again.
                        when (val result = accepting.data.orderResult) {
                            is Success -> {
                                fragment.findParentFormHost()?.setFormEnabled(true)

                                fragment.setShimmerVisible(false)
                                fragment.binding.orderProgress.visibility = View.INVISIBLE
                                fragment.binding.layoutPlace.buy.isEnabled = true
                                fragment.binding.layoutPlace.sell.isEnabled = true

                                // A Success with a null errorMessage counts as an accepted order;
                                // a non-null message is shown in a warning dialog instead.
                                if (result.data.errorMessage == null) {
                                    fragment.onOrderAccepted()
                                } else {
                                    val message = result.data.errorMessage
                                    with(fragment) {
                                        // warningDialog acts as a guard, so a second emission
                                        // while the dialog is open shows nothing more, and the
                                        // dismiss listener clears the field so the next warning
                                        // can open.
                                        if (warningDialog == null) {
                                            warningDialog = AlertDialog.Builder(requireContext())
                                                .setTitle(R.string.alert_for_order_error)
                                                .setMessage(message)
                                                .setPositiveButton(R.string.ok, null)
                                                .setOnDismissListener { warningDialog = null }
                                                .create()
                                                .also { it.show() }
                                        }
                                    }
                                }
                            }
                            is Loading -> {
                                fragment.findParentFormHost()?.setFormEnabled(false)

                                fragment.setShimmerVisible(true)
                                fragment.binding.orderProgress.visibility = View.VISIBLE
                                fragment.binding.layoutPlace.buy.isEnabled = false
                                fragment.binding.layoutPlace.sell.isEnabled = false
                            }
                            is Failure -> {
                                fragment.findParentFormHost()?.setFormEnabled(true)

                                fragment.setShimmerVisible(false)
                                fragment.binding.orderProgress.visibility = View.INVISIBLE
                                fragment.binding.layoutPlace.buy.isEnabled = true
                                fragment.binding.layoutPlace.sell.isEnabled = true
                                val message = result.throwable.message
                                with(fragment) {
                                    // Same one-at-a-time guard as warningDialog. The clipboard
                                    // listener is removed before the dialog is created, and
                                    // closeListener and the throwable message, which may be null,
                                    // are passed to createOrderRejectedDialog.
                                    if (errorDialog == null) {
                                        val clipboardManager = requireContext().clipboardManager
                                        clipboardManager.removePrimaryClipChangedListener(clipboardListener)

                                        errorDialog = createOrderRejectedDialog(
                                            requireContext(),
                                            R.string.order_was_rejected,
                                            message,
                                            closeListener
                                        ).also { it.show() }
                                    }
                                }
                            }
                            None -> {
                                // None dismisses any rejection dialog left from an earlier Failure
                                // and clears the field, so the next Failure can show a dialog
                                // again; the shimmer is not changed here, unlike in Success and
                                // Failure.
                                fragment.errorDialog?.dismiss()
                                fragment.errorDialog = null

                                fragment.findParentFormHost()?.setFormEnabled(true)

                                fragment.binding.orderProgress.visibility = View.INVISIBLE
                                fragment.binding.layoutPlace.buy.isEnabled = true
                                fragment.binding.layoutPlace.sell.isEnabled = true
                            }
                        }

                        // The confirmation dialog opens only when hasConfirmation and
                        // showConfirmation are both true, and then requireNotNull requires
                        // orderSide to be set, throwing IllegalArgumentException otherwise.
                        if (accepting.data.hasConfirmation && accepting.data.showConfirmation) {
                            val saved = requireNotNull(accepting.data.orderSide)
                            with(fragment) {
                                // infoDialog guards against duplicates in the same way as
                                // warningDialog, and its dismiss listener resets it.
                                if (infoDialog == null) {
                                    // The layout is inflated with a null root, so the layout
                                    // params of its XML root are not applied; changes to the
                                    // checkbox go to a DontShowClickListener.
                                    val customView = layoutInflater.inflate(R.layout.layout_dont_show_this_message, null, false)
                                    val dontShowThisMessageCheckBox =
                                        customView.findViewById<CheckBox>(R.id.do_not_show_this_message)
                                    dontShowThisMessageCheckBox.setOnCheckedChangeListener(DontShowClickListener())

                                    // Confirm runs CopyClickListener with the saved side, and
                                    // Cancel only dismisses the dialog.
                                    infoDialog = AlertDialog.Builder(requireContext())
                                        .setTitle(
                                            when (saved) {
                                                // The when is used as a value with no else, so Buy
                                                // and Sell cover every OrderSide; Buy tints the
                                                // title with text_bid and Sell with text_ask.
                                                OrderSide.Buy ->
                                                    SpannableString(
                                                        requireContext()
                                                            .getString(R.string.order_confirmation_dialog_title_buy)
                                                    )
                                                        .span(
                                                            ForegroundColorSpan(
                                                                ContextCompat.getColor(requireContext(), R.color.text_bid)
                                                            )
                                                        )
                                                OrderSide.Sell ->
                                                    SpannableString(
                                                        requireContext()
                                                            .getString(R.string.order_confirmation_dialog_title_sell)
                                                    )
                                                        .span(
                                                            ForegroundColorSpan(
                                                                ContextCompat.getColor(requireContext(), R.color.text_ask)
                                                            )
                                                        )
                                            }
                                        )
                                        .setMessage(R.string.order_confirmation_dialog_message_simple)
                                        .setView(customView)
                                        .setPositiveButton(R.string.btn_confirm, CopyClickListener(saved))
                                        .setNegativeButton(R.string.btn_cancel, null)
                                        .setOnDismissListener { infoDialog = null }
                                        .create()
                                        .also { it.show() }
                                }
                            }
                        }
                        // Cleared here as it is in Loading; the Failure branch does not reset
                        // pendingError itself.
                        fragment.pendingError = null
                    }
                    is Failure -> {
                        // The form could not be loaded: the place-order row and progress are
                        // hidden, the error layout replaces the shimmer, and the throwable is
                        // logged as a warning before its message goes to showError.
                        fragment.binding.layoutPlace.root.visibility = View.INVISIBLE
                        fragment.binding.orderProgress.visibility = View.INVISIBLE

                        fragment.binding.collapsedToolbarLayoutProgress.root
                            .visibility = View.GONE
                        fragment.binding.collapsedToolbarLayoutProgress.shimmer
                            .stop()
                        fragment.binding.collapsedToolbarLayoutError.root
                            .visibility = View.VISIBLE
                        fragment.fastOrderFormVisibilityController.setVisible(false)
                        fragment.expandedActionBarVisibilityController.setVisible(false)

                        AppLogger.w(accepting.throwable)
                        fragment.showError(accepting.throwable.message)
                    }
                    // A None outer state is not expected here, and error() throws
                    // IllegalStateException.
                    None -> error("Unexpected resource type None.")
                }
                // Runs after Loading, Success and Failure; orderAcceptor takes the data, which may
                // be null, and the views are bound only when data is present.
                fragment.orderAcceptor = accepting.data
                accepting.data?.let {
                    fragment.controller.setData(it.model)
                    fragment.balanceRowHelper.accountId = it.accountId
                    fragment.binding.exchange.text = it.exchange
                    fragment.binding.title.text = it.title
                    fragment.binding.subtitle.text = it.subtitle
                    // A null subtitle is hidden (GONE) rather than shown as empty text.
                    fragment.binding.subtitle.visibility =
                        if (it.subtitle != null) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    fragment.binding.icon.loadExchangeLogo(it.exchangeLogo)

                    with(it.summary) {
                        fragment.binding.collapsedToolbarLayout.amount.text =
                            amountFormatted
                        // A null amountAsset switches to the demo amount label; totalAsset works
                        // the same way below.
                        fragment.binding.collapsedToolbarLayout.amountTitle.text =
                            if (amountAsset != null) {
                                fragment.getString(R.string.order_form_amount_parametrized, amountAsset)
                            } else {
                                fragment.getString(R.string.order_form_demo_amount)
                            }
                        fragment.binding.collapsedToolbarLayout.total.text =
                            totalFormatted
                        fragment.binding.collapsedToolbarLayout.totalTitle.text =
                            if (totalAsset != null) {
                                fragment.getString(R.string.order_form_total_parametrized, totalAsset)
                            } else {
                                fragment.getString(R.string.order_form_demo_total)
                            }
                        fragment.binding.collapsedToolbarLayout.orderType.text =
                            orderType
                        fragment.binding.collapsedToolbarLayout.orderType
                            .setOnClickListener {
                                fragment.openOrderType()
                            }

                        // Priority order: the error outline first, then the disabled outline when
                        // amountBalance.isNullOrZero() is true, otherwise the normal outline.
                        if (amountError) {
                            fragment.binding.collapsedToolbarLayout.containerAmount
                                .setBackgroundResource(R.drawable.outline_box_material_error)
                        } else {
                            if (amountBalance.isNullOrZero()) {
                                fragment.binding.collapsedToolbarLayout.containerAmount
                                    .setBackgroundResource(R.drawable.outline_box_material_disabled)
                            } else {
                                fragment.binding.collapsedToolbarLayout.containerAmount
                                    .setBackgroundResource(R.drawable.outline_box_material)
                            }
                        }
                        // The click target uses the balance test alone and ignores amountError, so
                        // amountError with a balance that passes the test shows the error outline
                        // but still opens openAmount; a failing balance opens paymentDetails.
                        if (amountBalance.isNullOrZero()) {
                            fragment.binding.collapsedToolbarLayout.containerAmount
                                .setOnClickListener {
                                    fragment.paymentDetails()
                                }
                        } else {
                            fragment.binding.collapsedToolbarLayout.containerAmount
                                .setOnClickListener {
                                    fragment.openAmount()
                                }
                        }

                        // The total box follows the same rules as the amount box, using
                        // totalError, totalBalance and openTotal.
                        if (totalError) {
                            fragment.binding.collapsedToolbarLayout.containerTotal
                                .setBackgroundResource(R.drawable.outline_box_material_error)
                        } else {
                            if (totalBalance.isNullOrZero()) {
                                fragment.binding.collapsedToolbarLayout.containerTotal
                                    .setBackgroundResource(R.drawable.outline_box_material_disabled)
                            } else {
                                fragment.binding.collapsedToolbarLayout.containerTotal
                                    .setBackgroundResource(R.drawable.outline_box_material)
                            }
                        }
                        if (totalBalance.isNullOrZero()) {
                            fragment.binding.collapsedToolbarLayout.containerTotal
                                .setOnClickListener {
                                    fragment.paymentDetails()
                                }
                        } else {
                            fragment.binding.collapsedToolbarLayout.containerTotal
                                .setOnClickListener {
                                    fragment.openTotal()
                                }
                        }
                    }

                    // Reapplies the promo progress visibility from hasPendingAccept, the flag that
                    // the else branch stores, so it stays in step each time the form is rebound.
                    fragment.binding.promoEventProgress.root.visibility =
                        if (fragment.hasPendingAccept) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                } ?: run {
                    // With no data the controller gets null, and the header and toolbar texts keep
                    // whatever they showed before.
                    fragment.controller.setData(null)
                }
                return
            }
            0 -> {
                val visible = p0 as Boolean
                // Only forwards the visibility to the balance controller.
                fragment.balanceVisibilityController.setVisible(visible)
                return
            }
            else -> {
                val event = p0 as ProForTradingModel
                // Stored on the fragment so that kind 1 can apply the same visibility the next
                // time it binds the form.
                fragment.hasPendingAccept = event.orderFormProgressVisible
                fragment.binding.promoEventProgress.root.visibility =
                    if (fragment.hasPendingAccept) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // mainScreenProgress becomes the bar's value, and the image click opens the event
                // from this emission until the next emission replaces the listener.
                fragment.binding.promoEventProgress.progress.progress =
                    event.mainScreenProgress
                fragment.binding.promoEventProgress.image.setOnClickListener {
                    fragment.openEvent(event)
                }
                return
            }
        }
    }

    // Nearest parent fragment hosting the order form, falling back to the activity.
    private fun OrderConstructorV3Fragment.findParentFormHost(): OrderFormHost? {
        // Walks up the parentFragment links until one implements OrderFormHost; if none does, the
        // hosting activity is tried, and if neither qualifies the result is null, so the
        // setFormEnabled calls above do nothing.
        var parent = parentFragment
        while (parent != null && parent !is OrderFormHost) {
            parent = parent.parentFragment
        }
        // The loop leaves parent either null or a host, so the cast fails only for null, and only
        // then is the activity checked.
        return parent as? OrderFormHost ?: activity as? OrderFormHost
    }
}
