package com.zalveria.android.feature.chart.presentation

import android.animation.LayoutTransition
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.chart.presentation.model.ChartToolbarItem
import com.zalveria.android.feature.chart.presentation.model.ShapesConfig
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.chart.settings.presentation.ChartSettingsActivity
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.toFormattedString
import com.zalveria.android.ui.view.AppHorizontalScrollView
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.isPortrait
import com.zalveria.android.util.extensions.isRTL
import com.zalveria.android.util.extensions.isTablet
import com.zalveria.android.util.hide
import com.zalveria.android.util.insets.PaddingDeferringInsetsAnimationCallback
import com.zalveria.android.util.setupEmptyListLayout
import java.util.UUID
import com.zalveria.android.ui.indicator.IndicatorsActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import android.view.LayoutInflater
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.decapitalize
import com.zalveria.android.util.extensions.onAttachStateChangeListener
import com.zalveria.android.util.onScrollListener
import java.util.Locale
import unnamed.ChartTypeItemKey
import unnamed.ChartTypesUiModel
import unnamed.DiffStrategy
import unnamed.ItemWatchlistTimeframeBinding
import unnamed.PassedState
import unnamed.TimeframeItem
import unnamed.viewBottomSheet
import unnamed.AreaIds
import unnamed.AreaShapeGroupItem
import unnamed.BasicShapeSet
import unnamed.BarCountAction
import unnamed.ChartActionbarBinding
import unnamed.ChartAdvertModel
import unnamed.ChartBottomSheetItemBinding
import unnamed.ChartDataModel
import unnamed.ChartGraphListener
import unnamed.ChartRenameListener
import unnamed.ChartSettingsEntry
import unnamed.ChartSettingsHolder
import unnamed.FragmentChartBinding
import unnamed.GroupDialogBinding
import unnamed.IndicatorLayoutSource
import unnamed.InstrumentChartTab
import unnamed.MultiTypeAdapter
import unnamed.PaywallPresenter
import unnamed.PriceLinesMode
import unnamed.ShapeLabelFormatter
import unnamed.ShapeListBuilder
import unnamed.ShapeSettingsPanel
import unnamed.ShapeViewModel
import unnamed.SheetFactory
import unnamed.bindAdvert
import unnamed.createIntent

