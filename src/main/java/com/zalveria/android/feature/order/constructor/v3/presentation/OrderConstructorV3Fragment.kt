/*
 * Shows an order-entry form that lives in a host and moves between a collapsed quick-order bar and
 * an expanded full form. User input from the list controller, the pickers, the percent popup and
 * the clipboard becomes actions pushed into viewModel.actions. The view model's LiveData streams
 * (form, price, balances, errors, selectors, close events) come back through renderForm and
 * showError. The host is found by walking up parent fragments, then the activity. The host's slide
 * offset drives onOffsetChanged, and onExpanded and onCollapsed keep the expanded flag. onCreate
 * must run before onViewCreated, because the view models, controller and colours it builds are
 * used there.
 */
package com.zalveria.android.feature.order.constructor.v3.presentation

import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.core.view.MenuProvider
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.ResourceProvider
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.datepicker.DatePickerDialogFragment
import com.zalveria.android.util.datepicker.TimePickerDialogFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.math.MathContext
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.math.max
import unnamed.AmountResourceUpdate
import unnamed.BalanceDetailsViewModel
import unnamed.BalanceRowPresenter
import unnamed.BindingMapper
import unnamed.CollapsedEvent
import unnamed.ConfirmationChanged
import unnamed.ExpandedEvent
import unnamed.ExpirationTimeSelected
import unnamed.FieldToggled
import unnamed.FieldValueChanged
import unnamed.ListFieldChange
import unnamed.MultiTypeAdapter
import unnamed.OnOrderPlaced
import unnamed.OrderConstructorBinding
import unnamed.OrderConstructorV3ViewModel
import unnamed.OrderFormFragment
import unnamed.OrderFormHost
import unnamed.PercentPopupBinding
import unnamed.PercentPopupItemBinding
import unnamed.PinnedChanged
import unnamed.PopupUiModel
import unnamed.ValuesFieldUpdate
import unnamed.SelectorRequested
import unnamed.ClipboardType
import unnamed.OrderForm
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import unnamed.VisibilityController
import unnamed.createErrorDialog
import unnamed.subscribeSafely
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class OrderConstructorV3Fragment(
) : BaseBindingFragment<OrderConstructorBinding>(), OrderFormFragment, MenuProvider{
    /**
     * Read from the fragment arguments; together with instrumentId, price and the analytics screen
     * it forms the parameters of the order view model created in onCreate.
     */
    private val xid: UUID? by NullableArgument
    val instrumentId: InstrumentId by RequiredArgument
    lateinit var viewModel: OrderConstructorV3ViewModel
    lateinit var balanceRowViewModel : BalanceDetailsViewModel
    /**
     * Resolved from the global Koin container on first use, under a lock, so the controller and
     * the percent popup share one instance.
     */
    private val decimalFormatterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<DecimalFormatter>(DecimalFormatter::class, null, null)
    }
    /**
     * When true, the form starts fully expanded (offset 1) and the collapse button is hidden.
     */
    private val singleScreen : Boolean by RequiredArgument
    private val price: BigDecimal? by NullableArgument
    lateinit var permissionHelper: PermissionHelperImpl
    lateinit var balanceRowPresenter: BalanceRowPresenter
    /**
     * The date picker's positive result opens the time picker with the chosen calendar, so a date
     * field is picked as a date and then a time.
     */
    private val datePickerListener = ::showTimePicker
    /**
     * The final calendar goes to the view model as ExpirationTimeSelected; the field it belongs to
     * was stored in viewModel.currentFieldId by showDatePicker.
     */
    private val timePickerListener = { calendar: Calendar ->
        viewModel.actions.accept(ExpirationTimeSelected(calendar))
    }
    /**
     * Non-null while an error dialog is open; showError checks it so a second dialog is never
     * stacked.
     */
    var errorDialog :AlertDialog? = null
    private val errorDialogListener: () -> Unit = {
        errorDialog = null
    }
    private val closeListener: () -> Unit = {
        findHost()?.hideOrderFormBar()
    }
    var infoDialog: AlertDialog? = null
    var warningDialog: AlertDialog? = null
    /**
     * collapsedHsv and expandedHsv are filled once in onCreate; blendedHsv is reused by every
     * onOffsetChanged call, so no array is made per frame.
     */
    private val collapsedHsv = FloatArray(3)
    private val expandedHsv = FloatArray(3)
    private val blendedHsv = FloatArray(3)
    /**
     * Restored from saved state or the host; it picks the analytics screen, whether errors show as
     * dialogs, and whether a bar click collapses or expands.
     */
    var expanded =false
    /**
     * Built in onViewCreated from the balance row, the expanded toolbar and the collapsed bar;
     * onOffsetChanged toggles them.
     */
    lateinit var balanceVisibilityController: VisibilityController
    lateinit var expandedActionBarVisibilityController: VisibilityController
    lateinit var fastOrderFormVisibilityController: VisibilityController

    /**
     * Error that arrived while collapsed; it is shown as a dialog on the next onExpanded.
     */
    var  pendingError: String? = null

    var  hasPendingAccept = false

    var wasShown = false
    var orderAcceptor: OrderForm? = null

    /**
     * Re-renders so the form's paste state follows hasPrimaryClip, but only while the activity is
     * resumed; it is registered in onStart and removed in onStop.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        if (requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED)
            renderForm()
    }
    /**
     * Set from accountEvents; onPrepareMenu uses it to enable the pin and confirmation items.
     */
    var controlsEnabled =false
    var wasCollapsed = false
    /**
     * Toggled by the pin item; after an accepted order, a pinned form collapses instead of hiding
     * the bar.
     */
    var pinned = false
    var confirmationEnabled = true
    private var optionsMenu : Menu? = null
    /**
     * Built in onCreate, attached to the recycler in onViewCreated, and fed by renderForm.
     */
    private lateinit var controller: OrderConstructorEpoxyController

    /**
     * Tags let restored child dialogs be found by tag after recreation; LIST_PICKER_ACTION is both
     * the result request key and the picker's "action" argument.
     */
    object Constants {
        const val DATE_PICKER_TAG = "com.zalveria.android.feature.order.constructor.v3.presentation.entity.DatePickerTag"
        const val TIME_PICKER_TAG = "com.zalveria.android.feature.order.constructor.v3.presentation.entity.TimePickerTag"
        const val IS_EXPANDED = "key_is_expanded"
        const val LIST_PICKER_TAG = "com.zalveria.android.feature.order.constructor.v3.presentation.entity.ListPickerTag"
        const val LIST_PICKER_ACTION = "order_form_list_option"
    }

    // Looks up the nearest parent fragment implementing the host, falling back to the activity
    private fun findHost(): OrderFormHost? {
        var fragment = parentFragment
        while (fragment != null && fragment !is OrderFormHost) {
            fragment = fragment.parentFragment
        }
        // The loop ends on null or on a host, so the activity is tried only when no ancestor is a
        // host; the result is null if neither is.
        return fragment as? OrderFormHost ?: activity as? OrderFormHost
    }

    /**
     * Writes the error into the collapsed bar's error row; a null error hides that row.
     */
    fun showError(error: String?) {
        binding.collapsedToolbarLayoutError.text.text = error
        binding.collapsedToolbarLayoutError.text.visibility = if (error != null) View.VISIBLE else View.GONE
        // When collapsed, the error is kept in pendingError and shown as a dialog on the next
        // expand. At most one error dialog is open at a time, and errorDialogListener clears the
        // reference when it closes; a null error (a form reload) opens none.
        if (expanded) {
            pendingError = null
            if (error != null && errorDialog == null) {
                val dialog = createErrorDialog(requireContext(), R.string.error_title, error, errorDialogListener)
                dialog.show()
                errorDialog = dialog
            }
            return
        }
        // A later null replaces a stored error, so a cleared error does not pop up on the next
        // expand.
        pendingError = error
    }

    /**
     * requestKey is not used; the amount is forwarded as is, including null.
     */
    fun onAmountSelected(requestKey: UUID?, decimal: BigDecimal?) {
        viewModel.actions.accept(AmountResourceUpdate(decimal))
    }

    /**
     * label is not used; the target is viewModel.currentFieldId, which must be set or
     * requireNotNull throws.
     */
    fun onListOptionSelected(item: String, label: String?) {
        viewModel.actions.accept(ListFieldChange(requireNotNull(viewModel.currentFieldId),item))
    }

    fun updateParentHeight() {
        // A null _binding means the view is gone, and then nothing is reported to the host.
        if (_binding != null) {
            // Height is 0 before the first layout pass, so the call waits for the next layout
            // until a real height can be reported (a hidden bar reports none). isAdded stops the
            // retry once the fragment is detached.
            if (binding.collapsedToolbarLayout.root.height == 0) {
                binding.collapsedToolbarLayout.root.doOnNextLayout {
                    if (isAdded) {
                        updateParentHeight()
                    }
                }
                return
            } else {
                val host = findHost()
                host?.setOrderFormPeekHeight(binding.collapsedToolbarLayout.root.height)
            }
        }
    }

    /**
     * Second step after the date picker; the chosen time ends in timePickerListener.
     */
    private fun showTimePicker(calendar: Calendar) {
        val dialog = TimePickerDialogFragment.newInstance(calendar)
        dialog.positiveButtonListener = timePickerListener
        dialog.show(childFragmentManager, Constants.TIME_PICKER_TAG)
    }

    /**
     * expanded is set before pendingError is replayed, so showError takes the dialog branch and
     * clears pendingError.
     */
    override fun onExpanded() {
      expanded = true
        viewModel.actions.accept(ExpandedEvent)
      pendingError?.also {
          showError(it)
      }
    }

    /**
     * offset runs from 0 (collapsed) to 1 (expanded); collapsed parts fade out over 0..0.25, and
     * the close button, toolbar and balance fade in over 0.75..1. At 0.9 they get (0.9-0.75)*4 =
     * 0.6 and the collapsed parts get max(0, 1-3.6) = 0.
     */
    override fun onOffsetChanged(offset: Float) {
        view ?: return
        binding.formContent.alpha = max(0f, offset)
        binding.close.alpha = max(0f, (offset - 0.75f) * 4)
        binding.expandedToolbarLayout.alpha = max(0f, (offset - 0.75f) * 4)

        binding.balanceWallet.root.alpha = max(0f, (offset - 0.75f) * 4)

        binding.collapsedToolbarLayout.root.alpha = max(0f, 1f - (4 * offset))
        binding.collapsedToolbarLayoutProgress.root.alpha = max(0f, 1f - (4 * offset))
        binding.collapsedToolbarLayoutError.root.alpha = max(0f, 1f - (4 * offset))
        // Between the ends, both bars stay visible; the expanded parts hide only at 0, and the
        // collapsed bar only at 1.
        balanceVisibilityController.setVisible(offset != 0f)
        expandedActionBarVisibilityController.setVisible(offset != 0f)

        fastOrderFormVisibilityController.setVisible(offset != 1f)

        // Blend the background color between the collapsed and expanded states in HSV space
        blendedHsv[0] = (expandedHsv[0] - collapsedHsv[0]) * offset + collapsedHsv[0]
        blendedHsv[1] = (expandedHsv[1] - collapsedHsv[1]) * offset + collapsedHsv[1]
        blendedHsv[2] = (expandedHsv[2] - collapsedHsv[2]) * offset + collapsedHsv[2]
        // Each component is interpolated linearly; at offset 0.5 a value of 0.2 collapsed and 0.6
        // expanded gives 0.4.
        binding.container.setBackgroundColor(Color.HSVToColor(blendedHsv))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the host; with neither, the form starts collapsed, and the screen
        // chosen from this is fixed for the view model's lifetime.
        expanded = if (savedInstanceState != null) savedInstanceState.getBoolean(Constants.IS_EXPANDED) else findHost()?.isOrderFormExpanded() ?: false
        permissionHelper = PermissionHelperImpl(this, requireContext())
        val screen = if (expanded) Analytics.Screen.RegularOrderForm else Analytics.Screen.FastOrderForm
        viewModel = getViewModel { parametersOf(xid, instrumentId, price, screen) }
        balanceRowViewModel = getViewModel { parametersOf(instrumentId) }
        // Callbacks with a nullable field id drop the event when the id is null. Worked examples:
        // the price step with value 100 and percent 5 gives 100 + 100*5/100 = 105, and the balance
        // share with value 200 and percent 0.25 gives 50. The notification callback re-renders
        // only after the permission flow, and date fields open the pickers instead of sending an
        // action.
        controller = OrderConstructorEpoxyController(
            GlobalContext.get().get<ResourceProvider>(ResourceProvider::class, null, null),
            decimalFormatterLazy.value,
            { fieldId: String?, value: BigDecimal? -> fieldId?.let { viewModel.actions.accept(FieldValueChanged(it, value?.toPlainString())) } },
            // A price step of [percent] percent from the price shown
            { fieldId: String, value: BigDecimal, percent: BigDecimal ->
                viewModel.actions.accept(ValuesFieldUpdate(fieldId, value.add(value.multiply(percent).divide(BigDecimalConst.HUNDRED, MathContext.DECIMAL64))))
            },
            // A share ([percent] as a fraction) of the balance
            { fieldId: String, value: BigDecimal, percent: BigDecimal -> viewModel.actions.accept(ValuesFieldUpdate(fieldId, value.multiply(percent))) },
            { fieldId: String?, value: String -> fieldId?.let { viewModel.actions.accept(FieldValueChanged(it, value)) } },
            { fieldId: String, checked: Boolean -> viewModel.actions.accept(FieldToggled(fieldId, checked)) },
            { },
            { permissionHelper.withNotificationPermission(Analytics.Screen.RegularOrderForm, true, { renderForm() }, null) },
            { fieldId: String, label: String?, options: List<Pair<String, String>> ->
                viewModel.actions.accept(SelectorRequested(fieldId, label.orEmpty(), options.map { it.second }))
            },
            { fieldId: String -> viewModel.actions.accept(FieldValueChanged(fieldId, null)) },
            { fieldId: String, value: Date? -> showDatePicker(fieldId, value) },
            { fieldId: String, _: ClipboardType ->
                val clip = requireContext().clipboardManager.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(requireContext())
                // Only the first clip item is used, coerced to text and trimmed; an empty or
                // missing clip sends nothing.
                clip?.let { viewModel.actions.accept(FieldValueChanged(fieldId, it.toString().trim())) }
            }
        )
        // Registered with this fragment as lifecycle owner, so a pick made in a restored dialog
        // still arrives; a result without an id is ignored.
        childFragmentManager.setFragmentResultListener(Constants.LIST_PICKER_ACTION, this) { _, result ->
            result.getString(SingleChoiceDialogFragment.RESULT_ID)?.let { onListOptionSelected(it, null) }
        }

        (childFragmentManager.findFragmentByTag(Constants.DATE_PICKER_TAG)
            as DatePickerDialogFragment?)?.positiveButtonListener = datePickerListener
        (childFragmentManager.findFragmentByTag(Constants.TIME_PICKER_TAG)
            as TimePickerDialogFragment?)?.positiveButtonListener = timePickerListener
        // Collapsed uses the surface colour and expanded uses the background colour;
        // onOffsetChanged blends between them.
        Color.colorToHSV(
            ContextCompat.getColor(requireContext(), R.color.background_surface), collapsedHsv
        )
        Color.colorToHSV(
            ContextCompat.getColor(requireContext(), R.color.background), expandedHsv
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_order_form, menu)
        menu.findItem(R.id.start_shopping).isVisible = false
        // Kept in optionsMenu; the start_shopping item is always hidden in this form.
        optionsMenu = menu
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only on a real destroy, not a configuration change: a pending order with both an id and
        // a form is submitted through orderAcceptorHandle and subscribed here.
        if (!requireActivity().isChangingConfigurations) {
            if (viewModel.hasPendingOrder) {
                val orderId = viewModel.pendingOrderId
                if (orderId != null) {
                    val form = viewModel.pendingForm
                    if (form != null) {
                        viewModel.orderAcceptorHandle.accept(orderId, viewModel.instrumentId, form).subscribeSafely()
                    }
                }
            }
        }
        // The rejection dialog's dismiss listener closes the form, so it is cleared first.
        errorDialog?.setOnDismissListener(null)
        errorDialog?.dismiss()
        errorDialog = null
        infoDialog?.dismiss()
        warningDialog?.dismiss()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the pin and confirmation items are reported as handled; other ids pass on.
        when (menuItem.itemId){
            R.id.btn_pin_form -> {
                // The new state is mirrored on the checked item and sent to the view model.
                pinned = !pinned
                menuItem.isChecked = pinned
                viewModel.actions.accept(PinnedChanged(pinned))
            }

            R.id.btn_order_confirmation -> {
                confirmationEnabled = !confirmationEnabled
                menuItem.isChecked = confirmationEnabled
                viewModel.actions.accept(ConfirmationChanged(confirmationEnabled))
            }

            else -> return false
        }
        return true
    }

    /**
     * Runs when the menu is invalidated, as accountEvents does; items may be missing, hence the
     * safe calls.
     */
    override fun onPrepareMenu(menu: Menu) {
        val confirmationItem = menu.findItem(R.id.btn_order_confirmation)
        val pinItem = menu.findItem(R.id.btn_pin_form)
        pinItem?.isEnabled = controlsEnabled
        pinItem?.isChecked = pinned
        confirmationItem?.isEnabled = controlsEnabled
        confirmationItem?.isChecked = confirmationEnabled
    }

    override fun onResume() {
        super.onResume()
        // When expanded, the peek height is reported again 500 ms later; the isAdded check skips
        // this if the fragment has been detached by then.
        if (expanded) HandlerCompat.createAsync(Looper.getMainLooper()).postDelayed({ if (isAdded) updateParentHeight() }, 500)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by onCreate on recreation.
        outState.putBoolean(Constants.IS_EXPANDED, expanded)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so clipboard changes are only watched while the fragment is started.
        requireContext().clipboardManager.addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().clipboardManager.removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.collapse.setOnClickListener {
            viewModel.actions.accept(CollapsedEvent)
            findHost()?.collapseOrderForm()
        }
        binding.close.setOnClickListener {
            findHost()?.hideOrderFormBar()
        }
        // This stops the collapsed bar's shimmer; the progress row's shimmer is started only on a
        // first creation, not after restore.
        setShimmerVisible(false)
        updateParentHeight()
        balanceVisibilityController = VisibilityController(binding.balanceWallet.root)
        expandedActionBarVisibilityController = VisibilityController(binding.expandedToolbarLayout)
        fastOrderFormVisibilityController = VisibilityController(binding.collapsedToolbarLayout.root)
        if (savedInstanceState == null) {
            binding.collapsedToolbarLayoutProgress.shimmer.start()
        }
        // Buy and sell in both the expanded and the collapsed layouts go to the same sendOrder
        // call.
        binding.layoutPlace.buy.setOnClickListener {
            viewModel.sendOrder(OrderSide.Buy)
        }
        binding.collapsedToolbarLayout.buyCollapsed.setOnClickListener {
            viewModel.sendOrder(OrderSide.Buy)
        }
        binding.layoutPlace.sell.setOnClickListener{
            viewModel.sendOrder(OrderSide.Sell)
        }
        binding.collapsedToolbarLayout.sellCollapsed.setOnClickListener {
            viewModel.sendOrder(OrderSide.Sell)
        }
        binding.btnSettings.setOnClickListener {
            requireActivity().openOptionsMenu()
        }
        // The local state is switched before the host is told to animate, so the flag already
        // matches the target state.
        binding.collapsedToolbarLayout.root.setOnClickListener {
            if (expanded){
                onCollapsed()
                findHost()?.collapseOrderForm()
            } else {
                onExpanded()
                findHost()?.expandOrderForm()
            }
        }
        // Tapping the error row refetches the order book.
        binding.collapsedToolbarLayoutError.root.setOnClickListener {
            viewModel.fetchOrderBook()
        }
        balanceRowPresenter = BalanceRowPresenter(
            instrumentId, requireContext(), childFragmentManager, viewLifecycleOwner, binding.balanceWallet, balanceRowViewModel
        ) { shown: Boolean ->
            wasShown = shown
        }
        // Each new form is kept in lastForm so that price, balance and clipboard changes can
        // redraw it.
        viewModel.formEvents.observe(viewLifecycleOwner, Observer { form ->
            lastForm = form
            renderForm()
        })
        viewModel.priceEvents.observe(viewLifecycleOwner, Observer { loading: Boolean -> setShimmerVisible(loading) })
        viewModel.lastPrice.observe(viewLifecycleOwner, Observer { renderForm() })
        viewModel.balances.observe(viewLifecycleOwner, Observer { renderForm() })
        // A close event means the order was accepted.
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer { onOrderAccepted() })
        // invalidateMenu makes onPrepareMenu run again with the new enabled state.
        viewModel.accountEvents.observe(viewLifecycleOwner, Observer { enabled: Boolean ->
            controlsEnabled = enabled
            requireActivity().invalidateMenu()
        })
        viewModel.selectorEvents.observe(viewLifecycleOwner, Observer { (title, options) -> showListPicker(title, options) })
        viewModel.errorState.observe(viewLifecycleOwner, Observer { error: String? -> showError(error) })
        // Scrolling clears focus, so a field being edited loses focus.
        binding.recyclerView.onScrollListener { _, _, _ ->
            requireActivity().currentFocus?.clearFocus()
        }
        binding.recyclerView.setController(controller)
        // The start is collapsed (0) only when neither expanded nor single-screen; otherwise the
        // form starts fully expanded (1).
        if (!expanded && !singleScreen) {
            onOffsetChanged(0f)
        } else {
            onOffsetChanged(1f)
        }
        if (singleScreen){
            binding.collapse.visibility = View.GONE
        }
        // Bound to the view lifecycle, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
    }

    override fun onCollapsed(){
        expanded = false
        viewModel.actions.accept(CollapsedEvent)
    }

    override fun onPlaceOrderClicked() {
        viewModel.logScreen(instrumentId, Analytics.Screen.PlaceOrder)
    }

    fun onOrderAccepted(){
        // Close events can arrive while detached, and then nothing is done; the toast uses the
        // application context.
        if (!isAdded) return
        Toast.makeText(requireContext().applicationContext, R.string.order_accepted, Toast.LENGTH_LONG).show()
        val host = findHost()
        host?.apply {
            if (pinned)
                collapseOrderForm()
            else
                hideOrderFormBar()
        }
        viewModel.actions.accept(OnOrderPlaced)
    }

    /**
     * Drives only the collapsed bar's shimmer; priceEvents turn it on while a price is loading.
     */
    fun setShimmerVisible(visible: Boolean) {
        binding.collapsedToolbarLayout.apply {
            if (visible) {
                shimmer.start()
            } else {
                shimmer.stop()
            }
        }
    }

    /**
     * Lists 10% to 100% of decimal, with 100% on top; for 250 the rows are 250, 225, ..., 25. It
     * is 1.8 times the amount container wide and ten 32 dp rows plus 16 dp high.
     */
    fun showPercentPopup(decimal: BigDecimal, fieldId: String, view: View) {
        val popupBinding = PercentPopupBinding.inflate(layoutInflater)
        val popupView = popupBinding.root
        val width = (binding.collapsedToolbarLayout.containerAmount.width * 1.8f).toInt()
        val height = (32f.dpToPx(requireContext()) * 10 + 16f.dpToPx(requireContext())).toInt()
        val pw = PopupWindow(popupView, width, height)
        val list = popupBinding.list
        val data = (1..10).map {
            val percent = it * 10
            // Dividing by 100 with DECIMAL64 rounds to 16 digits instead of throwing on a
            // non-terminating quotient; each amount keeps its own scale when formatted.
            decimal.divide(BigDecimalConst.HUNDRED, MathContext.DECIMAL64).multiply(BigDecimal(percent)).let { amount ->
                PopupUiModel(amount, decimalFormatterLazy.value.format(amount, amount.scale()), "$percent%")
            }
        }.reversed()
        val adapter = MultiTypeAdapter(data)
        val mapper = BindingMapper<PercentPopupItemBinding, PopupUiModel>(PercentPopupItemBinding::class.java)
        mapper.bindAction { item, model ->
            item.amount.text = model.amountFormatted
            item.percent.text = model.percent
            item.root.setOnClickListener {
                pw.dismiss()
                // A row tap closes the popup and sets the field to that amount.
                viewModel.actions.accept(ValuesFieldUpdate(fieldId, model.amount))
            }
        }
        adapter.register(PopupUiModel::class.java, mapper)
        list.adapter = adapter
        pw.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.popup_bg))
        pw.isFocusable = true
        pw.elevation = 8f.dpToPx(requireContext())

        pw.showAsDropDown(view, 0, -4f.dpToPx(requireContext()).toInt(), Gravity.TOP)
    }

    /**
     * null until the first form arrives.
     */
    private var lastForm: OrderForm? = null

    /** Draws the last form, with whether the clipboard holds something to paste, the last price and the balances. */
    private fun renderForm() {
        // Before the first form, redraw requests from price, balances or the clipboard do nothing.
        val form = lastForm ?: return
        controller.setData(OrderConstructorModel(form, hasClipboardValue = requireContext().clipboardManager.hasPrimaryClip(),
            price = viewModel.lastPrice.value, balances = viewModel.balances.value))
    }

    /** A list field's options in a dialog; the pick comes back to onListOptionSelected. */
    private fun showListPicker(label: String?, options: List<Pair<String, String>>) {
        SingleChoiceDialogFragment().apply {
            // ids and values are parallel lists from each pair's first and second; the picked id
            // returns through the LIST_PICKER_ACTION listener set in onCreate.
            arguments = bundleOf(
                "action" to Constants.LIST_PICKER_ACTION,
                "label" to label.orEmpty(),
                "ids" to ArrayList(options.map { it.first }),
                "values" to ArrayList(options.map { it.second }),
            )
        }.show(childFragmentManager, Constants.LIST_PICKER_TAG)
    }

    /** The date, then the time, of a date field; the pick comes back as ExpirationTimeSelected. */
    private fun showDatePicker(fieldId: String, value: Date?) {
        // The field id is stored before the dialogs open, because the pickers return only a
        // calendar.
        viewModel.currentFieldId = fieldId
        // Starts at the field's current date, or now when it has none.
        val calendar = Calendar.getInstance().apply { if (value != null) time = value }
        // minDate is the current moment, so past dates cannot be picked.
        val dialog = DatePickerDialogFragment.newInstance(calendar, minDate = Date())
        dialog.positiveButtonListener = datePickerListener
        dialog.show(childFragmentManager, Constants.DATE_PICKER_TAG)
    }
}
