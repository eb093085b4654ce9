/*
 * Shows the form for creating or editing one price alert and links it to AlertEditViewModel. Most
 * user actions go in as events on the view model's stateSubject, while the typed value and note
 * are written into the last AlertEditModel received. Each new model from state redraws the fields
 * without overwriting text being typed, then passes through onSaveStatus, which reacts once to
 * each new save or deletion status. Picked instruments, colours and expirations arrive through
 * onActivityResult and the ColorListener and AlertExpirationCallback methods. Restriction prompts
 * go through the PaywallPresenter built in onViewCreated.
 */
package com.zalveria.android.feature.alert.edit.presentation

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.error.response.AlertLimitExceeded
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.ResourcesProvider
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.somethingWentWrongSnack
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.hideDividerBehavior
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.inputfilter.DotInputFilter
import com.zalveria.android.util.inputfilter.PrecisionInputFilter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AChangeColor
import unnamed.ADecreasePercents
import unnamed.AIncreasePercents
import unnamed.APersistentState
import unnamed.AResetLoading
import unnamed.AlertEditViewModel
import unnamed.AlertSaveResult
import unnamed.AlertsLimit
import unnamed.AlertExpirationCallback
import unnamed.AnInstrumentSelected
import unnamed.ColorListener
import unnamed.ConfirmInstrumentSpan
import unnamed.CustomTabLauncher
import unnamed.DontKillMyAppLinks
import unnamed.AlertEditBinding
import unnamed.LinkMovementHandler
import unnamed.MaxLimitReached
import unnamed.NextStatusRequired
import unnamed.OnActualPriceCLicked
import unnamed.AlertExpiration2
import unnamed.RestrictionType
import unnamed.PaywallPresenter
import unnamed.SignInRequired
import unnamed.UserStatus
import unnamed.formatDecimal
import unnamed.openAlertCreation
import java.math.BigDecimal
import java.util.UUID

class AlertEditFragment : BaseBindingFragment<AlertEditBinding>(), ColorListener, AlertExpirationCallback {

    companion object {
        /**
         * Only sets the argument properties. They must be set before the view model is first
         * requested, because its factory reads them.
         */
        fun newInstance(
            instrumentId: InstrumentId?,
            price: BigDecimal?,
            existingAlertId: UUID?,
            screen: Analytics.Screen,
        ): AlertEditFragment = AlertEditFragment().apply {
            this.instrumentId = instrumentId
            this.price = price
            this.existingAlertId = existingAlertId
            this.screen = screen
        }
    }

