/*
 * Hosts the advanced alert form. A list controller renders the form, and its callbacks either open
 * dialogs or turn user input into actions for the view model. The view model's state comes back
 * through render, which fills the list, the description and the progress overlay. Dialog picks
 * return in three ways: through the listener interfaces this class implements, through fragment
 * result listeners for the single-choice dialogs, and through onActivityResult for the instrument
 * picker. Save and delete statuses are compared with the last ones acted on, so each toast, finish
 * or error runs once. The view model's updates and the clipboard listener run only between onStart
 * and onStop.
 */
package com.zalveria.android.feature.alert.advanced.presentation

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.backgroundrestrictions.presentation.BackgroundRestrictionsFragment
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.ClipboardChanged
import com.zalveria.android.feature.alert.advanced.domain.model.ColorChange
import com.zalveria.android.feature.alert.advanced.domain.model.ConstantOperandUpdate
import com.zalveria.android.feature.alert.advanced.domain.model.OnDeleteClicked
import com.zalveria.android.feature.alert.advanced.domain.model.OnDoneClicked
import com.zalveria.android.feature.alert.advanced.domain.model.OnFlagChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnNoteChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnOperandChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnOperandPercentChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnTimeframeChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnUsedIndicatorSelected
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.feature.alert.edit.presentation.AlertExpirationDialogFragment
import com.zalveria.android.feature.alert.edit.presentation.AlertInstrumentSelectorDialogFragment
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.somethingWentWrongSnack
import java.util.UUID
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AdvAlertEditViewModel
import unnamed.AlertExpiration2
import unnamed.AlertExpirationCallback
import unnamed.AlertSaveResult
import unnamed.ClipboardKind
import unnamed.ColorListener
import unnamed.FragmentIndicatorAlertEditBinding
import unnamed.InputSource
import unnamed.NextStatusRequired
import unnamed.OperandSelectionListener
import unnamed.OperandType
import unnamed.PaywallPresenter
import unnamed.RestrictionType
import unnamed.SignInRequired
import unnamed.UserStatus

@StabilityInferred(parameters = 0)
class AdvAlertEditFragment : BaseBindingFragment<FragmentIndicatorAlertEditBinding>(), MenuProvider, ColorListener, OperandSelectionListener, AlertExpirationCallback {

    /**
     * Resolved in onViewCreated, so onExpirationSelected must not run before the view exists; it
     * posts plan restrictions when a picked expiration needs another plan.
     */
    private lateinit var restrictionValidationConsumer: PaywallPresenter
    private lateinit var permissionHelper: PermissionHelperImpl
    private lateinit var epoxyController: AdvAlertEditEpoxyController
    /**
     * Taken from the last Success state; while it is null, onExpirationSelected does nothing.
     */
    private var currentExpiration: AlertExpiration? = null

    /**
     * These argument-backed fields are set by newInstance and read when the view model is first
     * created.
     */
    private var instrumentId: InstrumentId? by NullableArgument
    var existingAlertId: UUID? by NullableArgument
    override var screen: Analytics.Screen by RequiredArgument
    private var trendline: ShapeData? by NullableArgument

    private val dateFormatter: DateFormatter by inject()
    /**
     * Created lazily on the first getViewModel call, with the four arguments in this order; the
     * arguments must already be set by then.
     */
    private val viewModelLazy: AdvAlertEditViewModel by viewModel {
        parametersOf(instrumentId, existingAlertId, screen, trendline)
    }

    /**
     * The last save status acted on; render compares each state's save status with it, so
     * re-emitting the same status does not repeat the toast or finish.
     */
    private var latestResource: Resource<*> = None
    /**
     * The last delete status acted on, used by render in the same way as latestResource.
     */
    private var previousResource: Resource<*> = None

    /**
     * The expiration choices from the last Success state; the expiration dialog is built from
     * them.
     */
    private var expirationOptions: List<AlertExpiration> = emptyList()

    /** Tells the form whether the clipboard holds a value it can paste. */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener { onClipboardChanged() }

    /**
     * Routes single-choice picks by request key. Timeframe ids are enum names, so valueOf turns
     * "H1"-style ids back into the constant. Trigger ids go through toBoolean, so only "true" (any
     * case) gives true.
     */
    fun onItemSelected(item: String, tag: String?) {
        if (tag == "ActionTimeframe") {
            val timeframe = Timeframe.valueOf(item)
            getViewModel().actions.accept(OnTimeframeChanged(timeframe))
            return
        }
        if (tag == "ActionList") {
            getViewModel().actions.accept(OnFlagChanged(item.toBoolean()))
        }
    }