@StabilityInferred(parameters = 0)
class ChartFragment : BaseBindingFragment<FragmentChartBinding>(), ChartGraphListener, ChartRenameListener,
    AndroidScopeComponent, InstrumentChartTab {
    override val scope: Scope by fragmentScope()
    val koinScope: Scope get() = scope
    val chartViewModel: ChartViewModel by viewModel { parametersOf(instrumentId, xid) }
    val shapeViewModel: ShapeViewModel by viewModel { parametersOf(instrumentId) }
    val settingsStore: Any by inject<ChartSettingsHolder>()
    val xid: UUID? by NullableArgument
    val instrumentId: InstrumentId by RequiredArgument
    lateinit var permissionHelper: PermissionHelperImpl
    lateinit var chartActionbarBinding: ChartActionbarBinding
    lateinit var chartView: ChartView
    /** The bottom panel that the tab's lists open in. */
    lateinit var bottomPanelLayout: ShapeSettingsPanel
    /** The sheets that open in the bottom panel: the shapes to draw, the shape editor's tabs and the colour picker. */
    lateinit var bottomLayoutFactory: SheetFactory
    /** The paywall of the chart's locked timeframes; made before the fragment starts (it registers for results). */
    lateinit var restrictionValidationConsumer: PaywallPresenter
    var chartMenuItems: Map<*, *>? = null
    var selectedId: UUID? = null
    var wasPaused = false
    var isFullscreen = false
    var isResultVisible = false
    var pendingAdvAlert: AdvAlertModel? = null
    var isSnackbarShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelperImpl(this, requireContext())
        restrictionValidationConsumer = get { parametersOf(requireActivity(), this, requireActivity().findViewById<View>(android.R.id.content)) }
    }

    /**
     * The banner is rebound on rotation because toggleAdBanner allows it only on tablets or in
     * portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        chartViewModel.advert.value?.let { toggleAdBanner(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Koin scope lives as long as the fragment, not its view, so it is closed only in
        // onDestroy.
        koinScope.close()
    }

    /**
     * The validator and chart resources are tied to the view, so they are released here while the
     * fragment itself may outlive the view.
     */
    override fun onDestroyView() {
        chartView.releaseResources()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Panels are closed only on a real pause; during a configuration change they stay open so
        // onSaveInstanceState can record them and onViewCreated can reopen them.
        if (!requireActivity().isChangingConfigurations) {
            if (bottomPanelLayout.currentKey != null) {
                bottomPanelLayout.pop(false)
            }
        }
    }

    /**
     * Saves the open bottom sheet key, the id of the view it is anchored to, and the fullscreen
     * flag, which onViewCreated reads back when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentVisibleBottomSheetTag = bottomPanelLayout.currentKey
        val selectedSheetViewId = bottomPanelLayout.currentView?.id ?: View.NO_ID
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
    override fun onStart() {
        super.onStart()
        val viewModel = chartViewModel
        viewModel.chartRefresher.refreshes.onNext(Unit)
        val settingsStorage = viewModel.settingsStorage
        viewModel.lockChartState.postValue(settingsStorage.chartLocked)
        viewModel.logChartState.postValue(settingsStorage.logScale)
        viewModel.priceLinesState.postValue(settingsStorage.priceLinesMode)
    }

    override fun onStop() {
        super.onStop()
        // Chart updates keep running across a configuration change and stop only when the activity
        // is really leaving the foreground.
        if (!requireActivity().isChangingConfigurations) {
            chartView.stopUpdates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inset padding and keyboard animation handling apply only when hosted in
        // InstrumentTabActivity; later code casts the activity to that type unconditionally for
        // the bottom panel layout.
        if (activity is InstrumentTabActivity) {
            binding.container.doOnApplyWindowInsets { container, insets, bounds ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                container.updatePadding(left = bounds.left + bars.left, right = bounds.right + bars.right)
                insets
            }
            ViewCompat.setWindowInsetsAnimationCallback(
                binding.layoutChart.container,
                PaddingDeferringInsetsAnimationCallback(
                    binding.root,
                    WindowInsetsCompat.Type.systemBars(),
                    WindowInsetsCompat.Type.ime()
                )
            )
        }
        // Exactly one of the vertical or horizontal action bar layouts is expected to exist for
        // the current configuration; if neither is inflated this throws.
        chartActionbarBinding = requireNotNull(
            binding.layoutChartActionBarVertical ?: binding.layoutChartActionBarHorizontal
        )
        val scrollView =
            binding.layoutChartActionBarHorizontal?.scrollableContainer as? AppHorizontalScrollView
        // Scrolls the action bar to its end once laid out, toward the left in right-to-left
        // layouts and the right otherwise.
        scrollView?.doOnLayout {
            scrollView.fullScroll(if (requireContext().isRTL) View.FOCUS_LEFT else View.FOCUS_RIGHT)
        }
        val chartBinding = binding
        chartView = chartBinding.layoutChart.chartView
        chartView.setGraphListener(this)
        val layoutChart = chartBinding.layoutChart
        bottomPanelLayout = ShapeSettingsPanel(
            requireActivity() as InstrumentTabActivity,
            layoutChart.container,
            layoutChart.foreground,
            chartBinding.divider
        )
        bottomLayoutFactory = SheetFactory(
            viewLifecycleOwner, requireContext(), childFragmentManager, chartViewModel, shapeViewModel, get(), get(), get()
        )
        chartBinding.layoutChartEditShape.scrollableContainerHorizontal?.let { container ->
            container.doOnNextLayout {
                container.fullScroll(if (requireContext().isRTL) View.FOCUS_LEFT else View.FOCUS_RIGHT)
            }
        }
        // Action bar buttons start disabled; the horizontal layout transition animates only size
        // changes so reordering in updateChartToolbar does not fade views in or out.
        chartActionbarBinding.apply {
            container.children.forEach { view ->
                view.isEnabled = false
            }
            container.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
                disableTransitionType(LayoutTransition.CHANGE_APPEARING)
                disableTransitionType(LayoutTransition.APPEARING)
                disableTransitionType(LayoutTransition.DISAPPEARING)
                disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            }
            chartType.setOnClickListener { view -> showChartTypes(view) }
            chartType.setOnLongClickListener {
                val chartId = chartViewModel.selectedLayoutId
                // Without a chart layout nothing opens, but the press still counts as handled.
                if (chartId != null) {
                    startActivity(ChartSettingsActivity.createIntent(requireContext(), chartId, ChartSettingsEntry.Chart))
                }
                true
            }
            timeframe.setOnClickListener { view -> showTimeframes(view) }
            shapes.setOnClickListener { view -> showShapeTypes(view) }
            chartFullscreen.setOnClickListener { toggleFullscreen() }
            // ChartClickListener case 12: the indicators screen of the chart's layout (none without one).
            indicator.setOnClickListener { view ->
                val layoutId = chartViewModel.selectedLayoutId ?: return@setOnClickListener
                startActivity(Intent(view.context, IndicatorsActivity::class.java)
                    .putExtra("key_instrument_id", instrumentId).putExtra("key_layout_id", layoutId))
            }
        }
        binding.layoutChart.lockChart.addOnCheckedChangeListener { _, isChecked -> chartView.setAutoscaleEnabled(isChecked) }
        binding.layoutChart.logChart.addOnCheckedChangeListener { _, isChecked ->
            chartViewModel.onAxisTypeChanged(if (isChecked) ChartValueAxisType.Log else ChartValueAxisType.Value)
        }
        updateChartToolbar(chartViewModel.currentToolbarItems)
        // The shape edit bar (ShapeColorController's, in ChartFragment.2) in its plain form: shown
        // for a selected shape, its delete button removes it.
        chartBinding.layoutChartEditShape.root.visibility = View.GONE
        chartBinding.layoutChartEditShape.shapeDelete.setOnClickListener {
            val shapeId = chartView.selectedShapeId ?: return@setOnClickListener
            chartView.clearSelectedShape()
            chartBinding.layoutChartEditShape.root.visibility = View.GONE
            shapeViewModel.removeShape(shapeId)
        }
        chartBinding.layoutChartEditShape.shapeColorAfter.setOnClickListener { view -> showShapeColors(view) }
        // The shape editor's tabs (SheetFactory's): its points, its style, its title.
        chartBinding.layoutChartEditShape.shapeGeneralEdit.setOnClickListener { view ->
            showShapeTab(view, "shape_edit_general", bottomLayoutFactory.firstShapeTab)
        }
        chartBinding.layoutChartEditShape.shapeStyleEdit.setOnClickListener { view ->
            showShapeTab(view, "shape_edit_style", bottomLayoutFactory.secondShapeTab)
        }
        chartBinding.layoutChartEditShape.shapeTitleEdit.setOnClickListener { view ->
            showShapeTab(view, "shape_edit_title", bottomLayoutFactory.thirdShapeTab)
        }
        chartBinding.layoutChartEditShape.shapeCancel.setOnClickListener {
            chartView.clearSelectedShape()
            chartBinding.layoutChartEditShape.root.visibility = View.GONE
        }
        chartView.shapeListener = object : ChartView.ShapeListener {
            override fun onShapeDrawn(type: ShapeType, points: List<ShapeCoordinate>) {
                shapeViewModel.addShape(type, points)
            }

            override fun onShapeSelected(shape: ShapeData?) {
                _binding?.layoutChartEditShape?.root?.visibility = if (shape != null) View.VISIBLE else View.GONE
                shape?.lineStyles?.firstOrNull()?.let { _binding?.layoutChartEditShape?.shapeColorAfter?.setColor(it.color) }
            }
        }
        // Reopens the bottom sheet that was shown before the view was recreated; with no key or
        // no view id (onSaveInstanceState writes View.NO_ID), nothing is reopened.
        if (savedInstanceState != null) {
            // Fullscreen is re-entered by toggling, which relies on isFullscreen still being false
            // on a fresh fragment instance; toggling it when already true would leave fullscreen
            // instead.
            if (savedInstanceState.getBoolean(IS_IN_FULSCREEN_MODE, false)) {
                toggleFullscreen()
            }
            val restoredSheetKey = savedInstanceState.getString("key_selected_bottomsheet_key")
            val restoredViewId = savedInstanceState.getInt("key_selected_view_id")
            if (restoredSheetKey != null && restoredViewId > 0) {
                val restoredView = view.findViewById<View>(restoredViewId)
                when (restoredSheetKey) {
                    "timeframe" -> showTimeframes(restoredView!!)
                    "type" -> showChartTypes(restoredView!!)
                    "shapes" -> showShapeTypes(restoredView!!)
                    "shape_colors" -> showShapeColors(restoredView!!)
                    "shape_edit_general" -> showShapeTab(restoredView!!, restoredSheetKey, bottomLayoutFactory.firstShapeTab)
                    "shape_edit_style" -> showShapeTab(restoredView!!, restoredSheetKey, bottomLayoutFactory.secondShapeTab)
                    "shape_edit_title" -> showShapeTab(restoredView!!, restoredSheetKey, bottomLayoutFactory.thirdShapeTab)
                }
            }
        }
    }

    /**
     * Observers are registered here, after view state restore, and bound to viewLifecycleOwner so
     * they detach when the view is destroyed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        chartViewModel.progress.observe(viewLifecycleOwner, Observer { showChartData(it) })
        // The instrument's shapes (ChartFragmentCallback case 5, drawn by the chart itself).
        shapeViewModel.shapes.observe(viewLifecycleOwner, Observer { chartView.setShapes(it.shapes) })
        // The log scale kept in the chart's settings, which each start posts again.
        chartViewModel.logChartState.observe(viewLifecycleOwner, Observer { logScale ->
            binding.layoutChart.logChart.isChecked = logScale
            chartView.setLogScaleEnabled(logScale)
        })
        chartViewModel.timeframeVisible.observe(
            viewLifecycleOwner,
            Observer { setPriceLinesMode(it) }
        )
        chartViewModel.chartType.observe(viewLifecycleOwner, Observer { type ->
            chartView.chartType = type
            chartActionbarBinding.chartType.setImageResource(type.iconResId)
            applyTypeColours()
        })
        chartViewModel.typeParams.observe(viewLifecycleOwner, Observer { applyTypeColours() })
        chartViewModel.period.observe(viewLifecycleOwner, Observer { timeframe ->
            chartActionbarBinding.timeframe.setText(timeframe.stringResId)
        })
        chartViewModel.scaleEvents.observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Success ->
                    Toast.makeText(requireContext(), R.string.position_market_order_placed, Toast.LENGTH_LONG).show()
                is Failure -> {
                    val message = resource.throwable.message
                    // A failure without a message shows no toast.
                    if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        })
        chartViewModel.toolbarItems.observe(viewLifecycleOwner, Observer { updateChartToolbar(it) })
        chartViewModel.polygonEvents.observe(viewLifecycleOwner, Observer { resource ->
            // Only failures are reported here. Success and loading produce nothing.
            if (resource is Failure) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.order_cancel_rejected, resource.throwable.message),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
        chartViewModel.snackbarEvents.observe(viewLifecycleOwner, Observer { isResultVisible = it })
        chartViewModel.advert.observe(viewLifecycleOwner, Observer { toggleAdBanner(it) })
        // The account's open orders, as order lines (ChartFragmentCallback case 9).
        chartViewModel.orders.observe(viewLifecycleOwner, Observer { chartView.orders = it })
        chartViewModel.orderParams.observe(viewLifecycleOwner, Observer { chartView.orderParams = it })
        // The current layout's indicators, as the indicators screen holds them (their changes there show at once), drawn by the chart.
        chartViewModel.layoutId.observe(viewLifecycleOwner, Observer { layoutId ->
            val layout = getViewModel<IndicatorLayoutSource> { parametersOf(instrumentId, layoutId) }
            layout.indicators.observe(viewLifecycleOwner, Observer { resource ->
                // the areas' weights first: the indicators set lay the areas out
                (resource as? Success)?.data?.let { chartView.areaWeights = layout.areaWeights(); chartView.indicators = it.indicators }
            })
        })
        chartViewModel.logScaleEvents.observe(
            viewLifecycleOwner,
            Observer { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
        )
    }

    /**
     * The chart's bars: no bars ask for as many as two screens hold (one more than the chart holds
     * once it has bars), or show the empty state; bars go to the chart.
     */
    private fun showChartData(resource: Resource<ChartDataModel>) {
        val layoutChart = binding.layoutChart
        when (resource) {
            is Success -> {
                // Action bar controls are enabled again once data arrives.
                chartActionbarBinding.container.children.forEach { it.isEnabled = true }
                if (resource.data.showReturnChart) {
                    layoutChart.returnChart.visibility = View.VISIBLE
                }
                val graphData = resource.data.graphData
                if (graphData.bars.isEmpty()) {
                    if (graphData.showEmptyState) {
                        layoutChart.layoutEmptyList.setupEmptyListLayout(R.drawable.ic_chart_candle, R.string.empty_data_title)
                        layoutChart.emptyProgress.visibility = View.GONE
                        layoutChart.progress.visibility = View.GONE
                    } else {
                        // With no bars yet, two screens' worth from the chart's width: 1080 px at
                        // 6 dp a bar and density 3 (18 px) gives 60 bars, doubled to 120.
                        chartView.doOnLayout {
                            var frameWidth = chartView.barCount
                            if (frameWidth > 0) frameWidth++
                            else frameWidth =
                                (chartView.touchAreas.width() / resource.data.barSpacingDp.dpToPx(chartView.context)).toInt() * 2
                            chartViewModel.barCountRelay.accept(BarCountAction(frameWidth))
                        }
                        // With bars already drawn the small progress shows over them, else the
                        // full one.
                        if (chartView.hasDataSet) {
                            layoutChart.progress.visibility = View.VISIBLE
                            layoutChart.emptyProgress.visibility = View.GONE
                        } else {
                            layoutChart.emptyProgress.visibility = View.VISIBLE
                            layoutChart.progress.visibility = View.GONE
                        }
                    }
                    // The lock and log toggles are hidden whenever there are no bars.
                    layoutChart.lockChart.visibility = View.GONE
                    layoutChart.logChart.visibility = View.GONE
                } else {
                    chartView.setGraphData(graphData)
                    // After the layout pass that follows setGraphData, the controls come back.
                    layoutChart.root.post {
                        _binding?.layoutChart?.layoutEmptyList?.hide()
                        _binding?.layoutChart?.lockChart?.visibility = View.VISIBLE
                        _binding?.layoutChart?.logChart?.visibility = View.VISIBLE
                        _binding?.layoutChart?.progress?.visibility = View.GONE
                        _binding?.layoutChart?.emptyProgress?.visibility = View.GONE
                        // The lock toggle follows the chart.
                        setLockChartChecked(chartView.isChartLocked)
                    }
                }
            }
            is Loading -> {
                // While loading, only the empty-state progress is visible.
                layoutChart.progress.visibility = View.GONE
                layoutChart.emptyProgress.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /** One row of the bottom panel's lists: its title, whether it is the current choice, and what a tap does. */
    private class PanelRow(val title: String, val selected: Boolean, val color: Int? = null, val onPick: () -> Unit)

    /** A bottom-panel sheet with its title, no empty-list message, taking the taps on it. */
    private fun panelSheet(inflater: LayoutInflater, titleResId: Int): GroupDialogBinding =
        GroupDialogBinding.inflate(inflater).apply {
            root.setBackgroundResource(R.drawable.bottom_sheet)
            root.isClickable = true
            layoutEmptyList.root.visibility = View.GONE
            dialogTitle.visibility = View.VISIBLE
            dialogTitle.setText(titleResId)
        }

    /**
     * Opens a list in the bottom panel under [key], anchored to [anchor] (the same key again
     * closes it); a tap on a row closes the panel and runs the row's pick.
     */
    private fun showPanelList(key: String, anchor: View, titleResId: Int, rows: List<PanelRow>) {
        val sheet = panelSheet(layoutInflater, titleResId)
        sheet.actionButton.visibility = View.GONE
        sheet.dialogList.adapter = MultiTypeAdapter(rows).apply {
            map<PanelRow, ChartBottomSheetItemBinding> {
                bindAction { row, item ->
                    row.text.text = item.title
                    row.checkIcon.isVisible = item.selected
                    row.pinIcon.isVisible = item.color != null
                    item.color?.let { row.pinIcon.setBackgroundColor(it) }
                    row.root.setOnClickListener {
                        bottomPanelLayout.pop(false)
                        item.onPick()
                    }
                }
            }
        }
        bottomPanelLayout.open(key, anchor, sheet.root, false)
    }

    /**
     * The chart-type sheet (BottomLayoutDelegate.showChartTypeSheet) on SheetFactory's line section:
     * each chart type with its icon, the current one checked as the chart's type changes; a pick
     * closes the panel and shows it. Its settings button opens the chart's settings.
     */
    private fun showChartTypes(anchor: View) {
        val lineSection = bottomLayoutFactory.LineSection
        val binding = panelSheet(LayoutInflater.from(lineSection.context), R.string.chart_tab)
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.setImageResource(R.drawable.ic_settings)
        binding.actionButton.setOnClickListener {
            val chartId = lineSection.viewModel.selectedLayoutId ?: return@setOnClickListener
            bottomPanelLayout.pop(false)
            startActivity(ChartSettingsActivity.createIntent(lineSection.context, chartId, ChartSettingsEntry.Chart))
        }
        val onChartTypeSelected = { type: ChartType ->
            bottomPanelLayout.pop(false)
            lineSection.viewModel.changeChartType(type)
        }
        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.NOTIFY_DATASET_CHANGED).apply {
            map<ChartTypesUiModel, ChartTypeItemKey> {
                bindAction { row, item ->
                    item.imageResource?.let { row.icon.setImageResource(it) }
                    row.text.text = item.title
                    row.checkIcon.isVisible = item.selected
                    row.text.isSelected = item.selected
                    row.icon.isSelected = item.selected
                    row.root.setOnClickListener {
                        ChartType.entries.find { item.id.equals(it.name, true) }?.let(onChartTypeSelected)
                    }
                }
            }
        }
        binding.dialogList.adapter = adapter
        // Built once per opening; the chart's type only moves the check.
        val chartTypes = ChartType.entries.map { type ->
            val key = type.name.decapitalize(Locale.ROOT)
            ChartTypesUiModel(key, lineSection.context.getString(type.stringResId), type.iconResId, false, key.hashCode().toLong())
        }
        val update = Observer<ChartType> { type ->
            val selectedId = type.name.decapitalize(Locale.ROOT)
            adapter.setItems(chartTypes.map { if (it.selected != (it.id == selectedId)) it.copy(selected = it.id == selectedId) else it })
        }
        lineSection.viewModel.chartType.observe(lineSection.viewLifecycleOwner, update)
        // Closed, the sheet stops following the chart's type.
        binding.root.onAttachStateChangeListener(onDetached = { lineSection.viewModel.chartType.removeObserver(update) })
        binding.dialogList.onScrollListener { _, _ -> viewBottomSheet(binding, binding.dialogList) }
        lineSection.analyticsHandler.onScreenViewed(Analytics.Screen.ChartTypeList)
        bottomPanelLayout.open("type", anchor, binding.root, false)
    }

    /**
     * The timeframe sheet (BottomLayoutDelegate.showTimeframeSheet) on SheetFactory's toolbar
     * section: every timeframe, the current one checked as the chart's timeframe changes, those
     * outside the user's plan with the pro badge. A pick closes the panel; a timeframe outside the
     * plan opens the paywall instead of being shown.
     */
    private fun showTimeframes(anchor: View) {
        val timeframeSection = bottomLayoutFactory.ToolbarSection
        val viewModel = timeframeSection.viewModel
        val binding = panelSheet(LayoutInflater.from(timeframeSection.context), R.string.title_timeframes)
        binding.actionButton.visibility = View.GONE
        val onTimeframeSelected = { timeframe: Timeframe ->
            bottomPanelLayout.pop(false)
            restrictionValidationConsumer.postValidation(viewModel.timeframeValidation(timeframe)) {
                viewModel.changeTimeframe(timeframe)
            }
        }
        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.NOTIFY_DATASET_CHANGED).apply {
            map<TimeframeItem, ItemWatchlistTimeframeBinding> {
                bindAction { row, item ->
                    row.text.text = item.title
                    row.text.isSelected = item.selected
                    row.checkIcon.isVisible = item.selected
                    row.promoBadge.isVisible = item.locked
                    row.root.setOnClickListener { onTimeframeSelected(item.timeframe) }
                }
            }
        }
        binding.dialogList.adapter = adapter
        // Every timeframe starts with its flags false; the chart's timeframe sets them.
        val timeframes = Timeframe.entries.map { timeframe ->
            val id = timeframe.name.decapitalize(Locale.ROOT).hashCode().toLong()
            TimeframeItem(timeframe, toFormattedString(binding.root.context, timeframe), false, false, false, false, id)
        }
        val update = Observer<Timeframe> { selected ->
            adapter.setItems(timeframes.map { item ->
                item.copy(
                    selected = item.timeframe == selected,
                    locked = viewModel.timeframeValidation(item.timeframe) !is PassedState,
                )
            })
        }
        viewModel.period.observe(timeframeSection.viewLifecycleOwner, update)
        // Closed, the sheet stops following the chart's timeframe.
        binding.root.onAttachStateChangeListener(onDetached = { viewModel.period.removeObserver(update) })
        binding.dialogList.onScrollListener { _, _ -> viewBottomSheet(binding, binding.dialogList) }
        timeframeSection.analyticsHandler.onScreenViewed(Analytics.Screen.TimeframeList)
        bottomPanelLayout.open("timeframe", anchor, binding.root, false)
    }

    /**
     * The shapes to draw (SheetFactory's group sheet): the picked kind's points are placed by the
     * next taps on the chart; its edit button lists the instrument's shapes.
     */
    private fun showShapeTypes(anchor: View) {
        val sheet = bottomLayoutFactory.createGroupSheet(
            requireContext(),
            BasicShapeSet,
            { showInstrumentShapes(anchor) },
            { type ->
                bottomPanelLayout.pop(false)
                chartView.drawingShape = type
            },
            { updated -> bottomPanelLayout.show(anchor, updated, "shapes") }
        )
        bottomPanelLayout.open("shapes", anchor, sheet, false)
    }

    /**
     * The instrument's shapes (ShapeListBuilder's list, the last drawn first; the selected one
     * checked, each in its colour), in the bottom panel.
     */
    private fun showInstrumentShapes(anchor: View) {
        val data = shapeViewModel.shapes.value ?: return
        ShapeListBuilder.buildItems(requireContext(), data, emptyList()) { items, _, _ ->
            showPanelList("instrument_shapes", anchor, R.string.shapes_edit_title, items.filterIsInstance<AreaShapeGroupItem>().map { item ->
                PanelRow(item.title, item.id == chartView.selectedShapeId?.toString(), item.color?.value) {}
            })
        }
    }

    /** The shape selected on the chart, if any. */
    private fun selectedShape(): ShapeData? =
        chartView.shapesByArea[AreaIds.MAIN]?.firstOrNull { it.id == chartView.selectedShapeId }

    /**
     * SheetFactory's colour picker for the selected shape's lines, in the bottom panel (its colour
     * checked); a pick recolours its lines and saves the shape. Nothing opens without a selected shape.
     */
    private fun showShapeColors(anchor: View) {
        val shape = selectedShape() ?: return
        val picker = bottomLayoutFactory.createColorPicker(shape.lineStyles.firstOrNull()?.color, { color ->
            bottomPanelLayout.pop(false)
            onShapeEdited(shape.copy(lineStyles = shape.lineStyles.map { it.copy(color = color) }))
        }, {}, false)
        bottomPanelLayout.open("shape_colors", anchor, picker, false)
    }

    /**
     * One tab of the shape editor for the selected shape, in the bottom panel: each change is saved
     * at once; a colour row opens the colour picker over the tab, and a pick goes back to the tab.
     */
    private fun showShapeTab(anchor: View, key: String, tab: ShapeLabelFormatter) {
        val shape = selectedShape() ?: return
        val sheet = tab.create(shape, { changed -> onShapeEdited(changed) }) { color, onPicked ->
            val picker = bottomLayoutFactory.createColorPicker(color, { picked ->
                bottomPanelLayout.pop(true)
                onPicked(picked)
            }, {}, false)
            bottomPanelLayout.open("shape_edit_color", anchor, picker, true)
        }
        bottomPanelLayout.open(key, anchor, sheet, false)
    }

    /** A shape changed in the editor: saved with the instrument, and the edit bar shows its colour. */
    private fun onShapeEdited(shape: ShapeData) {
        shapeViewModel.updateShape(shape)
        shape.lineStyles.firstOrNull()?.let { _binding?.layoutChartEditShape?.shapeColorAfter?.setColor(it.color) }
    }

    private fun setPriceLinesMode(mode: PriceLinesMode?) {
        val showPriceLines = binding.layoutChart.showPriceLines
        when (mode) {
            PriceLinesMode.Enabled -> {
                showPriceLines.visibility = View.VISIBLE
                showPriceLines.isSelected = true
                // isSnackbarShown follows the enabled state of price lines.
                isSnackbarShown = true
            }
            PriceLinesMode.Disabled -> {
                showPriceLines.visibility = View.VISIBLE
                showPriceLines.isSelected = false
                isSnackbarShown = false
            }
            else -> showPriceLines.visibility = View.GONE
        }
    }

    override fun onRefreshRequested() {
        chartViewModel.refreshRequests.onNext(Unit)
    }

    fun setLockChartChecked(chartLocked: Boolean) {
        // Uses the nullable binding so a call arriving after the view is gone does nothing instead
        // of throwing.
        _binding?.layoutChart?.lockChart?.isChecked = chartLocked
    }

    fun setReturnChartVisible(returnChartVisible: Boolean) {
        binding.layoutChart.returnChart.visibility =
            if (returnChartVisible) View.VISIBLE else View.GONE
    }

    /**
     * Centres each control vertically on the given area once it has a height; for example top 100,
     * areaHeight 60 and control height 20 gives translationY 100 + 30 - 10 = 120. Integer division
     * truncates odd halves.
     */
    fun layoutChartControls(top: Int, areaHeight: Int) {
        binding.layoutChart.lockChart.doOnLayout {
            val height = binding.layoutChart.lockChart.height
            binding.layoutChart.lockChart.translationY = top.toFloat() + areaHeight / 2 - height / 2
        }
        binding.layoutChart.showPriceLines.doOnLayout {
            val height = binding.layoutChart.showPriceLines.height
            binding.layoutChart.showPriceLines.translationY = top.toFloat() + areaHeight / 2 - height / 2
        }
        binding.layoutChart.logChart.doOnLayout {
            val height = binding.layoutChart.logChart.height
            binding.layoutChart.logChart.translationY = top.toFloat() + areaHeight / 2 - height / 2
        }
    }

    fun saveShapesConfig(newShapesConfig: ShapesConfig) {
        val instrumentStorage = shapeViewModel.shapesInteractor.instrumentStorage
        val json = instrumentStorage.shapesConfigAdapter.toJson(newShapesConfig)
        instrumentStorage.shapesConfigJson = json
    }

    /**
     * Reorders the existing action bar views by the given list, then re-adds them in that order; no
     * views are created or dropped.
     */
    fun updateChartToolbar(availableMenuItems: List<*>) {
        // The position of the toolbar item bound to each view, or -1.
        val order = { view: View -> availableMenuItems.indexOfFirst { (it as ChartToolbarItem).resId == view.id } }
        val menuItems = chartActionbarBinding.container.children.toList()
        val updatedItems = menuItems.sortedBy(order)
        chartActionbarBinding.container.removeAllViews()
        updatedItems.forEach { view -> chartActionbarBinding.container.addView(view) }
    }

    override fun renameChart(newName: String, id: UUID) {
        chartViewModel.renameRelay.accept(id to newName)
    }

    /** The chart view's up, down and neutral colours from the current type's style in the layout (Line and Area draw in their one colour). */
    private fun applyTypeColours() {
        val params = chartViewModel.typeParams.value ?: return
        val (up, down, neutral) = when (chartView.chartType) {
            ChartType.Line -> params.lineParams.color.let { Triple(it, it, it) }
            ChartType.Area -> params.areaParams.color.let { Triple(it, it, it) }
            ChartType.Bar -> params.barParams.let { Triple(it.upColor, it.downColor, it.neutralColor) }
            ChartType.Candle -> params.candleParams.let { Triple(it.upColor, it.downColor, it.neutralColor) }
            ChartType.Heikin -> params.heikinParams.let { Triple(it.upColor, it.downColor, it.neutralColor) }
            ChartType.Hollow -> params.hollowParams.let { Triple(it.upColor, it.downColor, it.neutralColor) }
        }
        chartView.upColor = up.value
        chartView.downColor = down.value
        chartView.neutralColor = neutral.value
        chartView.invalidate()
    }

    fun toggleAdBanner(advert: ChartAdvertModel) {
        // A banner is shown only on tablets or in portrait; otherwise it stays hidden.
        val canShowBanner = requireContext().isTablet || requireContext().isPortrait
        binding.layoutChart.banner.root.visibility = View.GONE
        if (advert.showAdvert) {
            val advertModel = advert.advertModel
            if (advertModel != null && canShowBanner) {
                bindAdvert(advertModel, binding.layoutChart.banner, { onAdvertClick(it) }, { onAdvertClose() })
                binding.layoutChart.banner.root.visibility = View.VISIBLE
                binding.layoutChart.banner.advertText.visibility = View.GONE
            }
        }
    }

    fun onAdvertClick(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Closing the advert offers the subscription that removes the adverts, as the watchlist's card does. */
    fun onAdvertClose() {
        startActivity(PaidSubscriptionActivity.createIntent(requireContext()))
    }

    /**
     * Both branches close the bottom panel first, then swap state between the fragment and the
     * activity, so each value saved on entry is restored on exit.
     */
    fun toggleFullscreen() {
        if (bottomPanelLayout.currentKey != null) {
            bottomPanelLayout.pop(false)
        }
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
                    // Restores the order form sheet state saved on entry and resets the saved
                    // state to 0; the sheet stays hideable, as the helper hides a closed form.
                    state = bottomSheetHelper.savedState
                    isHideable = true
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
                    // before the sheet is hidden.
                    bottomSheetHelper.savedState = state
                    isHideable = true
                    state = BottomSheetBehavior.STATE_HIDDEN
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
        chartView.post { _binding?.let { ChartView.performRefresh(chartView) } }
    }

    companion object {
        private const val IS_IN_FULSCREEN_MODE = "is_in_fulscreen_mode"
    }

    /** Called by the instrument screen when its order form changed the space under the chart. */
    override fun applyBottomLayout() {
    }

    /** No shape is edited here until the shapes come in (ChartFragment.2). */
    override fun newAlertTrendline(): ShapeData? = null

}
