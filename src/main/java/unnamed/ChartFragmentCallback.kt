/*
 * Routes values emitted to a chart screen's observers onto the fragment's views and its chart
 * view, choosing a branch by the integer case id fixed at construction. Each instance is a
 * function of one untyped argument, and invoke casts that argument to the type its branch expects,
 * so an id paired with the wrong kind of value throws at the cast. Some branches create more
 * instances with other ids: case 0 builds a tooltip that case 16 configures, and case 16 sets case
 * 19 as the hide listener, which records that the tooltip was shown. State lives on the fragment
 * and its chart view, such as wasPaused, selectedUuid, currentSnackbar and pendingDismissal, and
 * branches read and write it across calls.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.ShapesData
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.preferences.ChartHintsPreferencesImpl
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.isLandscape
import com.zalveria.android.util.makeSimpleTooltip
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.snack

/**
 * Holds only the fragment it acts on and the branch id, so one instance can be invoked any number
 * of times and each call reads the fragment's current state afresh.
 */
class ChartFragmentCallback(val fragment: ChartFragment, val caseId: Int) : (Any?) -> Unit {

    // Each case id is a separate callback that ChartFragment registers with its observers.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        // Ids outside 0 to 22 reach the last branch, which casts the argument to Throwable and
        // toasts its message; a null argument there fails at the cast.
        when (caseId) {
            0 -> {
                // Case 0 takes the chart data resource: Success configures the chart, Loading
                // shows the full empty spinner, and every other state leaves the screen unchanged.
                val resource = it as Resource<ChartDataModel>
                when (resource) {
                    is Success -> {
                        val container = fragment.chartActionbarBinding.container
                        // Every child of the action bar container is enabled once data succeeds,
                        // whatever state it had before.
                        for (i in 0 until container.childCount) {
                            fragment.chartActionbarBinding.container.getChildAt(i).isEnabled = true
                        }
                        fragment.chartView.model = resource.data
                        // The return chart is only ever made visible here; a later model with
                        // showReturnChart false does not hide it again.
                        if (resource.data.showReturnChart) {
                            fragment.requireBinding().layoutChart.returnChart.visibility = View.VISIBLE
                        }
                        val graphData = resource.data.graphData
                        when {
                            // With no bars the model either asks for an empty placeholder or means
                            // more bars must be requested.
                            graphData.bars.isEmpty() -> {
                                // The empty placeholder hides both spinners, so nothing suggests
                                // loading is still going on.
                                if (graphData.showEmptyState) {
                                    fragment.requireBinding().layoutChart.layoutEmptyList.setupEmptyListLayout(
                                        R.drawable.ic_chart_candle,
                                        R.string.empty_data_title
                                    )
                                    fragment.requireBinding().layoutChart.emptyProgress.visibility = View.GONE
                                    fragment.requireBinding().layoutChart.progress.visibility = View.GONE
                                } else {
                                    // frameWidth is the number of bars to request. With bars
                                    // already on the chart it is one more than barCount, e.g. 50
                                    // gives 51.
                                    val barSpacingDp = resource.data.barSpacingDp
                                    val chartView = fragment.chartView
                                    var frameWidth = chartView.barCount
                                    // With no bars the request covers the touch area twice: 1080
                                    // px wide at 10 dp spacing on a density of 3 is 1080 / 30 = 36
                                    // bars, doubled to 72; toInt drops any fraction before
                                    // doubling.
                                    if (frameWidth > 0) frameWidth++
                                    else
                                        frameWidth =
                                            (chartView.touchAreas.width() / barSpacingDp.dpToPx(
                                                chartView.context
                                            )).toInt() * 2

                                    // The count goes to the view model through its relay, which is
                                    // how more data gets loaded for this empty result.
                                    fragment.chartViewModel.barCountRelay.accept(BarCountAction(frameWidth))

                                    // If the view already holds a data set, the small spinner
                                    // shows over the existing chart; otherwise the full empty
                                    // spinner replaces it.
                                    if (fragment.chartView.hasDataSet) {
                                        fragment.requireBinding().layoutChart.progress.visibility = View.VISIBLE
                                        fragment.requireBinding().layoutChart.emptyProgress.visibility = View.GONE
                                    } else {
                                        fragment.requireBinding().layoutChart.emptyProgress.visibility = View.VISIBLE
                                        fragment.requireBinding().layoutChart.progress.visibility = View.GONE
                                    }
                                }
                                // Lock and log controls are hidden in both empty branches, whether
                                // placeholder or loading.
                                fragment.requireBinding().layoutChart.lockChart.visibility = View.GONE
                                fragment.requireBinding().layoutChart.logChart.visibility = View.GONE
                            }
                            else -> {
                                // Non-empty data goes to the chart, then a runnable is posted to
                                // the root view's queue so it runs after this call returns rather
                                // than inside it.
                                fragment.chartView.setGraphData(resource.data.graphData)
                                fragment.requireBinding().layoutChart.root.post(ChartFragmentRunnable(fragment, 0))
                                // wasPaused acts as a once flag here: hint logic runs only on the
                                // first non-empty result while it is false, and it is set to true
                                // before any hint is shown.
                                if (!fragment.wasPaused) {
                                    fragment.wasPaused = true
                                    // Walks parent fragments from the nearest outward and takes
                                    // the first OrderFormHost, falling back to the activity; if
                                    // neither is one, isEmbedded ends up false.
                                    val orderFormHost =
                                        generateSequence(fragment.parentFragment) { parent -> parent.parentFragment }
                                            .firstOrNull { parent -> parent is OrderFormHost } as? OrderFormHost
                                            ?: (fragment.activity as? OrderFormHost)
                                    val isEmbedded = orderFormHost?.isEmbedded() == true
                                    val shownPersistent =
                                        (fragment.chartViewModel.hintsPreferences
                                                as ChartHintsPreferencesImpl)
                                            .toolbarHintsShownPersistent
                                    // The first time, toolbar hints are shown and their flag is
                                    // saved, so the indicators tooltip can only appear on a later
                                    // pass, never in the same call.
                                    if (!shownPersistent) {
                                        fragment.bottomLayoutDelegate.showHints()
                                        (fragment.chartViewModel.hintsPreferences as ChartHintsPreferencesImpl)
                                            .toolbarHintsShownPersistent = true
                                    } else {
                                        val chartViewModel = fragment.chartViewModel
                                        val advIndTooltip =
                                            (chartViewModel.hintsPreferences
                                                    as ChartHintsPreferencesImpl)
                                                .indicatorsTooltipShownPersistent
                                        // The indicators tooltip needs four things at once: it was
                                        // not shown before, the remote config key is true, the
                                        // fragment is resumed, and the screen is not embedded in
                                        // an order form host.
                                        if (!advIndTooltip) {
                                            val config =
                                                chartViewModel.remoteConfigSource as RemoteConfigSource
                                            val advIndTooltipEnabled =
                                                config.remoteConfig.getBoolean(config.indicatorsTooltipKey)
                                            if (advIndTooltipEnabled && fragment.isResumed && !isEmbedded) {
                                                val indicator = fragment.chartActionbarBinding.indicator
                                                // The builder block is a case 16 instance that
                                                // styles and positions the tooltip; it is kept in
                                                // pendingDismissal so the fragment can dismiss it,
                                                // and case 19 clears that field when it hides.
                                                val taa1 =
                                                    fragment.makeSimpleTooltip(
                                                        indicator,
                                                        textRes = R.string.indicators_tooltip,
                                                        block = ChartFragmentCallback(fragment, 16)
                                                    )
                                                taa1.show()
                                                fragment.pendingDismissal = taa1
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is Loading -> {
                        // Loading hides the small spinner and shows the full one, whatever data
                        // the chart already shows.
                        fragment.requireBinding().layoutChart.progress.visibility = View.GONE
                        fragment.requireBinding().layoutChart.emptyProgress.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            // Case 1 shows or hides the shape action bar from a Boolean.
            1 -> fragment.shapeActionBar.isShown = it as Boolean
            2 -> {
                val snackbarCallback = fragment.snackbarCallback
                val state = it as ShapesUiState
                when {
                    // Case 2 shows a Deleted snackbar only when a shape was removed and no
                    // snackbar is currently showing, so repeated emissions of the same state do
                    // not stack snackbars.
                    state.removedShape != null && fragment.currentSnackbar?.isShown != true -> {
                        val snackbar =
                            fragment.requireBinding().layoutChart.container.snack(R.string.deleted)

                        // The Undo action is a listener with its own case id 0.
                        snackbar.setAction(
                            R.string.undo,
                            ChartClickListener2(fragment, 0)
                        )
                        // The shared callback is added here and removed before dismissal below, so
                        // a dismissal from the null branch is not reported to it.
                        snackbar.addCallback(snackbarCallback)
                        snackbar.show()
                        fragment.currentSnackbar = snackbar
                    }
                    // A state with no removed shape dismisses any current snackbar; a removed
                    // shape while a snackbar is already shown changes nothing.
                    state.removedShape == null -> {
                        fragment.currentSnackbar?.let { snackbar ->
                            snackbar.removeCallback(snackbarCallback)
                            snackbar.dismiss()
                        }
                    }
                }
            }
            3 -> {
                // Case 3 applies chart settings; Success reconfigures the whole chart view,
                // Failure clears indicators, and other states do nothing.
                val resource = it as Resource<ChartSettingsState>
                when (resource) {
                    is Success -> {
                        val combiner = resource.data
                        val settings = combiner.settings
                        val chartMenuItems = combiner.chartMenuItems
                        // The menu items are kept on the fragment and also supply the price area
                        // scale and the indicator map below.
                        fragment.chartMenuItems_backingField = chartMenuItems
                        val layers = settings.layers
                        fragment.chartActionbarBinding.timeframe.setText(settings.timeframe.stringResId)
                        val type = settings.type
                        val typeParams = settings.typeParams
                        val chartParams = settings.chartParams
                        val tradeParams = settings.tradeParams
                        val orderParams = settings.orderParams
                        val positionParams = settings.positionParams
                        val alertParams = settings.alertParams
                        val valueAxisType = settings.valueAxisType
                        val verticalPadding = settings.verticalPadding
                        val priceAreaId = AreaIds.PRICE
                        // requireNotNull throws IllegalArgumentException if the menu items have no
                        // entry for the price area; the value is truncated to Int.
                        val areaScale = requireNotNull(chartMenuItems[priceAreaId]).toInt()
                        fragment.chartView.setBarType(type.barType)
                        val chartView = fragment.chartView
                        val touchAreas = chartView.touchAreas
                        // Line and Area draw one chosen price field, so their Source maps to the
                        // matching value source; the OHLC types use All.
                        val valueSource =
                            when (type) {
                                ChartType.Line ->
                                    when (typeParams.lineParams.source) {
                                        Source.High -> ChartValueSource.High
                                        Source.Low -> ChartValueSource.Low
                                        Source.Close -> ChartValueSource.Close
                                        Source.Open -> ChartValueSource.Open
                                    }
                                ChartType.Area -> {
                                    val source = typeParams.areaParams.source
                                    when (source) {
                                        Source.High -> ChartValueSource.High
                                        Source.Low -> ChartValueSource.Low
                                        Source.Close -> ChartValueSource.Close
                                        Source.Open -> ChartValueSource.Open
                                    }
                                }
                                ChartType.Bar -> ChartValueSource.All
                                ChartType.Candle -> ChartValueSource.All
                                ChartType.Heikin -> ChartValueSource.All
                                ChartType.Hollow -> ChartValueSource.All
                            }
                        chartView.valueSource = valueSource
                        when (type) {
                            // Line and Area have a single color, so up, down and neutral all get
                            // it and bars are not colored by direction.
                            ChartType.Line -> {
                                val p = typeParams.lineParams
                                val color0 = p.color
                                val color1 = p.color
                                val color2 = p.color
                                chartView.upColor = color0
                                chartView.downColor = color1
                                chartView.neutralColor = color2
                            }
                            ChartType.Bar -> {
                                val p = typeParams.barParams
                                val color0 = p.upColor
                                val color1 = p.downColor
                                val color2 = p.neutralColor
                                chartView.upColor = color0
                                chartView.downColor = color1
                                chartView.neutralColor = color2
                            }
                            ChartType.Area -> {
                                val p = typeParams.areaParams
                                val color0 = p.color
                                val color1 = p.color
                                val color2 = p.color
                                chartView.upColor = color0
                                chartView.downColor = color1
                                chartView.neutralColor = color2
                            }
                            ChartType.Heikin -> {
                                val p = typeParams.heikinParams
                                val color0 = p.upColor
                                val color1 = p.downColor
                                val color2 = p.neutralColor
                                chartView.upColor = color0
                                chartView.downColor = color1
                                chartView.neutralColor = color2
                            }
                            ChartType.Candle -> {
                                val p = typeParams.candleParams
                                val color0 = p.upColor
                                val color1 = p.downColor
                                val color2 = p.neutralColor
                                chartView.upColor = color0
                                chartView.downColor = color1
                                chartView.neutralColor = color2
                            }
                            ChartType.Hollow -> {
                                val p = typeParams.hollowParams
                                val color0 = p.upColor
                                val color1 = p.downColor
                                val color2 = p.neutralColor
                                chartView.upColor = color0
                                chartView.downColor = color1
                                chartView.neutralColor = color2
                            }
                        }
                        chartView.invalidate()
                        // The renderer follows the chart type; Bar passes 0 and Candle and Heikin
                        // pass 1 to the same OHLC renderer.
                        val shapeDrawer: SeriesRenderer =
                            when (type) {
                                ChartType.Line -> LineRenderer(chartView.context, typeParams.lineParams)
                                ChartType.Bar ->
                                    OhlcBarRenderer(
                                        chartView.context,
                                        typeParams.barParams,
                                        0
                                    )
                                ChartType.Area ->
                                    BarSeriesRenderer(chartView.context, typeParams.areaParams)
                                ChartType.Candle ->
                                    OhlcBarRenderer(
                                        chartView.context,
                                        typeParams.candleParams,
                                        1
                                    )
                                ChartType.Heikin ->
                                    OhlcBarRenderer(
                                        chartView.context,
                                        typeParams.heikinParams,
                                        1
                                    )
                                ChartType.Hollow ->
                                    HollowCandleRenderer(chartView.context, typeParams.hollowParams)
                            }
                        chartView.rendererHolder.renderer = shapeDrawer
                        // The price area scale is applied before bounds are read, so the layout
                        // listener places controls from the updated bounds.
                        touchAreas.updateItem(priceAreaId, areaScale)
                        val areaLayoutListener = chartView.layoutListener
                        if (areaLayoutListener != null) {
                            val bottom = touchAreas.bounds().bottom.toInt()
                            val left = chartView.viewport.x0.toInt()
                            areaLayoutListener.layoutChartControls(bottom, left)
                        }
                        // An active hover is refreshed so it matches the new renderer and scale.
                        if (chartView.hoverActive) {
                            chartView.updateHover(false, false)
                        }
                        chartView.recalculateBounds()
                        // For types whose singleSource is true, only the flag matching their
                        // source is set; a Line on Close gives showClose true and the other three
                        // false. Other types show all four.
                        val showHigh =
                            if (type.singleSource) typeParams.sourceFor(type) === Source.High
                            else true
                        val showLow =
                            if (type.singleSource) typeParams.sourceFor(type) === Source.Low
                            else true
                        val showOpen =
                            if (type.singleSource) typeParams.sourceFor(type) === Source.Open
                            else true
                        val showClose =
                            if (type.singleSource) typeParams.sourceFor(type) === Source.Close
                            else true
                        chartView.showHigh = showHigh
                        chartView.showLow = showLow
                        chartView.showOpen = showOpen
                        chartView.showClose = showClose
                        chartView.postInvalidate()
                        chartView.setChartParams(chartParams)
                        chartView.setTradeParams(tradeParams)
                        chartView.setOrderParams(orderParams)
                        chartView.setPositionParams(positionParams)
                        chartView.setAlertParams(alertParams)
                        chartView.setLogScaleEnabled(valueAxisType == ChartValueAxisType.Log)
                        chartView.setVerticalPadding(verticalPadding)
                        fragment.chartActionbarBinding.chartType.setImageResource(type.iconResId)
                        // Spacing is reset from settings only when the settings uuid differs from
                        // the last applied one, including after a Failure set it to null, so
                        // repeats of the same settings keep the chart's current spacing.
                        if (fragment.selectedUuid != combiner.uuid)
                            chartView.setSpacing(settings.dataPointWidth)
                        fragment.selectedUuid = combiner.uuid
                        chartView.setDrawShapes(layers.contains(ChartLayer.Shapes))
                        chartView.setDrawAlerts(layers.contains(ChartLayer.Alerts))
                        chartView.setDrawOrders(layers.contains(ChartLayer.Orders))
                        chartView.setDrawPositions(layers.contains(ChartLayer.Positions))
                        chartView.setDrawTrades(layers.contains(ChartLayer.Trades))
                        chartView.setDrawMinMax(settings.minMaxValues)
                        chartView.setDrawCountdown(settings.dataPointCountdown)
                        // Only indicators listing the current timeframe are passed on; with the
                        // Indicators layer off the chart gets an empty list and map.
                        if (layers.contains(ChartLayer.Indicators)) {
                            chartView.setIndicators(
                                combiner.indicators
                                    .filter { indicator -> indicator.timeframes.contains(settings.timeframe) },
                                chartMenuItems
                            )
                        } else {
                            chartView.setIndicators(listOf(), mapOf())
                        }
                    }
                    is Failure -> {
                        // Clearing selectedUuid makes the next Success apply dataPointWidth again.
                        fragment.chartView.setIndicators(listOf(), mapOf())
                        fragment.selectedUuid = null
                    }
                    else -> {}
                }
            }
            4 -> {
                // Case 4 updates prices from an instrument resource; any state other than Success
                // is ignored.
                val instrument = (it as Resource<InstrumentModel>).takeIfSuccess()
                if (instrument != null) {
                    val chartView = fragment.chartView
                    // A missing current price becomes 0.0.
                    chartView.lastPrice = instrument.currentPrice?.toDouble() ?: 0.0
                    if (!chartView.priceLines.isEmpty()) {
                        chartView.invalidate()
                    }
                    // The Ha bar type also posts a redraw on each price update.
                    if (chartView.barType === BarType.Ha) {
                        chartView.postInvalidate()
                    }
                    // priceLevel is computed from the lastPrice set just above, so this must stay
                    // after that assignment.
                    chartView.priceLevel =
                        chartView.computePriceLevel(chartView.lastPrice, chartView.priceScale)
                }
            }
            5 -> {
                // Case 5 rebuilds every shape from the emitted data; shapesByArea is cleared
                // first, so shapes absent from this emission disappear.
                val data = it as ShapesData
                val chartView = fragment.chartView
                val shapes = data.shapes
                val advAlerts = data.advAlerts
                val limit = data.limit
                val editingShape = chartView.editingShape
                chartView.shapesLimit = limit
                // The advanced alerts list is replaced wholesale, not merged.
                chartView.advAlerts.clear()
                chartView.advAlerts.addAll(advAlerts)
                val shapesByArea = chartView.shapesByArea
                shapesByArea.clear()
                var editingShapeKept = false
                for ((areaId, shapeList) in shapes) {
                    // Every area in the data gets a fresh list, even one whose shape list is
                    // empty.
                    val areaShapes = shapesByArea.getOrPut(areaId) { ArrayList() }
                    for (shapeData in shapeList) {
                        // Only trend lines get an alert, the first one whose trendline points at
                        // this shape id.
                        val alertModel =
                            if (shapeData.type == ShapeType.TrendLine) {
                                advAlerts.firstOrNull { alert -> alert.trendline?.shapeId == shapeData.id }
                            } else {
                                null
                            }
                        // The shape being edited is kept as is instead of being recreated.
                        if (editingShape != null && editingShape.id == shapeData.id) {
                            // The editing shape replaces an entry with the same id if the list
                            // already has one, otherwise it is added.
                            val index = areaShapes.indexOfFirst { shape -> shape.id == shapeData.id }
                            if (index != -1) {
                                areaShapes[index] = editingShape
                            } else {
                                areaShapes.add(editingShape)
                            }
                            editingShape.attachAlert(alertModel)
                            // selectedAlert follows the editing shape, and becomes null when it
                            // has no linked alert.
                            chartView.selectedAlert = alertModel
                            editingShapeKept = true
                            continue
                        }
                        val shape =
                            chartView.shapeFactory.createShape(areaId, shapeData, alertModel, chartView.defaultScale)
                        // Data the factory cannot turn into a shape is dropped without notice.
                        if (shape != null) {
                            areaShapes.add(shape)
                        }
                    }
                }
                // If the shape being edited is no longer in the data, the chart's editing state is
                // cleared.
                if (!editingShapeKept && editingShape != null) {
                    chartView.clearEditingShape(editingShape)
                }
                // Bounds are recalculated before listeners are told and the view is redrawn, so
                // both see the new shape set.
                chartView.recalculateBounds()
                chartView.onShapesChanged()
                chartView.invalidate()
            }
            6 -> {
                // Case 6 applies a single shape edit with its payload.
                val event = it as ShapeEditEvent
                fragment.chartView.applyShapeEdit(event.shape, event.payload)
            }
            // Case 7 passes order prices to the chart.
            7 -> fragment.chartView.setOrderPrices((it as OrderPricesState).orderPrices)
            8 ->
                when (it as PriceLinesMode?) {
                    PriceLinesMode.Enabled -> {
                        fragment.requireBinding().layoutChart.showPriceLines.visibility = View.VISIBLE
                        fragment.requireBinding().layoutChart.showPriceLines.isSelected = true
                        fragment.isSnackbarShown = true
                    }
                    PriceLinesMode.Disabled -> {
                        fragment.requireBinding().layoutChart.showPriceLines.visibility = View.VISIBLE
                        fragment.requireBinding().layoutChart.showPriceLines.isSelected = false
                        fragment.isSnackbarShown = false
                    }
                    else -> fragment.requireBinding().layoutChart.showPriceLines.visibility = View.GONE
                }
            // Cases 9 and 10 pass lists through unchecked casts, so element types are not checked
            // here.
            9 -> fragment.chartView.setOrders(it as List<Nothing>)
            10 -> fragment.chartView.setPositions(it as List<Nothing>)
            11 ->
                when (val feedback = it as ChartFeedback) {
                    is OpenAlertEditor -> {
                        // Case 11 opens the pending alert editor once and clears the field, so a
                        // repeat event finds nothing to open.
                        val pendingAdvAlert = fragment.pendingAdvAlert
                        if (pendingAdvAlert != null) {
                            fragment.openAdvAlertEditor(pendingAdvAlert)
                            fragment.pendingAdvAlert = null
                        }
                    }
                    is FailureFeedback -> {
                        // A failure is toasted and then passed to the failure handler; info and
                        // warning are only toasted.
                        Toast.makeText(fragment.context, feedback.message, Toast.LENGTH_SHORT).show()
                        fragment.failureHandler.handle()
                    }
                    is InfoFeedback, is WarningFeedback ->
                        Toast.makeText(fragment.context, feedback.message, Toast.LENGTH_SHORT).show()
                    is MessageFeedback ->
                        Toast.makeText(fragment.context, feedback.text, Toast.LENGTH_SHORT).show()
                    is RestrictedShapeFeedback -> {
                        // A restricted shape is recreated from its initial data only when both
                        // area id and initial data are present; the validation below is posted
                        // either way.
                        val initial = feedback.initial
                        val areaId = feedback.areaId
                        if (areaId != null && initial != null) {
                            val chartView = fragment.chartView
                            val shape =
                                chartView.shapeFactory.createShape(
                                    areaId,
                                    initial,
                                    chartView.selectedAlert,
                                    chartView.defaultScale
                                )
                            if (shape != null) {
                                chartView.addShape(shape)
                                // The new shape gets an update listener before it is committed and
                                // redrawn.
                                shape.onUpdate(ShapeUpdateListener(chartView, 1))
                                chartView.commitShape()
                                chartView.invalidate()
                            }
                        }
                        fragment.restrictionValidationConsumer.postValidation(
                            feedback.restriction,
                            ValidationResultHandler(9)
                        )
                    }
                }
            // Case 12 changes the timeframe through the view model, which needs the activity.
            12 -> fragment.chartViewModel.changeTimeframe(fragment.requireActivity(), it as Timeframe)
            // Case 13 asks the view model to reset zoom.
            13 -> fragment.chartViewModel.actionRelay.accept(ResetZoomAction)
            // Case 14 reports a market order: Success shows a fixed message, Failure shows its
            // message only if it has one, other states stay silent.
            14 ->
                when (val resource = it as Resource<*>) {
                    is Success ->
                        Toast.makeText(
                                fragment.requireContext(),
                                R.string.position_market_order_placed,
                                Toast.LENGTH_LONG
                            )
                            .show()
                    is Failure -> {
                        val message = resource.throwable.message
                        if (message != null)
                            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            15 -> {
                val feedback = it as HostFeedback
                // Case 15 delays the feedback by 100 ms through a posted runnable; if binding or
                // root is null, nothing is scheduled.
                fragment.binding?.root?.postDelayed(MultiCaseRunnable(8, fragment, feedback), 100L)
            }
            16 -> {
                // Case 16 styles the tooltip built in case 0, placed at the end edge in landscape
                // and on top otherwise, and sets case 19 to run on hide.
                val builder = it as TooltipBuilder
                builder.style = R.style.Tooltip_Base
                if (fragment.requireContext().isLandscape) builder.position(EdgePosition.END)
                else builder.position(EdgePosition.TOP)
                builder.onHideListener(ChartFragmentCallback(fragment, 19))
            }
            17 -> {
                val resource = it as Resource<*>
                // Case 17 toasts only failures, formatting the error message into the rejection
                // string, which gets whatever the message is, even null.
                if (resource is Failure) {
                    Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(
                                R.string.order_cancel_rejected,
                                resource.throwable.message,
                            ),
                            Toast.LENGTH_LONG
                        )
                        .show()
                }
            }
            // Case 18 passes the Boolean to setUserPro.
            18 -> fragment.chartView.setUserPro(it as Boolean)
            19 -> {
                // Case 19 runs when the indicators tooltip hides: the fragment's reference is
                // cleared and the flag saved, so case 0 will not show it again.
                fragment.pendingDismissal = null
                (fragment.chartViewModel.hintsPreferences as ChartHintsPreferencesImpl)
                    .indicatorsTooltipShownPersistent = true
            }
            // Cases 20 to 22 copy a Boolean onto the fragment or the chart view.
            20 -> fragment.isResultVisible = it as Boolean
            21 -> fragment.chartView.setDrawTradeHover(it as Boolean)
            22 -> fragment.chartView.setCollapseAreaLegend(it as Boolean)
            else -> Toast.makeText(fragment.context, (it as Throwable).message, Toast.LENGTH_SHORT).show()
        }
    }
}