    /**
     * Acts only when the picked option's plan differs from the user's plan; it then shows both
     * durations formatted and posts a restriction. For example, a Free user picking an option
     * whose nextPlan is Pro gets NextStatusRequired with RestrictionType.Pro. The picked
     * expiration itself is not sent to the view model here.
     */
    override fun onExpirationSelected(item: AlertExpiration, userPlan: UserStatus) {
        val expiration = currentExpiration
        if (expiration != null) {
            val currentDuration = expiration.duration
            val requiredPlan = item.nextPlan
            val newDuration = item.duration
            if (requiredPlan != userPlan) {
                val limitState = AlertExpiration2(dateFormatter.formatDuration(currentDuration), dateFormatter.formatDuration(newDuration), requiredPlan)
                // A free plan hits a limit, any other plan needs an upgrade
                val restriction = if (requiredPlan == UserStatus.Free) {
                    SignInRequired(limitState, Analytics.Screen.EditAlert, RestrictionType.Limit)
                } else {
                    NextStatusRequired(userPlan, limitState, Analytics.Screen.EditAlert, RestrictionType.Pro)
                }
                restrictionValidationConsumer.postValidation(restriction) {}
            }
        }
    }

    /**
     * Called when the color picker clears the color; null means no color.
     */
    override fun onColorCleared() {
        getViewModel().actions.accept(ColorChange(null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Built in onCreate so it exists before the menu can be selected.
        permissionHelper = PermissionHelperImpl(this, context)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_adv_alert_create, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_alert_create -> {
                // OnDoneClicked is sent only from the onGranted callback, so saving waits on the
                // notification permission flow.
                permissionHelper.withNotificationPermission(Analytics.Screen.EditTechnicalAlert, onGranted = { getViewModel().actions.accept(OnDoneClicked) })
                true
            }
            R.id.menu_alert_delete -> {
                getViewModel().actions.accept(OnDeleteClicked)
                true
            }
            else -> false
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        // Delete is offered only when editing an existing alert.
        menu.findItem(R.id.menu_alert_delete).isVisible = existingAlertId != null
    }

    override fun onResume() {
        super.onResume()
        // The clipboard listener is removed in onStop, so changes made while stopped are missed;
        // this re-checks the clipboard 500 ms after resume, and the isAdded guard skips it if the
        // fragment was removed meanwhile.
        HandlerCompat.createAsync(Looper.getMainLooper()).postDelayed({ if (isAdded) onClipboardChanged() }, 500L)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, like the clipboard listener below.
        getViewModel().updates.value.start()
        val context = requireContext()
        val clipboardManager = context.clipboardManager
        clipboardManager.addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        getViewModel().updates.value.stop()
        val context = requireContext()
        val clipboardManager = context.clipboardManager
        clipboardManager.removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs binding.root, which exists only once the view is created.
        restrictionValidationConsumer = get { parametersOf(requireActivity(), this, binding.root) }

        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        val toolbar = activity.supportActionBar
        if (toolbar != null) {
            // A null alert id means a new alert; otherwise the toolbar shows the edit title.
            val titleRes = if (existingAlertId == null) R.string.alert_title_new else R.string.alert_title_edit
            toolbar.setTitle(titleRes)
            toolbar.setDisplayHomeAsUpEnabled(true)
            toolbar.setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        val context = requireContext()
        val decimalFormatter: DecimalFormatter = get()

        // The callbacks are positional and must match the controller's constructor order:
        // instrument, timeframe, color, note, expiration, triggers, operand picker, indicator
        // parameters, constant value, percent operand, background restrictions, paste.
        epoxyController = AdvAlertEditEpoxyController(
            context,
            dateFormatter,
            decimalFormatter,
            { onInstrumentClicked() },
            { showTimeframes() },
            { color -> showColorPicker(color) },
            { note, source -> getViewModel().actions.accept(OnNoteChanged(note, source)) },
            { userPlan ->
                if (userPlan != UserStatus.Ultra) {
                    // Ultra users get no expiration dialog; every other plan sees the options from
                    // the last state.
                    AlertExpirationDialogFragment.create(userPlan, expirationOptions).show(childFragmentManager, null)
                }
            },
            { _, options -> showChoice(getString(R.string.adv_alert_edit_triggers), options, "ActionList") },
            { index -> showOperands(index) },
            { index -> AlertIndicatorParametersDialogFragment.factory(index).show(childFragmentManager, null) },
            { index, value, source -> getViewModel().actions.accept(ConstantOperandUpdate(operandId = index, value = value, source = source)) },
            { index, price, percent, source -> getViewModel().actions.accept(OnOperandPercentChanged(index, price, percent, source)) },
            { BackgroundRestrictionsFragment().show(childFragmentManager, null) },
            { index, kind -> pasteClipboard(index, kind) },
        )

        // The divider is shown only while the list is scrolled away from the top
        binding.recyclerView.onScrollListener(onScrolled = { recyclerView, _, _ ->
            requireBinding().divider.isVisible = recyclerView.canScrollVertically(-1)
        })
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setAdapter(epoxyController.adapter)

        val itemAnimator = DefaultItemAnimator()
        // With change animations off, a changed row is rebound in place instead of cross-faded.
        itemAnimator.setSupportsChangeAnimations(false)
        binding.recyclerView.setItemAnimator(itemAnimator)

        // The pick of the triggers and timeframe dialogs.
        for (action in listOf("ActionList", "ActionTimeframe")) {
            // Each key works both as the fragment result request key and as the tag passed to
            // onItemSelected; tying it to viewLifecycleOwner removes it with the view.
            childFragmentManager.setFragmentResultListener(action, viewLifecycleOwner) { _, result ->
                result.getString(SingleChoiceDialogFragment.RESULT_ID)?.let { onItemSelected(it, action) }
            }
        }

        // The observer uses viewLifecycleOwner, so it stops with the view and is not duplicated
        // when the view is recreated.
        getViewModel().state.observe(viewLifecycleOwner) { render(it) }

        // The menu provider is added while the view is at least RESUMED and removed when it drops
        // below that state.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * A Success fills the form and handles save and delete transitions. A top-level Loading only
     * shows the progress bar without blocking touches, and a Failure hides it.
     */
    private fun render(resource: Resource<AdvAlertEditModel>) {
        val binding = requireBinding()
        when (resource) {
            is Success -> {
                val data = resource.data
                currentExpiration = data.expiration
                expirationOptions = data.expirations
                epoxyController.setData(data)
                val description = data.description
                val deleteStatus = data.alertDeletionStatus
                val saveStatus = data.alertSetStatus
                binding.description.text = description
                binding.description.isVisible = description != null
                if (data.descriptionError == true) {
                    binding.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_24, 0, 0, 0)
                } else {
                    binding.description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                binding.dividerBottom.isVisible = description != null
                // For example, a save going None to Loading shows the blocking progress; a later
                // Success(Updated) shows the "updated" toast, sets RESULT_OK and finishes the
                // activity.
                if (saveStatus != latestResource) {
                    latestResource = saveStatus
                    when (saveStatus) {
                        is Loading -> showProgress()
                        is None -> Unit
                        is Success -> {
                            hideProgress()
                            // Any save result other than Updated is reported as a new
                            // registration.
                            val intRes = if (saveStatus.data == AlertSaveResult.Updated) R.string.alert_updated else R.string.alert_registered
                            Toast.makeText(requireContext(), intRes, Toast.LENGTH_SHORT).show()
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                        // The server's message, its alert limit's too.
                        is Failure -> {
                            hideProgress()
                            showError(saveStatus.throwable.message)
                        }
                    }
                }
                // A successful delete finishes the activity without setting a result code.
                if (deleteStatus != previousResource) {
                    previousResource = deleteStatus
                    when (deleteStatus) {
                        is Loading -> showProgress()
                        is None -> Unit
                        is Success -> {
                            hideProgress()
                            Toast.makeText(requireContext(), R.string.alert_deleted, Toast.LENGTH_SHORT).show()
                            requireActivity().finish()
                        }
                        is Failure -> {
                            hideProgress()
                            showError(deleteStatus.throwable.message)
                        }
                    }
                }
                // With both requests idle, any leftover blocking progress is cleared.
                if (saveStatus is None && deleteStatus is None) hideProgress()
            }
            is Loading -> binding.alertProgress.isVisible = true
            is Failure -> binding.alertProgress.isInvisible = true
            is None -> Unit
        }
    }

    /** Blocks touches on the form while a request is running. */
    private fun showProgress() {
        // The overlay stays until hideProgress, which every Success or Failure branch calls.
        requireBinding().alertProgress.isVisible = true
        requireBinding().container.interceptTouchEvents = true
        requireView().hideKeyboard()
    }

    private fun hideProgress() {
        requireBinding().alertProgress.isInvisible = true
        requireBinding().container.interceptTouchEvents = false
    }

    private fun onClipboardChanged() {
        // Sends only whether the clipboard holds text, not whether that text would paste as a
        // number.
        getViewModel().actions.accept(ClipboardChanged(requireContext().clipboardManager.textValue != null))
    }

    /** Pastes the clipboard's text into a constant operand or the note; an empty clipboard does nothing. */
    private fun pasteClipboard(index: Int, kind: ClipboardKind) {
        // The text is trimmed first. A constant accepts only BigDecimal syntax: " 12.5 " gives
        // 12.5, while "1,5" or "abc" give null, so nothing is sent. A note takes the whole trimmed
        // text.
        val text = requireContext().clipboardManager.textValue?.toString()?.trim() ?: return
        when (kind) {
            ClipboardKind.Constant -> text.toBigDecimalOrNull()?.let {
                getViewModel().actions.accept(ConstantOperandUpdate(index, it, InputSource.Paste))
            }
            ClipboardKind.Note -> getViewModel().actions.accept(OnNoteChanged(text, InputSource.Paste))
        }
    }

    /**
     * The ids and values lists are parallel; the id at a position is what comes back as the
     * result.
     */
    private fun showChoice(label: String, options: List<Pair<String, String>>, action: String) {
        SingleChoiceDialogFragment().apply {
            arguments = bundleOf(
                "action" to action,
                "label" to label,
                "ids" to ArrayList(options.map { it.first }),
                "values" to ArrayList(options.map { it.second }),
            )
        }.show(childFragmentManager, "com.zalveria.android.feature.alert.indicator.presentation.SingleChoiceTag")
    }

    private fun showTimeframes() {
        // The ids are enum names, so onItemSelected can map them back with valueOf; the values are
        // the localized titles.
        showChoice(getString(R.string.chart_toolbar_timeframe), Timeframe.entries.map { it.name to getString(it.stringResId) }, "ActionTimeframe")
    }

    /**
     * The selected key is set only for a non-null color, and clearing is always true; the listener
     * is this fragment, which receives onColorSelected and onColorCleared.
     */
    private fun showColorPicker(color: Color?) {
        val picker = ColorPickerDialogFragment()
        val bundle = Bundle()
        if (color != null) {
            bundle.putParcelable("selected", color)
        }
        bundle.putBoolean("clearing", true)
        picker.arguments = bundle
        picker.listener = this
        picker.show(childFragmentManager, null)
    }

    /**
     * The operands the slot can take: the first is the price or an indicator, a later one a
     * constant or a trendline as well; then the indicators used before, and all indicators.
     */
    private fun showOperands(operandIndex: Int) {
        // Without a Success state there is no model to list from, so no dialog opens.
        val model = (getViewModel().state.value as? Success)?.data ?: return
        val context = requireContext()
        val options = ArrayList<AdvAlertOperandOption>()
        // For slot 0 the list is Price, then the used and all-indicator sections; any later slot
        // also gets Constant and Trendline right after Price.
        options.add(AdvAlertOperandOption.Item("Price", context.getString(OperandType.Price.titleRes), null))
        if (operandIndex != 0) {
            options.add(AdvAlertOperandOption.Item("Constant", context.getString(OperandType.Constant.titleRes), null))
            options.add(AdvAlertOperandOption.Item("Trendline", context.getString(OperandType.Trendline.titleRes), null))
        }
        // The indicators of the user's saved alerts, keyed by their place among the used ones.
        if (model.usedIndicators.isNotEmpty()) {
            options.add(AdvAlertOperandOption.Header("used_indicators_header", context.getString(R.string.instrument_list_frequently_used)))
            for ((used, indicator) in model.usedIndicators.withIndex()) {
                // Ids are positional, e.g. "used_indicator_0" for the first used indicator;
                // onOperandSelected parses the number back.
                options.add(AdvAlertOperandOption.Item("used_indicator_$used", indicator.name, indicator.formatParams()))
            }
        }
        if (model.indicatorDescriptions.isNotEmpty()) {
            options.add(AdvAlertOperandOption.Header("indicators_header", context.getString(R.string.adv_alert_operand_type_indicators_header)))
            for (description in model.indicatorDescriptions) {
                // An indicator's id is its type, which reaches the view model through
                // OnOperandChanged.
                options.add(AdvAlertOperandOption.Item(description.type, description.name, null))
            }
        }
        AdvAlertOperandSelectionDialogFragment.newInstance(options, operandIndex)
            .show(childFragmentManager, "com.zalveria.android.feature.alert.indicator.presentation.SingleChoiceTag")
    }

    /**
     * For example, "used_indicator_2" picked for slot 1 sends OnUsedIndicatorSelected(2, 1), then
     * OnOperandChanged("used_indicator_2", 1). A suffix that isn't a number skips the first
     * action.
     */
    override fun onOperandSelected(operandId: String, index: Int) {
        // A used indicator is put in place first; the operand change that follows finds no such id.
        if (operandId.startsWith("used_indicator_")) {
            operandId.substringAfter("used_indicator_").toIntOrNull()?.let {
                getViewModel().actions.accept(OnUsedIndicatorSelected(it, index))
            }
        }
        getViewModel().actions.accept(OnOperandChanged(operandId, index))
    }

    override fun onColorSelected(color: Color) {
        getViewModel().actions.accept(ColorChange(color))
    }

    fun onInstrumentClicked() {
        // An existing alert with a known instrument reselects it directly; a new alert, or one
        // without an instrument, opens the instrument picker instead.
        if (existingAlertId != null) {
            val instrumentId = instrumentId
            if (instrumentId != null) {
                getViewModel().selectInstrument(instrumentId, Analytics.Screen.EditTechnicalAlert)
                return
            }
        }
        // The picker reports back through onActivityResult with INSTRUMENT_REQUEST.
        AlertInstrumentSelectorDialogFragment()
            .apply { setTargetFragment(this@AdvAlertEditFragment, INSTRUMENT_REQUEST) }
            .show(parentFragmentManager, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INSTRUMENT_REQUEST) {
            // parseInstrumentId returns null for a non-OK result or a missing intent, so a
            // cancelled pick changes nothing.
            parseInstrumentId(resultCode == Activity.RESULT_OK, data)?.let {
                // A picked instrument is tagged AddTechnicalAlert, while a direct reselection in
                // onInstrumentClicked uses EditTechnicalAlert.
                getViewModel().selectInstrument(it, Analytics.Screen.AddTechnicalAlert)
            }
        }
    }

    /**
     * The first call creates the view model from the fragment arguments.
     */
    fun getViewModel(): AdvAlertEditViewModel {
        return viewModelLazy
    }

    /**
     * A null message falls back to the generic error snackbar.
     */
    fun showError(message: String?) {
        val view = requireView()
        if (message == null) {
            view.somethingWentWrongSnack().show()
        } else {
            view.errorSnack(message).show()
        }
    }

    companion object {
        /**
         * The request code shared by the instrument picker launch and onActivityResult.
         */
        private const val INSTRUMENT_REQUEST = 1524

        /**
         * The screen must always be given; the other three may be null, and a null alertId opens
         * the form as a new alert.
         */
        fun newInstance(instrumentId: InstrumentId?, alertId: UUID?, screen: Analytics.Screen, trendline: ShapeData?) =
            AdvAlertEditFragment().apply {
                this.instrumentId = instrumentId
                this.existingAlertId = alertId
                this.screen = screen
                this.trendline = trendline
            }

        // Reads the picked instrument from a result intent, using the typed getter from API 33 on
        @JvmStatic
        fun parseInstrumentId(isSuccess: Boolean, intent: Intent?): InstrumentId? {
            if (isSuccess && intent != null) {
                // S_V2 is API 32, so API 32 and below use the untyped getter; the cast then
                // expects an InstrumentId or null.
                return (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    intent.getParcelableExtra<Parcelable>("instrument_id")
                } else {
                    intent.getParcelableExtra("instrument_id", InstrumentId::class.java)
                }) as InstrumentId?
            }
            return null
        }
    }
}