    private var instrumentId: InstrumentId? by NullableArgument
    private var price: BigDecimal? by NullableArgument
    private var existingAlertId: UUID? by NullableArgument
    override var screen: Analytics.Screen by RequiredArgument
    /**
     * Koin reads these parameters only when it first creates the view model for this fragment, so
     * later argument changes do not reach it.
     */
    internal val viewModel: AlertEditViewModel by viewModel {
        parametersOf(instrumentId, price, existingAlertId, screen)
    }
    /**
     * Built in onViewCreated with the activity, this fragment and the root view, so it must not be
     * used before the view exists. onSaveStatus and onExpirationSelected are only reached after
     * that point.
     */
    private lateinit var restrictionValidationConsumer: PaywallPresenter
    private lateinit var permissionHelper: PermissionHelperImpl
    private val resourcesProvider: ResourcesProvider by inject()
    private val dateFormatter: DateFormatter by inject()
    private val decimalFormatter: DecimalFormatter by inject()
    /**
     * Mirrors the check into the activated state and reports it. The state observer detaches this
     * listener while setting the box, so model updates are not sent back.
     */
    private val persistentCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        buttonView.isActivated = isChecked
        viewModel.stateSubject.accept(APersistentState(isChecked))
    }
    /**
     * Holds the last model from state, and the value and note watchers write into it directly. It
     * is null until the first emission, so writes made before then are dropped.
     */
    private var alertEditModel: AlertEditModel? = null
    /**
     * An instrument picked in the selector, held from onActivityResult until onResume sends it.
     */
    private var selectedInstrumentId: InstrumentId? = null
    private var alertValueWatcher: TextWatcher? = null
    private val precisionFilter = PrecisionInputFilter(null)
    private var noteWatcher: TextWatcher? = null

    /**
     * The last save and deletion statuses handled by onSaveStatus. Both start at None, so a first
     * Loading, Success or Failure is acted on.
     */
    private var pendingResource: Resource<*> = None
    private var resultResource: Resource<*> = None
    private val hyperlinkSpan = ConfirmInstrumentSpan()

    init {
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelperImpl(this, requireContext())
    }

    override fun onStart() {
        super.onStart()
        // The view model's edit loop runs only between onStart and onStop.
        viewModel.editLoop.value.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.editLoop.value.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar becomes the activity's action bar, titled by whether an alert id was given,
        // with a close icon for up.
        requireAppCompatActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.let {
                it.setTitle(if (existingAlertId == null) R.string.alert_title_new else R.string.alert_title_edit)
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_clear)
            }
        }

        binding.scroll.hideDividerBehavior(binding.divider)

        binding.editTextAlertValue.apply {
            // Length 25 caps the typed value; the layout's numeric input type keeps out letters, and a
            // text that is not yet a number (a lone ".") leaves no value.
            filters = arrayOf<InputFilter>(DotInputFilter, InputFilter.LengthFilter(25), precisionFilter)
            // Example: typing "12.50" stores 12.50 in the model's alertValue, and clearing the
            // field stores null.
            alertValueWatcher = afterTextChanged { s: String ->
                alertEditModel?.alertValue = if (!s.isNullOrBlank()) s.toBigDecimalOrNull() else null
            }
        }

        binding.editTextNote.apply {
            filters = arrayOf(InputFilter.LengthFilter(45))
            // The note, capped at 45 characters, is written into the model as it is typed.
            noteWatcher = afterTextChanged { s: String ->
                alertEditModel?.note = s.toString()
            }
        }

        binding.editTextTicker.setOnClickListener {
            // The picked instrument comes back through onActivityResult with request code 1524
            AlertInstrumentSelectorDialogFragment()
                .apply {
                    setTargetFragment(this@AlertEditFragment, 1524)
                }
                .show(parentFragmentManager, null)
        }

        binding.editTextColor.setOnClickListener {
            ColorPickerDialogFragment()
                .apply {
                    // Shown on the parent's manager: the form itself hears the picked colour.
                    listener = this@AlertEditFragment
                    setTargetFragment(this@AlertEditFragment, 0)
                }
                .show(parentFragmentManager, null)
        }

        binding.checkboxPersistent.setOnCheckedChangeListener(persistentCheckedListener)

        binding.buttonHelpPersistent.setOnClickListener {
            AlertHelpDialogFragment().show(parentFragmentManager, null)
        }

        // Each percent button only sends an event with its step (5 or 1, up or down), and the
        // equal button sends OnActualPriceCLicked. The field changes only when a new model comes
        // back through state.
        binding.percentsContainer.plus5.setOnClickListener {
            viewModel.stateSubject.accept(AIncreasePercents(5))
        }
        binding.percentsContainer.plus1.setOnClickListener {
            viewModel.stateSubject.accept(AIncreasePercents(1))
        }
        binding.percentsContainer.equal.setOnClickListener {
            viewModel.stateSubject.accept(OnActualPriceCLicked)
        }
        binding.percentsContainer.minus1.setOnClickListener {
            viewModel.stateSubject.accept(ADecreasePercents(1))
        }
        binding.percentsContainer.minus5.setOnClickListener {
            viewModel.stateSubject.accept(ADecreasePercents(5))
        }

        // The hyperlink spans run from the end of the promo text and its space to the end of the
        // builder. For a 20-character promo they cover 21 up to 21 plus the hyperlink's length.
        // The builder is then copied into an immutable SpannedString.
        binding.advAlertPromo.text = SpannableStringBuilder().apply {
            append(getString(R.string.alert_edit_adv_alerts_promo))
            append(" ")
            val spans = arrayOf<Any>(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.accent)),
                hyperlinkSpan
            )
            val promoSpanStart = length
            val promoHyperlink = getString(R.string.alert_edit_adv_alerts_promo_hyperlink)
            append(promoHyperlink)
            for (span in spans) {
                setSpan(span, promoSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }.run {
            SpannedString(this)
        }
        binding.advAlertPromo.movementMethod = LinkMovementHandler.getInstance()
        // Cleared again in onDestroyView, so the span keeps no listener once the view is gone.
        hyperlinkSpan.listener = this

        restrictionValidationConsumer = get { parametersOf(requireActivity(), this, binding.root) }

        // Every emission redraws the whole form from the model, handles status changes, then
        // refreshes the menu through onPrepareOptionsMenu.
        viewModel.state.observe(viewLifecycleOwner) { model: AlertEditModel ->
            alertEditModel = model
            with(binding) {
                checkboxPersistent.apply {
                    setOnCheckedChangeListener(null)
                    isChecked = model.isPersistent
                    setOnCheckedChangeListener(persistentCheckedListener)
                }
                with(editTextTicker) {
                    // The ticker text is replaced only when it differs from the symbol title, with
                    // null treated as empty.
                    if (model.symbolTitle.orEmpty() != text.toString()) {
                        setText(model.symbolTitle)
                    }
                }
                editTextExpiration.setText(model.expiration?.duration?.let { dateFormatter.formatDuration(it) })
                // The persistent help button works only while the alert is persistent.
                buttonHelpPersistent.isEnabled = model.isPersistent
                // Progress is hidden on each emission, and onSaveStatus shows it again for a newly
                // seen Loading status.
                alertProgress.visibility = View.INVISIBLE
                val inst = model.instrumentId
                // Value entry and the percent buttons are offered only once both an instrument and
                // its symbol title are known.
                if (inst != null && model.symbolTitle != null) {
                    editTextAlertValueContainer.isEnabled = true
                    percentsContainer.root.visibility = View.VISIBLE
                    editTextTickerContainer.loadExchangeLogo(inst.exchange)
                } else {
                    editTextAlertValueContainer.isEnabled = false
                    percentsContainer.root.visibility = View.GONE
                }
                // Without an exchange name, the hint asks the user to select a pair.
                editTextTickerContainer.hint = model.exchangeName ?: getString(R.string.select_pair)
                editTextAlertValueContainer.suffixText = model.alertCurrency
                // A null percent clears the helper text.
                editTextAlertValueContainer.helperText = model.alertPercent?.let {
                    getString(R.string.alert_hint_change, decimalFormatter.formatDecimal(it))
                }
                val note = model.note.orEmpty()
                editTextNote.run {
                    // Same rule as the value field below: skip while focused, and detach the
                    // watcher so the update is not echoed back.
                    if (!hasFocus() && text.toString() != note) {
                        noteWatcher?.let { removeTextChangedListener(it) }
                        setText(note)
                        noteWatcher?.let { addTextChangedListener(it) }
                    }
                }
                val decimalColor = model.color
                if (decimalColor != null) {
                    editTextColorContainer.isEndIconVisible = true
                    editTextColorContainer.setEndIconTintList(ColorStateList.valueOf(decimalColor.value))
                } else {
                    editTextColorContainer.isEndIconVisible = false
                }
                // Shows "0" while no current price is known.
                percentsContainer.equal.text = model.currentPrice?.let { decimalFormatter.formatDecimal(it) } ?: "0"
                backgroundRestrictions.buttonRestrictionsLearnMore.setOnClickListener {
                    CustomTabLauncher.openUrl(requireContext(), DontKillMyAppLinks.dontKillMyAppUrl())
                }
                // Only Ultra users get no dropdown icon on the expiration field, and no dialog.
                if (model.userPlan == UserStatus.Ultra) {
                    editTextExpirationContainer.endIconMode = TextInputLayout.END_ICON_NONE
                } else {
                    editTextExpirationContainer.endIconMode = TextInputLayout.END_ICON_CUSTOM
                    editTextExpirationContainer.setEndIconDrawable(R.drawable.ic_arrow_down)
                }
                // The click handler is rebound on each emission, so it reads this model's plan and
                // options.
                editTextExpiration.setOnClickListener {
                    if (model.userPlan != UserStatus.Ultra) {
                        AlertExpirationDialogFragment.create(model.userPlan, model.expirations).show(childFragmentManager, null)
                    }
                }
                // Set before the text below is rewritten, because a TextView's filters also run on
                // setText.
                precisionFilter.precision = model.precision
                val alertValue = model.alertValue?.toPlainString().orEmpty()
                editTextAlertValue.run {
                    // Text is rewritten only when the model forces it or the user is not editing
                    // and the text differs, so state updates do not overwrite typing; the watcher
                    // is detached so the change is not sent back as a user edit.
                    if (model.forceValueChange || (!hasFocus() && text.toString() != alertValue)) {
                        alertValueWatcher?.let { removeTextChangedListener(it) }
                        setText(alertValue)
                        alertValueWatcher?.let { addTextChangedListener(it) }
                        // A forced change puts the cursor at the end of the new text; for example,
                        // after 12.5 it sits at position 4.
                        if (model.forceValueChange) setSelection(alertValue.length)
                    }
                }
            }
            onSaveStatus(model)
            requireActivity().invalidateOptionsMenu()
        }
        // Any event only hides the keyboard, and its content is not read.
        viewModel.events.observe(viewLifecycleOwner) {
            view.hideKeyboard()
        }
    }

    /** The save and the deletion, each handled once per new status: progress, then a close or the error. */
    private fun onSaveStatus(model: AlertEditModel) {
        // The status is compared by equality with the last one handled, so re-emitted models with
        // an unchanged status do not toast or finish again.
        val pendingRes = model.alertSetStatus
        if (pendingResource != pendingRes) {
            pendingResource = pendingRes
            when (pendingRes) {
                is Loading -> {
                    binding.alertProgress.visibility = View.VISIBLE
                    // Touches are blocked while saving; every later outcome unblocks them.
                    binding.container.interceptTouchEvents = true
                    requireView().hideKeyboard()
                }
                is Success -> {
                    binding.alertProgress.visibility = View.INVISIBLE
                    binding.container.interceptTouchEvents = false
                    // A successful save must carry an AlertSaveResult, and Registered or Updated
                    // picks the toast text.
                    val message = when (pendingRes.data as AlertSaveResult) {
                        AlertSaveResult.Registered -> R.string.alert_registered
                        AlertSaveResult.Updated -> R.string.alert_updated
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    // RESULT_OK is set before finish, so a caller expecting a result receives it.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
                is Failure -> {
                    binding.alertProgress.visibility = View.INVISIBLE
                    binding.container.interceptTouchEvents = false
                    val error = pendingRes.throwable
                    // Only a limit error opens the restriction prompt; other failures show their message.
                    if (error is AlertLimitExceeded) {
                        // The prompt depends on the plan: Ultra gets MaxLimitReached, Demo gets
                        // SignInRequired, and any other plan gets NextStatusRequired. Each is
                        // given the current and next limits from the model.
                        val limits = AlertsLimit(model.limit, model.nextLimit)
                        val plan = model.userPlan
                        val descriptor = when (plan) {
                            UserStatus.Ultra -> MaxLimitReached(limits, screen)
                            UserStatus.Demo -> SignInRequired(limits, screen, RestrictionType.Limit)
                            else -> NextStatusRequired(plan, limits, screen, RestrictionType.Limit)
                        }
                        // The trailing lambda is empty, so nothing runs here after the prompt.
                        restrictionValidationConsumer.postValidation(descriptor) {}
                    } else {
                        showError(error.message)
                    }
                }
                else -> {}
            }
        }
        val coreRes = model.alertDeletionStatus
        if (resultResource != coreRes) {
            resultResource = coreRes
            when (coreRes) {
                is Loading -> {
                    binding.alertProgress.visibility = View.VISIBLE
                    requireView().hideKeyboard()
                }
                is Success -> {
                    binding.alertProgress.visibility = View.INVISIBLE
                    Toast.makeText(requireContext(), R.string.alert_deleted, Toast.LENGTH_SHORT).show()
                    // Unlike a save, a delete finishes without setting a result.
                    requireActivity().finish()
                }
                is Failure -> {
                    binding.alertProgress.visibility = View.INVISIBLE
                    showError(coreRes.throwable.message)
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hyperlinkSpan.listener = null
    }

    override fun onResume() {
        super.onResume()

        // Sent once and then cleared, so a later resume does not select it again.
        selectedInstrumentId?.let { viewModel.stateSubject.accept(AnInstrumentSelected(it)) }
        selectedInstrumentId = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_alert_create, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The delete item appears only when an existing alert id was passed in.
        menu.findItem(R.id.menu_alert_delete).isVisible = existingAlertId != null
    }

    fun submitAlert() {
        // An existing alert with a known instrument is submitted as an edit. Every other case,
        // including a new alert, goes to openAlertCreation.
        if (existingAlertId != null) {
            val instrumentId = instrumentId
            if (instrumentId != null) {
                viewModel.submit(instrumentId, Analytics.Screen.EditAlert)
                return
            }
        }
        viewModel.openAlertCreation(Analytics.Screen.AddAlert)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_alert_create -> {
                // Submits only after the notification permission check grants it.
                permissionHelper.withNotificationPermission(
                    Analytics.Screen.EditAlert,
                    onGranted = { submitAlert() },
                )
                true
            }

            R.id.menu_alert_delete -> {
                // Deleting only sends AResetLoading, and any deletion status then comes back
                // through state to onSaveStatus.
                viewModel.stateSubject.accept(AResetLoading)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1524 matches the instrument selector opened from the ticker field. A
        // RESULT_OK with no data makes requireNotNull throw.
        if (requestCode == 1524 && resultCode == Activity.RESULT_OK) {
            selectedInstrumentId = requireNotNull(data).getParcelableExtra("instrument_id")
        }
    }

    override fun onColorSelected(color: Color) {
        // The icon is tinted at once, before the model with the new colour arrives.
        binding.editTextColorContainer.setEndIconTintList(ColorStateList.valueOf(color.value))
        viewModel.stateSubject.accept(AChangeColor(color))
    }

    override fun onExpirationSelected(item: AlertExpiration, userPlan: UserStatus) {
        // Does nothing before a model with an expiration exists. Picking an option of the user's
        // own plan does nothing here. Any other plan opens a prompt comparing the current and
        // chosen durations: a sign-in prompt when that plan is Free, and a next-status prompt
        // otherwise.
        alertEditModel?.expiration?.let { expiration ->
            val currentDuration = expiration.duration
            val next = item.nextPlan
            val targetDuration = item.duration
            if (next != userPlan) {
                val dialogParams = AlertExpiration2(
                    dateFormatter.formatDuration(currentDuration),
                    dateFormatter.formatDuration(targetDuration),
                    next
                )
                val screenDescriptor = if (next == UserStatus.Free) {
                    SignInRequired(
                        dialogParams,
                        Analytics.Screen.EditAlert,
                        RestrictionType.Limit,
                    )
                } else {
                    NextStatusRequired(
                        userPlan,
                        dialogParams,
                        Analytics.Screen.EditAlert,
                        RestrictionType.Pro,
                    )
                }
                restrictionValidationConsumer.postValidation(screenDescriptor) {}
            }
        }
    }

    override fun onColorCleared() {
        viewModel.stateSubject.accept(AChangeColor(null))
    }

    private fun showError(value: String?) {
        // A missing message falls back to the generic snack.
        if (value == null) {
            requireView().somethingWentWrongSnack().show()
            return
        }
        requireView().errorSnack(value).show()
    }

    override fun onColorPickerDismissed() {}
}
