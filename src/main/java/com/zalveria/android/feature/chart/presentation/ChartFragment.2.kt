package com.zalveria.android.feature.chart.presentation

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.chart.presentation.model.ShapesConfig
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.view.AppHorizontalScrollView
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.SnackbarCallback
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.addHandler
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.isLandscape
import com.zalveria.android.util.extensions.isPortrait
import com.zalveria.android.util.extensions.isRTL
import com.zalveria.android.util.extensions.isTablet
import com.zalveria.android.util.insets.PaddingDeferringInsetsAnimationCallback
import java.util.UUID
import unnamed.AdvAlertEditNavigator
import unnamed.AdvertBannerBinder
import unnamed.AdvertBannerCallback
import unnamed.AlertEditNavigator
import unnamed.AreaAction
import unnamed.BaseShape
import unnamed.BasicShapeSet
import unnamed.BottomLayoutDelegate
import unnamed.SheetFactory
import unnamed.ShapeSettingsPanel
import unnamed.BottomSheetContainer
import unnamed.BottomSheetState2
import unnamed.ChartActionbarBinding
import unnamed.ChartAdvertModel
import unnamed.FragmentChartBinding
import unnamed.ChartBinding2
import unnamed.ChartClickListener
import unnamed.ChartFragmentAction
import unnamed.ChartFragmentCallback
import unnamed.ChartFragmentOwnerProducer
import unnamed.ChartGraphListener
import unnamed.AlertLineShape
import unnamed.ChartHost
import unnamed.InstrumentChartTab
import com.zalveria.android.model.entities.ShapeData
import unnamed.ChartHostViewModel
import unnamed.ChartKeyComparator
import unnamed.ChartLongClickListener
import unnamed.ChartOverlayController
import unnamed.ChartPriceAction
import unnamed.ChartRefreshRunnable
import unnamed.ChartRenameListener
import unnamed.ChartRenderer
import unnamed.ChartRenderer2
import unnamed.ChartResources
import unnamed.ChartRulerClickListener
import unnamed.ChartSettingOption
import unnamed.ChartToggleListener
import unnamed.ChartViewModel
import unnamed.CopyPrice
import unnamed.DismissDialogListener
import unnamed.ElliottShapeSet
import unnamed.FunctionObserver
import unnamed.FunctionReferenceAdapter
import unnamed.InjectLazyInit
import unnamed.InsetsPaddingHandler
import unnamed.KoinScopeOwner
import unnamed.ListSelectionFunction
import unnamed.NewOrderAction
import unnamed.OrderAccessValidator
import unnamed.OrderFormHost
import unnamed.OrderIdAction
import unnamed.OrderLineAction
import unnamed.PanelEntry
import unnamed.SaveAlertDialogListener
import unnamed.ShapeColorController
import unnamed.ShapeActionBarCallback
import unnamed.ShapeViewModel
import unnamed.ViewModelLazyInit
import unnamed.createFragmentScope
import unnamed.findScope
import org.koin.core.parameter.parametersOf
import unnamed.runWithPermission

/**
 * The rest of ChartFragment: its bottom panels (BottomLayoutDelegate with ShapeSettingsPanel and
 * SheetFactory), the shape editing bar (ShapeColorController) and the shapes, the order lines
 * (OrderAccessValidator), fullscreen, the advert banner, and the click, back and observer
 * dispatchers of these, which wait for those classes. Its lines go back into ChartFragment as they
 * compile.
 */
class ChartFragment : BaseBindingFragment<FragmentChartBinding>(), ChartHost, KoinScopeOwner {
    lateinit var chartHostViewModel: ChartHostViewModel
    var orderAccessValidator: OrderAccessValidator? = null
    lateinit var bottomLayoutFactory: SheetFactory
    lateinit var bottomLayoutDelegate: BottomLayoutDelegate
    lateinit var shapeActionBar: ShapeColorController
    var currentSnackbar: Snackbar? = null
    var pendingDismissal: BottomSheetContainer? = null
    val snackbarCallback = SnackbarCallback(onViewCreated = ChartFragmentCallback(this, 13))

