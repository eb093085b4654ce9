/*
 * Screen where the user sets up a widget's ticker, background colour and opacity, and update
 * interval. UI input goes to the view model as events. The view model answers on two streams:
 * pickers asks the fragment to open the instrument search or the colour picker, and uiState
 * delivers a WidgetConfig that applyState applies only where a matching changed flag is set.
 * Picker results come back as further events. When the state reports configured, the host activity
 * gets RESULT_OK with the state's result intent and finishes.
 */
package com.zalveria.android.feature.widget.presentation

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.hideDividerBehavior
import com.zalveria.android.util.extensions.requireAppCompatActivity
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.ColorPickerCallback
import unnamed.IntervalValue
import unnamed.OnBackgroundColorChanged
import unnamed.OnBackgroundEnabledChanged
import unnamed.OnIntervalSelected
import unnamed.OnRestrictionsDisableChanged
import unnamed.OnTickerSelected
import unnamed.OpacitySeekListener
import unnamed.ScreenMode
import unnamed.SingleChoiceListener
import unnamed.WidgetConfig
import unnamed.WidgetConfigureAction
import unnamed.WidgetConfigBinding
import unnamed.WidgetConfigureClickListener
import unnamed.WidgetConfigureViewModel

class WidgetConfigureFragment : BaseBindingFragment<WidgetConfigBinding>(),
    ColorPickerCallback,
    SingleChoiceListener {

    init {
        // Set in the initializer so every instance, including one the system recreates, takes part
        // in the options menu callbacks.
        setHasOptionsMenu(true)
    }
    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built before any view exists and takes widgetId and screenMode, so
        // both arguments must be set before the fragment reaches onCreate.
        initViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_widget_configure, menu)
    }

    /**
     * Each branch's value is discarded by the trailing let, so every item, including unknown ones,
     * is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Closes the screen without calling setResult.
        android.R.id.home -> requireActivity().run {
            finish()
        }
        // Only sends an event; the activity finishes later, when uiState reports configured.
        R.id.menu_widget_create -> {
            viewModel.events.accept(WidgetConfigureAction.Create)
        }
        R.id.menu_widget_info -> {
            showInfoDialog(showDontShowCheckbox = false, saveOnConfirm = false)
        }
        else -> {
            //ignored
        }
    }.let { true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            scroll.hideDividerBehavior(divider)
            requireAppCompatActivity().apply {
                setSupportActionBar(toolbar)
                supportActionBar?.apply {
                    setTitle(screenMode.titleRes)
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_clear)
                }
            }
            editTextTicker.setOnClickListener {
                viewModel.events.accept(WidgetConfigureAction.PickTicker)
            }
            checkboxBackgroundEnabled.setOnCheckedChangeListener { _, checked ->
                viewModel.events.accept(OnBackgroundEnabledChanged(checked))
            }
            // Starting tint until a picked colour or a state with backgroundColorChanged replaces
            // it.
            editTextColorContainer.setEndIconTintList(ColorStateList.valueOf(Color.Red4.value))
            editTextColor.setOnClickListener {
                viewModel.events.accept(WidgetConfigureAction.PickBackgroundColor)
            }
            seekbarColorOpacity.apply {
                // Opacity runs from 0 to 100, and applyState writes backgroundOpacity straight
                // into progress, so that value is expected in the same range.
                max = 100
                setOnSeekBarChangeListener(OpacitySeekListener(this@WidgetConfigureFragment))
            }
            buttonRestrictionsLearnMore.setOnClickListener {
                showInfoDialog(showDontShowCheckbox = false, saveOnConfirm = false)
            }
            editTextUpdateInterval.setOnClickListener {
                // The dialog gets parallel lists: ids holds the enum names and values their labels
                // at the same index. The chosen id comes back as a name and is turned back into an
                // IntervalValue in onUpdateIntervalSelected.
                val arguments = bundleOf(
                    "action" to UPDATE_INTERVAL_TAG,
                    "label" to getString(R.string.widget_update_interval),
                    "ids" to ArrayList(IntervalValue.entries.map { it.name }),
                    "values" to ArrayList(IntervalValue.entries.map { getString(it.labelRes) }),
                )
                SingleChoiceDialogFragment().apply { this.arguments = arguments }.show(childFragmentManager, UPDATE_INTERVAL_TAG)
            }
            // Keyed by UPDATE_INTERVAL_TAG and tied to the view lifecycle; a result without
            // RESULT_ID is ignored.
            childFragmentManager.setFragmentResultListener(UPDATE_INTERVAL_TAG, viewLifecycleOwner) { tag, result ->
                result.getString(SingleChoiceDialogFragment.RESULT_ID)?.let { onUpdateIntervalSelected(it, tag) }
            }
            // onViewCreated runs again whenever the view is recreated. Disposing first keeps a
            // single subscription, so a picker action does not open its screen twice.
            pickers?.dispose()
            pickers = viewModel.pickers.subscribe { action ->
                when (action) {
                    // 1524 is the request code checked in onActivityResult.
                    WidgetConfigureAction.PickTicker ->
                        startActivityForResult(Intent(requireContext(), SearchActivity::class.java), 1524)
                    WidgetConfigureAction.PickBackgroundColor -> ColorPickerDialogFragment().apply {
                        arguments = Bundle().apply {
                            // Preselects the colour from the last applied state; before any state
                            // arrives, no selection is passed.
                            extraState?.backgroundColor?.let { putParcelable("selected", it) }
                            putBoolean("clearing", false)
                        }
                        listener = this@WidgetConfigureFragment
                    }.show(childFragmentManager, "COLOR_PICKER_TAG")
                }
            }
            viewModel.uiState.observe(viewLifecycleOwner, ::applyState)
        }
    }

    //endregion

    //region ACTIONS

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the subscription and the dialog act on this view and its child fragment manager, so
        // they end with it.
        pickers?.dispose()
        infoDialog?.dismiss()
    }

    override fun onColorSelected(color: Color) {
        // The tint changes at once rather than waiting for the view model to echo the colour back.
        binding.editTextColorContainer.setEndIconTintList(ColorStateList.valueOf(color.value))
        viewModel.events.accept(OnBackgroundColorChanged(color))
    }

    override fun onPickerCancelled() {
    }

    override fun onPickerDismissed() {
    }

    override fun onUpdateIntervalSelected(item: String, tag: String?) {
        // valueOf throws for an unknown name; item comes from the enum names the dialog was given.
        val interval = IntervalValue.valueOf(item)
        with(binding.editTextUpdateInterval) {
            setText(getString(interval.labelRes))
        }
        viewModel.events.accept(OnIntervalSelected(interval))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1524 is the request code of the instrument picker
        if (requestCode == 1524 && resultCode == Activity.RESULT_OK) {
            // instrumentId is null if the extra is absent, and it is still sent as an event.
            val instrumentId = data?.getParcelableExtra<InstrumentId>("instrument_id")
            // Posted through the view's queue; if the fragment has no view at this point, the
            // event is dropped.
            view?.post { viewModel.events.accept(OnTickerSelected(instrumentId)) }
        }
    }

    //endregion

    //region INTERNAL

    private fun initViewModel() {
        viewModel = getViewModel<WidgetConfigureViewModel> {
            parametersOf(widgetId, screenMode)
        }
    }

    private fun showInfoDialog(showDontShowCheckbox: Boolean, saveOnConfirm: Boolean) {
        // The "don't show again" layout appears only when asked for, and its checkbox reports each
        // change to the view model.
        val view: View? = if (showDontShowCheckbox) {
            layoutInflater.inflate(R.layout.layout_dont_show_this_message, null, false)
                .apply {
                    findViewById<CheckBox>(R.id.do_not_show_this_message)?.apply {
                        setOnCheckedChangeListener { _, checked ->
                            viewModel.events.accept(OnRestrictionsDisableChanged(checked))
                        }
                    }
                }
        } else null
        // Kept so onDestroyView can dismiss it; the dismiss listener clears it again.
        infoDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.widget_info)
            .setPositiveButton(R.string.ok, WidgetConfigureClickListener(saveOnConfirm, this))
            .setOnDismissListener { infoDialog = null }
            .apply {
                view?.let(::setView)
            }.create()
            .apply { show() }
    }

    private fun applyState(state: WidgetConfig) {
        // Stored so the colour picker can preselect the current background colour.
        extraState = state
        if (state.tickerChanged) {
            binding.editTextTicker.setText(state.tickerLabel)
        }
        if (state.backgroundColorChanged) {
            binding.editTextColorContainer.setEndIconTintList(
                ColorStateList.valueOf(state.backgroundColor.value)
            )
        }
        if (state.backgroundOpacityChanged) {
            binding.seekbarColorOpacity.progress = state.backgroundOpacity
        }
        if (state.updateIntervalChanged) {
            binding.editTextUpdateInterval.setText(
                getString(
                    state.updateIntervalValue.labelRes
                )
            )
        }
        if (state.loadingRestrictionsChanged) {
            // For example, loading with no error shows the progress bar and hides the learn-more
            // button. An error hides both. When neither is set, only the progress bar is hidden
            // and the button is left as it is.
            if (state.loadingRestrictions || state.loadingRestrictionsError) {
                binding.widgetProgress.isVisible = !state.loadingRestrictionsError
                binding.buttonRestrictionsLearnMore.isVisible = false
            } else {
                binding.widgetProgress.isVisible = false
            }
        }
        if (state.instrumentRestrictedChanged) {
            if (state.instrumentRestrictionsShown) {
                // Opens the dialog with the checkbox and saveOnConfirm set each time a state with
                // this change flag asks for it.
                showInfoDialog(showDontShowCheckbox = true, saveOnConfirm = true)
            }
            if (state.instrumentRestricted) {
                // A restricted instrument shows the learn-more button and ends the progress
                // display.
                binding.buttonRestrictionsLearnMore.isVisible = true
                binding.widgetProgress.isVisible = false
            }
        }
        if (state.configuredChanged) {
            if (state.configured) {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, state.widgetConfigResultIntent)
                    finish()
                }
            }
        }
    }

    //endregion

    //region DELEGATE PROPERTIES

    var widgetId: Int by RequiredArgument

    var screenMode: ScreenMode by RequiredArgument

    //endregion

    //region FIELDS

    internal lateinit var viewModel: WidgetConfigureViewModel

    /**
     * Null until the first uiState has been applied.
     */
    private var extraState: WidgetConfig? = null

    /**
     * Subscription to the view model's pickers stream, replaced in each onViewCreated.
     */
    private var pickers: Disposable? = null

    private var infoDialog: AlertDialog? = null

    //endregion

    companion object {
        private const val UPDATE_INTERVAL_TAG = "UPDATE_INTERVAL_TAG"
    }
}
