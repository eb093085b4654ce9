package com.zalveria.android.feature.alert.advanced.presentation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.HandlerCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.alert.advanced.domain.model.ColorChange
import com.zalveria.android.feature.alert.advanced.domain.model.OnDeleteClicked
import com.zalveria.android.feature.alert.advanced.domain.model.OnFlagChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnTimeframeChanged
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.registerForActivityResult
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.somethingWentWrongSnack
import java.util.UUID
import unnamed.FragmentIndicatorAlertEditBinding
import unnamed.AdvAlertEditCallback
import unnamed.AdvAlertEditCallbacks
import unnamed.AdvAlertEditLambda
import unnamed.AdvAlertEditLazyInit
import unnamed.AdvAlertEditListener
import unnamed.AdvAlertEditViewModel
import unnamed.AdvAlertLambda
import unnamed.AlertExpirationCallback
import unnamed.ClipboardChangeListener
import unnamed.ColorListener
import unnamed.DelayedAction
import unnamed.DispatchingLambda2
import unnamed.FunctionObserver
import unnamed.LimitState
import unnamed.NextStatusRequired
import unnamed.OperandSelectionListener
import unnamed.PlanLimitRestriction
import unnamed.Restriction
import unnamed.RestrictionActionLambda
import unnamed.RestrictionType
import unnamed.RestrictionValidationConsumer
import unnamed.ShapeStyleFactory
import unnamed.SingleChoiceListener
import unnamed.SwitchedFunction4
import unnamed.UserPlan
import unnamed.ViewModelLazyInit
import unnamed.fragmentScope
import unnamed.openInstrumentSearch
import unnamed.validationParameters
import unnamed.withNotificationPermission

/**
 * Edit screen for a technical alert; it shows the new title when existingAlertId is null and the
 * edit title otherwise, and only shows the delete action for an existing alert.
 */
@StabilityInferred(parameters = 0)
class AdvAlertEditFragment : BaseBindingFragment<FragmentIndicatorAlertEditBinding>(), MenuProvider, ColorListener, OperandSelectionListener, SingleChoiceListener, AlertExpirationCallback {

    private lateinit var restrictionValidationConsumer: RestrictionValidationConsumer
    private lateinit var permissionHelper: PermissionHelperImpl
    private lateinit var epoxyController: AdvAlertEditEpoxyController
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var currentExpiration: AlertExpiration? = null

    private val instrumentId: InstrumentId? by NullableArgument
    val existingAlertId: UUID? by NullableArgument
    private val screen: Analytics.Screen by RequiredArgument
    private val trendline: ShapeData? by NullableArgument