    /**
     * The banner is rebound on rotation because toggleAdBanner allows it only on tablets or in
     * portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (chartViewModel.advert.value as ChartAdvertModel?)?.let { toggleAdBanner(it) }
    }
    override fun onDestroyView() {
        orderAccessValidator?.release()
        orderAccessValidator = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Panels are closed only on a real pause; during a configuration change they stay open so
        // onSaveInstanceState can record them and onViewCreated can reopen them.
        if (!requireActivity().isChangingConfigurations) {
            if (bottomLayoutDelegate.bottomPanelLayout.selectedKey != null) {
                bottomLayoutDelegate.bottomPanelLayout.hide(false)
            }
            pendingDismissal?.dismiss()
        }
    }

    /**
     * Saves the open bottom sheet key, the id of the view it is anchored to, and the fullscreen
     * flag, which onViewCreated reads back when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bottomPanelLayout = bottomLayoutDelegate.bottomPanelLayout
        val currentVisibleBottomSheetTag =
            bottomPanelLayout.selectedKey
        val selectedSheetViewId =
            bottomPanelLayout.selectedView?.id ?: View.NO_ID
        with(outState) {
            putString("key_selected_bottomsheet_key", currentVisibleBottomSheetTag)
            putInt("key_selected_view_id", selectedSheetViewId)
            putBoolean(IS_IN_FULSCREEN_MODE, isFullscreen)
        }
    }

    /**
     * Each start forces a chart refresh and re-posts lock, log scale and price line modes from
     * persistent settings, so changes made elsewhere show up on return.
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity is InstrumentTabActivity) {
            binding.container.doOnApplyWindowInsets(InsetsPaddingHandler(8))
        }
        chartHostViewModel = findScope(this).get(
            parametersOf(requireActivity(), this, binding.root),
            null,
            ChartHostViewModel::class
        )
        val validator: OrderAccessValidator? = findScope(this).get(
            parametersOf(requireActivity(), this, binding.root),
            null,
            OrderAccessValidator::class
        )
        orderAccessValidator = validator
        if (validator != null) {
            validator.delegate.callback = ChartFragmentCallback(this, 12)
        }
        val chartBinding = binding
        val layoutChart = chartBinding.layoutChart
        val bottomPanelLayout: ShapeSettingsPanel = koinScope.get(
            parametersOf(
                requireActivity() as InstrumentTabActivity,
                layoutChart.container,
                layoutChart.foreground,
                chartBinding.divider
            ),
            null,
            ShapeSettingsPanel::class
        )
        bottomLayoutFactory = koinScope.get(
            parametersOf(
                viewLifecycleOwner, requireContext(), childFragmentManager, chartViewModel,
                shapeViewModel
            ),
            null,
            SheetFactory::class
        )
        shapeActionBar = koinScope.get(
            parametersOf(
                requireActivity(), chartView, chartBinding.layoutChartEditShape,
                bottomPanelLayout, bottomLayoutFactory, ShapeActionBarCallback(this)
            ),
            null,
            ShapeColorController::class
        )
        bottomLayoutDelegate = BottomLayoutDelegate(
            instrumentId,
            requireActivity(),
            bottomPanelLayout,
            bottomLayoutFactory,
            chartBinding.layoutChartEditShape,
            chartActionbarBinding,
            chartView,
            shapeActionBar,
            chartViewModel,
            shapeViewModel,
            orderAccessValidator,
        )
        chartActionbarBinding.apply {
            chartLayout.setOnClickListener(ChartClickListener(this@ChartFragment, 3))
            share.setOnClickListener(ChartClickListener(this@ChartFragment, 7))
            chartFullscreen.setOnClickListener(ChartClickListener(this@ChartFragment, 8))
            chartLayers.setOnClickListener(ChartClickListener(this@ChartFragment, 9))
            shapes.setOnClickListener(ChartClickListener(this@ChartFragment, 10))
            shapes.setOnLongClickListener(ChartLongClickListener(this@ChartFragment, 0))
            chartType.setOnClickListener(ChartClickListener(this@ChartFragment, 11))
            indicator.setOnClickListener(ChartClickListener(this@ChartFragment, 12))
            timeframe.setOnClickListener(ChartClickListener(this@ChartFragment, 13))
            actionBarSettings.setOnClickListener(ChartClickListener(this@ChartFragment, 4))
            actionBarSort.setOnClickListener(ChartClickListener(this@ChartFragment, 5))
            ruler.setOnClickListener(ChartRulerClickListener(15, this@ChartFragment, this))
            actionBarHelp.setOnClickListener(ChartClickListener(this@ChartFragment, 6))
        }
        binding.layoutChart.showPriceLines.setOnClickListener(ChartClickListener(this, 1))
        binding.layoutChart.returnChart.setOnClickListener(ChartClickListener(this, 2))
        // Restoring needs bottomLayoutDelegate, so this must run after the delegate is built
        // above.
        if (savedInstanceState != null) {
            // Fullscreen is re-entered by toggling, which relies on isFullscreen still being false
            // on a fresh fragment instance; toggling it when already true would leave fullscreen
            // instead.
            if (savedInstanceState.getBoolean(IS_IN_FULSCREEN_MODE, false)) {
                toggleFullscreen()
            }
            // Reopens the bottom sheet that was shown before the view was recreated
            val delegate = bottomLayoutDelegate
            val rootView = requireView()
            val panelLayout = delegate.bottomPanelLayout
            val restoredSheetKey =
                savedInstanceState.getString("key_selected_bottomsheet_key")
            val restoredViewId =
                savedInstanceState.getInt("key_selected_view_id")
            // A restored view id must be positive because onSaveInstanceState writes View.NO_ID
            // when no sheet view was selected; with no key or no id, nothing is reopened.
            if (restoredSheetKey != null && restoredViewId > 0) {
                val restoredView =
                    rootView.findViewById<View>(restoredViewId)
                when (BottomSheetState2.fromValue(restoredSheetKey)) {
                    BottomSheetState2.LAYOUTS -> delegate.showLayouts(restoredView!!)
                    BottomSheetState2.LAYERS -> delegate.showLayers(restoredView!!)
                    BottomSheetState2.CHART_TYPES -> delegate.showChartTypes(restoredView!!)
                    BottomSheetState2.SHAPES -> {
                        restoredView!!
                        // Shapes has no dedicated delegate method, so the panel is shown directly
                        // under the "shapes" key with a basic shape set layout, without animation.
                        panelLayout.show(
                            "shapes",
                            restoredView,
                            delegate.createLayout(restoredView, BasicShapeSet),
                            false
                        )
                    }

                    BottomSheetState2.INDICATORS -> delegate.showIndicators(restoredView!!)
                    BottomSheetState2.TIMEFRAMES -> delegate.showTimeframes(restoredView!!)
                    BottomSheetState2.SETTINGS -> delegate.showSettings(restoredView!!)
                    BottomSheetState2.SHAPE_COLORS -> delegate.showShapeColors()
                    BottomSheetState2.SHAPE_LINE_STYLES -> delegate.showShapeLineStyles()
                    BottomSheetState2.ELLIOTT_SHAPES -> {
                        restoredView!!
                        val actionbar = delegate.actionbar
                        val shapesButton = actionbar.shapes
                        val shapesLayout = delegate.createLayout(restoredView, BasicShapeSet)
                        // The Elliott panel opens on top of the shapes panel, so the shapes entry
                        // is pushed onto the back stack first; going back from Elliott shapes then
                        // returns to the basic shapes list instead of closing the panel.
                        panelLayout.backStack.add(PanelEntry(shapesButton, shapesLayout, "shapes"))
                        panelLayout.show(
                            "elliott_shapes",
                            actionbar.shapes,
                            delegate.createLayout(restoredView, ElliottShapeSet),
                            true
                        )
                    }

                    BottomSheetState2.SHAPE_LINE_WIDTHS -> delegate.showShapeLineWidths()
                    BottomSheetState2.SHAPE_TEXTS -> delegate.showShapeTexts()
                    BottomSheetState2.SHAPE_SETTINGS -> delegate.showShapeSettings()
                    else -> {
                    }
                }
            }
        }
        // The back handler is bound to the view lifecycle so it is removed with the view and not
        // registered twice after recreation.
        requireActivity().onBackPressedDispatcher.addHandler(viewLifecycleOwner, ChartFragmentAction(this, 0))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        chartViewModel.chartEvents.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 2), 9))
        chartViewModel.resultEvents.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 3), 9))
        chartViewModel.chartTypeEnabled.observe(
            viewLifecycleOwner,
            FunctionObserver(ChartFragmentCallback(this, 4), 9)
        )
        shapeViewModel.shapes.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 5), 9))
        shapeViewModel.levelEvents.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 6), 9))
        chartViewModel.shapesVisible.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 7), 9))
        shapeViewModel.shapeEvents.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 11), 9))
        chartViewModel.saveAlertEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(ChartFragmentCallback(this, 15), 9)
        )
        chartViewModel.advert.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FunctionReferenceAdapter(
                    1, this, ChartFragment::class.java, "toggleAdBanner",
                    "toggleAdBanner(Lcom/zalveria/android/feature/chart/ChartAdvertModel;)V", 0, 10
                ),
                9
            )
        )
        val alerts = shapeViewModel.alerts
        val alertsOwner = viewLifecycleOwner
        alerts.observe(
            alertsOwner,
            FunctionObserver(
                FunctionReferenceAdapter(
                    1, chartView, ChartView::class.java, "setAlerts", "setAlerts(Ljava/util/List;)V", 0, 12
                ),
                9
            )
        )
        chartViewModel.trades.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FunctionReferenceAdapter(
                    1, this, ChartFragment::class.java, "setTrades", "setTrades(Ljava/util/List;)V", 0, 13
                ),
                9
            )
        )
        chartViewModel.polygons.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 18), 9))
        chartViewModel.price.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 21), 9))
        chartViewModel.priceRange.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 22), 9))
        chartViewModel.visibility.observe(viewLifecycleOwner, FunctionObserver(ChartFragmentCallback(this, 1), 9))
    }

    fun updateShape(shape: BaseShape) {
        val presenter = shapeViewModel
        // Shapes that yield no shape data are ignored and nothing is sent to the presenter.
        val shapeData = shape.toShapeData() ?: return
        presenter.updateShape(shapeData, shape.getPayload())
    }

    fun handleAction(action: AreaAction) {
        when (action) {
            is CopyPrice -> {
                // Nearest parent fragment hosting the order form, otherwise the activity
                var parent: Fragment? = parentFragment
                // Walks up the parent chain to the nearest OrderFormHost, falling back to the
                // activity; if none is found the price is dropped.
                while (parent != null && parent !is OrderFormHost) {
                    parent = parent.parentFragment
                }
                val parentAsOrderForm = parent as? OrderFormHost
                    ?: activity as? OrderFormHost
                parentAsOrderForm?.openOrderForm(price = action.value)
            }

            is ChartOverlayController -> {
                var parent: Fragment? = parentFragment
                while (parent != null && parent !is OrderFormHost) {
                    parent = parent.parentFragment
                }
                val parentAsOrderForm = parent as? OrderFormHost
                    ?: activity as? OrderFormHost
                parentAsOrderForm?.openOrderForm(price = action.value)
            }

            is ChartRenderer -> if (isAdded) {
                AlertEditNavigator.open(
                    requireActivity(),
                    instrumentId,
                    action.value,
                    Analytics.Screen.Chart
                )
            }

            is ChartSettingOption ->
                permissionHelper.runWithPermission(
                    Analytics.Screen.Chart,
                    action = ChartPriceAction(this, action.value, 0)
                )

            is ChartRenderer2 ->
                orderAccessValidator?.withNewOrderAccessValidation(
                    Analytics.Screen.Chart,
                    instrumentId,
                    OrderLineAction(this, action.id, action.value, 12)
                )

            is ChartBinding2 ->
                orderAccessValidator?.withNewOrderAccessValidation(
                    Analytics.Screen.Chart,
                    instrumentId,
                    OrderIdAction(this, action.value, 1)
                )

            is NewOrderAction ->
                orderAccessValidator?.withNewOrderAccessValidation(
                    Analytics.Screen.Chart,
                    instrumentId,
                    ChartFragmentAction(this, 7)
                )
        }
    }

    fun onShapeSelected(shape: BaseShape) {
        val presenter = shapeViewModel
        val shapeData = shape.toShapeData() ?: return
        val payload = shape.getPayload()
        presenter.selectShape(shapeData, payload, presenter.shapeLayer)
        shapeActionBar.show(shape, instrumentId)
    }

    fun openAdvAlertEditor(model: AdvAlertModel) {
        activity?.let { activity ->
            AdvAlertEditNavigator.open(
                activity,
                model.id,
                model.instrumentId,
                Analytics.Screen.Chart
            )
        }
        shapeActionBar.hide()
    }

    fun toggleAdBanner(advert: ChartAdvertModel) {
        // A banner is shown only on tablets or in portrait; otherwise it is hidden.
        val canShowBanner = requireContext().isTablet || requireContext().isPortrait
        if (advert.showAdvert) {
            val advertModel = advert.advertModel
            if (advertModel != null && canShowBanner) {
                AdvertBannerBinder.bind(
                    advertModel,
                    binding.layoutChart.banner,
                    FunctionReferenceAdapter(
                        1, this, ChartFragment::class.java, "onAdvertClick",
                        "onAdvertClick(Ljava/lang/String;)V", 0, 14
                    ),
                    AdvertBannerCallback(29, this, advert)
                )
                binding.layoutChart.banner.root.visibility = View.VISIBLE
                binding.layoutChart.banner.advertText.visibility = View.GONE
                return
            }
        }
        binding.layoutChart.banner.root.visibility = View.GONE
    }

    /**
     * Both branches close the bottom panel first, then swap state between the fragment and the
     * activity, so each value saved on entry is restored on exit.
     */
    fun toggleFullscreen() {
        bottomLayoutDelegate.hideBottomLayout()
        if (isFullscreen) {
            val activity = requireActivity() as InstrumentTabActivity
            val container = activity.binding.container
            ConstraintSet().run {
                clone(container)
                connect(R.id.view_pager_container, ConstraintSet.TOP, R.id.tab_bottom_divider, ConstraintSet.BOTTOM)
                applyTo(container)
            }
            val viewPager = activity.binding.viewPager
            (viewPager.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Restores the view pager bottom margin saved on entry and clears the saved copy.
                bottomMargin = activity.viewPagerBottomMargin
                activity.viewPagerBottomMargin = 0
                viewPager.layoutParams = this
            }
            activity.orderFormBottomSheetHelper.let { bottomSheetHelper ->
                bottomSheetHelper.behavior.run {
                    // Restores the order form sheet state saved on entry; the sheet becomes
                    // non-hideable again and the saved state is reset to 0.
                    state = bottomSheetHelper.savedState
                    isHideable = false
                    bottomSheetHelper.savedState = 0
                }
                activity.isChartFullscreen = false
                activity.updateOrderFormVisibility()
            }
            chartActionbarBinding.chartFullscreen.setImageResource(R.drawable.ic_fullscreen)
            chartView.setInterceptTouchEnabled(true)
            isFullscreen = false
        } else {
            val activity = requireActivity() as InstrumentTabActivity
            val container = activity.binding.container
            ConstraintSet().run {
                clone(container)
                // Entering fullscreen pins the view pager container to the parent top instead of
                // below the tab divider.
                connect(R.id.view_pager_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                applyTo(container)
            }
            val viewPager = activity.binding.viewPager
            (viewPager.layoutParams as ViewGroup.MarginLayoutParams).apply {
                activity.viewPagerBottomMargin = bottomMargin
                bottomMargin = 0
                viewPager.layoutParams = this
            }
            activity.orderFormBottomSheetHelper.let { bottomSheetHelper ->
                bottomSheetHelper.behavior.apply {
                    // The current sheet state is kept so leaving fullscreen can return to it
                    // before the sheet is hidden with state 5.
                    bottomSheetHelper.savedState = state
                    isHideable = true
                    state = 5
                }
                activity.isChartFullscreen = true
                activity.updateOrderFormVisibility()
            }
            chartActionbarBinding.chartFullscreen.setImageResource(R.drawable.ic_fullscreen_exit)
            chartView.setInterceptTouchEnabled(false)
            isFullscreen = true
        }
        // The chart is refreshed after the layout change has been posted, so it redraws at the new
        // size.
        chartView.post(ChartRefreshRunnable(this, 1))
    }

    /**
     * The "don't show again" checkbox is passed to the save and discard listeners; the neutral
     * button only dismisses and keeps editing.
     */
    fun showSaveAlertDialog(onSave: () -> Unit, onDiscard: () -> Unit) {
        val view = layoutInflater.inflate(R.layout.layout_dont_show_this_message, null, false)
        val checkBox = view.findViewById<CheckBox>(R.id.do_not_show_this_message)
        AlertDialog.Builder(requireContext()).setTitle(getString(R.string.save_alert))
            .setPositiveButton(R.string.save, SaveAlertDialogListener(onSave, checkBox, this, 0))
            .setNegativeButton(R.string.do_not_save, SaveAlertDialogListener(onDiscard, checkBox, this, 1))
            .setNeutralButton(R.string.continue_editing, DismissDialogListener(1)).setView(view).create().show()
    }

    /** Called by the instrument screen when its order form changed the space under the chart. */
    override fun applyBottomLayout() {
        bottomLayoutDelegate.apply()
    }

    /**
     * A chart shape being edited takes precedence for the instrument screen's new alert: a new
     * alert line that has no alert yet goes to the advanced editor, unless trendline alerts are
     * switched off. A still-unknown flag counts as enabled.
     */
    override fun newAlertTrendline(): ShapeData? {
        val editedShape = chartView.editedShape
        return if (editedShape is AlertLineShape && editedShape.alert == null &&
            chartViewModel.isTrendlineAlertEnabled.value != false
        ) {
            editedShape.toShapeData()
        } else {
            null
        }
    }

}