    private val dateFormatterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AdvAlertEditLazyInit(this, 1))
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInit(this, 1, AdvAlertEditLazyInit(this, 0), AdvAlertEditLambda(this, 2))
    )

    private var latestResource: Resource = None
    private var previousResource: Resource = None

    private var expirationOptions: List<AlertExpiration> = emptyList()

    private val clipboardListener = ClipboardChangeListener(this, 1)

    /**
     * The tag tells which single-choice dialog answered; any other tag is ignored.
     */
    override fun onItemSelected(item: String, tag: String?) {
        if (tag == "ActionTimeframe") {
            // valueOf throws if item is not a Timeframe constant name, so the timeframe dialog
            // must pass enum names.
            val timeframe = Timeframe.valueOf(item)
            getViewModel().actions.accept(OnTimeframeChanged(timeframe))
            return
        }
        if (tag == "ActionList") {
            // toBoolean yields true only for "true" ignoring case; any other string sends false.
            getViewModel().actions.accept(OnFlagChanged(item.toBoolean()))
        }
    }

    /**
     * Nothing happens until currentExpiration is set, or when the picked option's plan equals the
     * user's plan.
     */
    override fun onExpirationSelected(item: AlertExpiration, userPlan: UserPlan) {
        val expiration = currentExpiration
        if (expiration != null) {
            val currentDuration = expiration.duration
            val requiredPlan = item.plan
            val newDuration = item.duration
            if (requiredPlan != userPlan) {
                val dateFormatter = dateFormatterLazy.value as DateFormatter
                // A free plan hits a limit, any other plan needs an upgrade
                val restriction: Restriction = if (requiredPlan == UserPlan.Free) {
                    PlanLimitRestriction(
                        LimitState(dateFormatter.formatDuration(currentDuration), dateFormatter.formatDuration(newDuration), requiredPlan),
                        Analytics.Screen.EditAlert,
                        RestrictionType.Limit
                    )
                } else {
                    NextStatusRequired(
                        userPlan,
                        LimitState(dateFormatter.formatDuration(currentDuration), dateFormatter.formatDuration(newDuration), requiredPlan),
                        Analytics.Screen.EditAlert,
                        RestrictionType.Pro
                    )
                }
                // Only the restriction is shown here; the expiration is not changed on this path.
                restrictionValidationConsumer.validate(restriction, RestrictionActionLambda(9))
            }
        }
    }

    override fun onColorCleared() {
        getViewModel().actions.accept(ColorChange(null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        permissionHelper = PermissionHelperImpl(this, context)
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment reaches STARTED.
        resultLauncher = registerForActivityResult(
            AdvAlertLambda(0),
            ShapeStyleFactory(2),
            AdvAlertEditCallback(this, 3)
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_adv_alert_create, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_alert_create -> {
                // Saving waits for the notification permission, so the alert is only created once
                // the helper calls onGranted.
                permissionHelper.withNotificationPermission(Analytics.Screen.EditTechnicalAlert, onGranted = AdvAlertEditLambda(this, 0))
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
        // Called again whenever the menu is invalidated, so the delete visibility tracks
        // existingAlertId.
        menu.findItem(R.id.menu_alert_delete).isVisible = existingAlertId != null
    }

    override fun onResume() {
        super.onResume()
        // Runs the action 500 ms after every resume; a handler on the main looper runs it on the
        // UI thread even if the view has since been torn down.
        HandlerCompat.createAsync(Looper.getMainLooper()).postDelayed(DelayedAction(this, 7), 500L)
    }

    override fun onStart() {
        super.onStart()
        // The update stream only runs between onStart and onStop, matching the clipboard listener
        // pair below.
        getViewModel().updates.value.start()
        val context = requireContext()
        val clipboardManager = context.clipboardManager
        // Every listener added here is removed in onStop with the same instance, so the field must
        // stay a single object.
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
        val scope = fragmentScope()
        // Resolved per view, since it is bound to binding.root, which changes on each view
        // recreation.
        restrictionValidationConsumer = scope.resolve(
            validationParameters(requireActivity(), this, binding.root),
            null,
            RestrictionValidationConsumer::class
        ) as RestrictionValidationConsumer

        val activity = requireAppCompatActivity()
        // The toolbar becomes the activity's action bar; supportActionBar can still be null, so
        // the title setup is guarded.
        activity.setSupportActionBar(binding.toolbar)
        val toolbar = activity.supportActionBar
        if (toolbar != null) {
            val titleRes = if (existingAlertId == null) R.string.alert_title_new else R.string.alert_title_edit
            toolbar.setTitle(titleRes)
            toolbar.setDisplayHomeAsUpEnabled(true)
            toolbar.setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        val context = requireContext()
        val dateFormatter = fragmentScope().get(DateFormatter::class, null, null) as DateFormatter
        val decimalFormatter = fragmentScope().get(DecimalFormatter::class, null, null) as DecimalFormatter

        epoxyController = AdvAlertEditEpoxyController(
            context,
            dateFormatter,
            decimalFormatter,
            AdvAlertEditLambda(this, 3),
            AdvAlertEditLambda(this, 4),
            AdvAlertEditCallback(this, 5),
            AdvAlertEditCallbacks(this, 2),
            AdvAlertEditCallback(this, 0),
            AdvAlertEditCallbacks(this, 0),
            AdvAlertEditCallback(this, 1),
            AdvAlertEditCallback(this, 2),
            AdvAlertEditListener(this, 0),
            SwitchedFunction4(this, 0),
            AdvAlertEditLambda(this, 1),
            AdvAlertEditCallbacks(this, 1)
        )

        val recyclerView = binding.recyclerView
        recyclerView.onScrollListener(onScrolled = AdvAlertEditListener(this, 1))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setAdapter(epoxyController.adapter)

        val itemAnimator = DefaultItemAnimator()
        // Change animations are off so rebinding an item in place does not make it flicker on each
        // state update.
        itemAnimator.setSupportsChangeAnimations(false)
        binding.recyclerView.setItemAnimator(itemAnimator)

        // Both observers use viewLifecycleOwner, so they stop with the view and are not duplicated
        // when the view is recreated.
        getViewModel().state.observe(viewLifecycleOwner, FunctionObserver(AdvAlertEditCallback(this, 4), 2))
        getViewModel().events.observe(viewLifecycleOwner, FunctionObserver(DispatchingLambda2(15, this, view), 2))

        val activity2 = requireActivity()
        // The menu is only present while the view is at least RESUMED and is removed with the
        // view.
        activity2.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDismissed() {
        // no-op
    }

    override fun onColorSelected(color: Color) {
        getViewModel().actions.accept(ColorChange(color))
    }

    override fun onInstrumentClicked() {
        // An existing alert with a known instrument reselects it directly; a new alert, or one
        // without an instrument, opens the search instead.
        if (existingAlertId != null) {
            val instrumentId = instrumentId
            if (instrumentId != null) {
                getViewModel().selectInstrument(instrumentId, Analytics.Screen.EditTechnicalAlert)
                return
            }
        }
        router.openInstrumentSearch(Analytics.Screen.AddTechnicalAlert)
    }

    fun getViewModel(): AdvAlertEditViewModel {
        return viewModelLazy.value as AdvAlertEditViewModel
    }

    fun showError(message: String?) {
        val view = requireView()
        // A null message falls back to the generic error snackbar.
        if (message == null) {
            view.somethingWentWrongSnack().show()
        } else {
            view.errorSnack(message).show()
        }
    }

    companion object {
        // Reads the picked instrument from a result intent, using the typed getter from API 33 on
        @JvmStatic
        fun parseInstrumentId(isSuccess: Boolean, intent: Intent?): InstrumentId? {
            if (isSuccess && intent != null) {
                // API 32 and below use the untyped getter, which is deprecated from 33; both read
                // the same "instrument_id" extra.
                return (if (Build.VERSION.SDK_INT <= 32) {
                    intent.getParcelableExtra<Parcelable>("instrument_id")
                } else {
                    intent.getParcelableExtra("instrument_id", InstrumentId::class.java)
                }) as InstrumentId?
            }
            // A failed result or a missing intent gives null, not an error.
            return null
        }
    }
}
