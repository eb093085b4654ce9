/*
 * Draws a coin's price history as a gradient area chart with a price grid, a price axis and time
 * labels. bindModel resets all series state and sets the precision for a new instrument and
 * period. updateData then merges bars and, once the view is laid out, picks the colour from the
 * sign of the change and runs calcAreas. calcAreas pads the timestamp list, derives the visible
 * and grid value ranges and the price axis width, and refreshes the timeline labels. onDraw packs
 * all of this into one ChartState and hands it to the static, dynamic and overlay layers in that
 * order, with visible-range and grid values kept multiplied by pxFactor until they are formatted.
 */
package com.zalveria.android.feature.discover.coin.details.presentation

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.CircularArray
import androidx.core.view.doOnLayout
import com.zalveria.android.R
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.MinMax
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.getMinMaxAboveZeroBy
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.pow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import unnamed.AnchorPoint
import unnamed.AreaIds
import unnamed.AxisMarkRenderer
import unnamed.BarSeries
import unnamed.BlurHelper
import unnamed.ChartAreaTypeParams
import unnamed.CoinChartData
import unnamed.ChartDrawable
import unnamed.InstrumentSnapshotModel
import unnamed.TouchAreaRegistry
import unnamed.ChartParams
import unnamed.ChartResources
import unnamed.ChartScale
import unnamed.ChartShapeDrawer
import unnamed.ChartState
import unnamed.ChartTouchState
import unnamed.GradientChartRenderer
import unnamed.GradientFadeRenderer
import unnamed.GraphData
import unnamed.GridRenderer
import unnamed.LongTouchType
import unnamed.ObjectPool
import unnamed.CoinChartPeriod as OrderModel
import unnamed.TimelineLabel
import unnamed.TimelineLabelRenderer

open class CoinChartView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs), KoinComponent {

    /**
     * Both formatters are fetched from Koin while the view is being constructed, so they must
     * already be registered when the view inflates.
     */
    private val dateFormatter: DateFormatter =
        getKoin().get<DateFormatter>()
    private val decimalFormatter: DecimalFormatter =
        getKoin().get<DecimalFormatter>()
    private val chartResources = ChartResources(context, decimalFormatter)

    private val drawPool: ObjectPool
    private val labelPool: ObjectPool
    private val chartState: ChartState
    private val chartLayout: TouchAreaRegistry
    private val chartShapeDrawer: ChartShapeDrawer
    private val staticLayers: List<ChartDrawable>
    private val dynamicLayers: ArrayList<ChartDrawable>
    private val overlayLayers: List<ChartDrawable>

    private var timestamps: ArrayList<Long> = ArrayList()
    private val dataStore: BarSeries = BarSeries()
    private var weightedBarWidth: Float = 1f
    /**
     * visibleRange holds the scaled values at the padded top and bottom of the price area and is
     * recomputed by calcAreas; the grid labels are derived from it.
     */
    private val visibleRange = MinMax(-9.223372036854776E18, 9.223372036854776E18)
    private val priceRange = MinMax(-9.223372036854776E18, 9.223372036854776E18)
    private val touchAreas = MinMax()
    private val valueRange = MinMax()
    /**
     * minTickSize stays -1 until bindModel sets it from the instrument's price increment; a
     * non-positive value makes calcAreas widen a flat series by 1 / pxFactor instead.
     */
    private var minTickSize: Double = -1.0
    private val labels: CircularArray<TimelineLabel> = CircularArray()
    private val gridLines: ArrayMap<Float, CharSequence> = ArrayMap()
    private val crosshairLines: ArrayMap<UUID, Map<Float, CharSequence>> = ArrayMap()
    private val priceScales: ArrayMap<UUID, MinMax> = ArrayMap()

    var chartScale: ChartScale = ChartScale.Linear

    private val lastPointData: AnchorPoint = AnchorPoint()

    private val candleUpColor = Color.ChartCandleUp
    private val candleDownColor = Color.ChartCandleDown
    private val candleNeutralColor = Color.ChartCandleNeutral

    private var currentCandleColor: Color = candleNeutralColor

    var pxFactor: Long = 0

    private var initialized: Boolean = false
    private var lastBar: SubsBarModel? = null
    private var currentInstrument: InstrumentSnapshotModel? = null
    private var graphDescription: GraphDataDescription? = null
    private var scale: OrderModel? = null
    /**
     * currentIndex is the last index of timestamps, while lastIndex sits emptyBarsCount slots
     * before it; calcAreas sets both.
     */
    private var lastIndex: Int = 0
    private var currentIndex: Int = 0
    private var scrollOffset = 0f
    private var labelDecimalPlaces: Int = 0

    init {
        drawPool = ObjectPool(0)
        // labelPool hands out the TimelineLabel objects used by updateLabels, and it is emptied
        // with releaseAll before the labels are rebuilt.
        labelPool = ObjectPool(1)
        chartState = ChartState(context, drawPool)
        chartLayout = TouchAreaRegistry(::calcAreas)
        chartShapeDrawer = ChartShapeDrawer(0)
        val blurHelper = GradientFadeRenderer(chartResources)
        val gridRenderer = GridRenderer(chartResources)
        // List order is paint order: the grid goes under the shape, and the overlays paint over
        // both.
        staticLayers = listOf(gridRenderer, chartShapeDrawer)
        dynamicLayers = ArrayList()
        overlayLayers = listOf(
            AxisMarkRenderer(chartResources, BlurHelper(context)),
            TimelineLabelRenderer(chartResources, 1),
            blurHelper,
            TimelineLabelRenderer(chartResources, 0),
        )
        // The theme sets the fade gradient colour and the grid line colour, falling back to Gray1
        // and Gray2; the TypedArray is recycled in finally even if a lookup throws.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CoinChartView,
            0, 0
        )
        try {
            blurHelper.gradientColor =
                attributes.getColor(R.styleable.CoinChartView_backgroundColor, Color.Gray1.value)
            val grid =
                attributes.getColor(R.styleable.CoinChartView_gridColor, Color.Gray2.value)
            gridRenderer.gridPaint.color = grid
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Counts the bar slots that fit in three quarters of the width, e.g. a width of 1000 px and
     * barSpacing of 10 px give 75.
     */
    private val emptyBarsCount: Int
        get() = (width * 0.75f / chartResources.barSpacing).toInt()

    fun calcAreas() {
        // Nothing is computed until bindModel has set a period.
        val range = scale ?: return
        val timeframe = range.timeframe
        val barsCount = range.barsCount
        val timestampSet = dataStore.timestamps()
        val list: ArrayList<Long>
        if (timestampSet.isEmpty()) {
            list = ArrayList()
        } else {
            // pads the series with empty bars in front of the first one
            repeat(barsCount - timestampSet.size) {
                // The repeat count is barsCount minus the bars present, so nothing is added once
                // the series has at least barsCount entries.
                timestampSet.add(timeframe.previousBarTimestamp(timestampSet.first()))
            }
            list = ArrayList(timestampSet)
        }
        val emptyBarsCount = emptyBarsCount
        // For example, 200 timestamps with 75 empty slots give a lastIndex of 124; a short series
        // makes this negative.
        val lastVisibleIndex = list.size - emptyBarsCount - 1
        currentIndex = list.lastIndex
        // An empty series ends calcAreas() here.
        if (list.isEmpty()) return
        list[currentIndex]
        lastIndex = lastVisibleIndex
        timestamps = list

        // Fills valueRange from the bars' close values through getMinMaxAboveZeroBy.
        dataStore.bars.values.getMinMaxAboveZeroBy(valueRange) { it.close }
        var scaledMin = valueRange.min * pxFactor
        var scaledMax = valueRange.max * pxFactor
        // A flat series would give a zero-height span, so it is widened by one scaled unit each
        // way, e.g. 12345..12345 becomes 12344..12346.
        if (scaledMin == scaledMax) {
            scaledMax += 1.0
            scaledMin += -1.0
        }
        val top = chartLayout.priceRect().top
        val areaHeight = chartLayout.priceHeight()
        // A tenth of the area height is kept as padding, and the visible range is whatever
        // chartScale.valueAt reports at the y positions that far beyond the top and bottom edges.
        val padding = areaHeight * 0.1f
        visibleRange.max = chartScale.valueAt(top - padding, scaledMin, scaledMax, areaHeight, top, minTickSize)
        visibleRange.min = chartScale.valueAt(top + areaHeight + padding, scaledMin, scaledMax, areaHeight, top, minTickSize)
        priceRange.min = scaledMin
        priceRange.max = scaledMax

        var rawMin = valueRange.min
        var rawMax = valueRange.max
        // This is the same flat-series guard in unscaled units: it widens by one tick, or by 1 /
        // pxFactor when minTickSize is not positive (pxFactor 100 gives ±0.01).
        if (rawMin == rawMax) {
            var delta = minTickSize
            if (!(delta > 0.0)) {
                delta = 1.0 / pxFactor
            }
            rawMax += delta
            rawMin -= delta
        }
        // The main area scale gets a further 10% margin on each end, e.g. 100..200 becomes
        // 90..210.
        val margin = (rawMax - rawMin) * 0.1f
        priceScales[AreaIds.MAIN] = MinMax(rawMin - margin, rawMax + margin)

        gridLines.clear()
        val gridMin = visibleRange.min
        val gridMax = visibleRange.max
        // Grid lines and axis width are left unchanged when the visible range has collapsed to
        // 0..0.
        if (gridMin != 0.0 || gridMax != 0.0) {
            // Uses at least two intervals; e.g. a 400 px area with 60 px label spacing gives 6
            // intervals of about 66.7 px and, because the loop is inclusive, 7 labels from bottom
            // to top.
            val linesCount = maxOf(2, (chartLayout.priceHeight() / chartResources.priceLabelSpacing).toInt())
            val step = chartLayout.priceHeight() / linesCount
            var maxLabelWidth = 0f
            for (i in 0..linesCount) {
                val y = chartLayout.priceRect().bottom - i * step
                val value = chartScale.valueAt(
                    y,
                    gridMin,
                    gridMax,
                    chartLayout.priceHeight(),
                    chartLayout.priceRect().top,
                    minTickSize
                )
                // Grid values are scaled, so dividing by pxFactor restores the price before
                // formatting.
                val label = decimalFormatter.formatShrinkZeros(value / pxFactor, labelDecimalPlaces)
                gridLines[y] = label
                val labelWidth = chartResources.priceTextPaint.measureText(label, 0, label.length)
                if (labelWidth > maxLabelWidth) {
                    maxLabelWidth = labelWidth
                }
            }
            // The axis width follows the widest grid label plus 5%, so it changes whenever the
            // range changes.
            val priceTextWidth = maxLabelWidth * 1.05f
            chartResources.priceAxisWidth = chartResources.priceAxisPadding / 2 + priceTextWidth
        }
        updateLabels()
        invalidate()
    }

    fun layoutAreas() {
        // Before the first layout the height is 0, and the area rects are left as they are.
        if (height > 0) {
            val viewHeight = height.toFloat()
            val timeAxisHeight = chartResources.timeAxisHeight
            val areaSpacing = chartResources.areaSpacing
            val areas = chartLayout.areas
            // The height left after the time axis and the gaps is shared by weight, e.g. 500 px, a
            // 40 px axis, 10 px spacing and two areas weighted 3 and 1 give 450 px, split 337.5
            // and 112.5.
            val freeHeight = viewHeight - timeAxisHeight - (areas.size - 1) * areaSpacing
            var totalWeight = 0
            for (area in areas) {
                totalWeight += area.weight
            }
            val weightHeight = freeHeight / totalWeight
            var top = 0f
            for (area in areas) {
                val rect = area.rect
                val areaHeight = area.weight * weightHeight
                rect.left = 0f
                rect.right = width - chartResources.rightPadding
                rect.top = top
                rect.bottom = top + areaHeight
                // The MAIN area is followed by the time axis band and every other area by the
                // normal spacing.
                top = rect.bottom + if (area.id == AreaIds.MAIN) chartResources.timeAxisHeight else areaSpacing
            }
        }
    }

    fun updateLabels() {
        if (timestamps.isEmpty()) return
        // Sets the label spacing in bars for each period; a null period stops the method here.
        val step = when (scale) {
            null -> return
            OrderModel.Day -> 12
            OrderModel.Week -> 12
            OrderModel.Month -> 6
            OrderModel.ThreeMonths -> 12
            OrderModel.Year -> 18
            OrderModel.All -> 12
        }
        // A fresh build walks back from the newest bar in steps and adds to the front, so labels
        // stay oldest first; e.g. currentIndex 30 and step 12 give bars 6, 18 and 30.
        if (labels.isEmpty()) {
            var i = currentIndex
            while (i >= 0) {
                val timestamp = timestamps[i]
                val label = labelPool.obtain() as TimelineLabel
                label.set(timestamp, dateFormatter.formatLabel(timestamp))
                labels.addFirst(label)
                i -= step
            }
        } else {
            // On the incremental path, labels are appended every step bars after the newest
            // labelled bar while newer timestamps exist, and are then prepended before the oldest
            // labelled one.
            val lastTime = labels.last.time
            if (currentIndex >= 0 &&
                currentIndex < timestamps.size &&
                lastTime < timestamps[currentIndex]
            ) {
                var index = timestamps.indexOf(lastTime)
                while (true) {
                    index += step
                    if (index >= timestamps.size) break
                    val timestamp = timestamps[index]
                    val label = labelPool.obtain() as TimelineLabel
                    label.set(timestamp, dateFormatter.formatLabel(timestamp))
                    labels.addLast(label)
                }
            }
            val firstTime = labels.first.time

            if (timestamps.size > 0 && firstTime > timestamps[0]) {
                var index = timestamps.indexOf(firstTime)
                while (true) {
                    index -= step
                    if (index < 0) return
                    val timestamp = timestamps[index]
                    val label = labelPool.obtain() as TimelineLabel
                    label.set(timestamp, dateFormatter.formatLabel(timestamp))
                    labels.addFirst(label)
                }
            }
        }
    }

    fun updateData(graphDataSet: GraphData, change: BigDecimal, price: BigDecimal) {
        // Incoming bars replace entries with the same key; complete is only ever set to true here,
        // and bindModel clears it.
        dataStore.bars.putAll(graphDataSet.bars)
        if (graphDataSet.complete) {
            dataStore.complete = true
        }
        // The work that needs sizes waits for layout, so calcAreas sees real area heights.
        doOnLayout {
            // The live price is cut, not rounded, to label precision, e.g. 12.349 with 2 decimals
            // gives 12.34.
            lastBar = SubsBarModel(
                close = price.setScale(
                    labelDecimalPlaces,
                    RoundingMode.DOWN
                ).toDouble()
            )
            val zero = BigDecimal.ZERO
            // compareTo counts 0.00 as zero whatever its scale, which gives the neutral colour; a
            // positive change is up and a negative one down.
            currentCandleColor = if (change.compareTo(zero) == 0) {
                candleNeutralColor
            } else if (change > zero) {
                candleUpColor
            } else {
                candleDownColor
            }
            val color = currentCandleColor
            val params = ChartParams(ChartAreaTypeParams(color, color))
            // A new renderer is built on every update so that a colour change takes effect.
            chartShapeDrawer.drawer = GradientChartRenderer(context, params.areaParams)

            if (initialized) {
                calcAreas()
            } else {
                // On the first pass after bindModel, the price axis is sized from the last bar's
                // close label before calcAreas resizes it from the grid labels.
                dataStore.lastBar()?.let { bar ->
                    decimalFormatter.formatShrinkZeros(bar.close, labelDecimalPlaces)?.let { label ->
                        val resources = chartResources
                        val priceTextWidth = resources.priceTextPaint.measureText(label, 0, label.length) * 1.05f
                        resources.priceAxisWidth = resources.priceAxisPadding / 2 + priceTextWidth
                    }
                }
                calcAreas()
                initialized = true
            }
            // The last-point marker takes the live price scaled by pxFactor and the last visible
            // index.
            lastBar?.let { bar ->
                lastPointData.apply {
                    timestamp = bar.openTime
                    value = bar.close * pxFactor
                    index = lastIndex
                }
            }
        }
    }

    fun bindModel(model: CoinChartData.Chart, scale: OrderModel) {
        // A second bind is ignored unless the model asks for a reload, so an unchanged chart keeps
        // its data.
        if (graphDescription != null && !model.reload) return
        currentIndex = 0
        scrollOffset = 0f
        lastIndex = 0
        // Labels go back to the pool before the list is cleared so their objects can be reused.
        labelPool.releaseAll()
        labels.clear()
        visibleRange.apply {
            min = 0.0
            max = 0.0
        }

        val instrument = model.instrument
        graphDescription = model.description
        this.scale = scale
        dataStore.bars.clear()
        dataStore.complete = false
        timestamps.clear()
        currentInstrument = instrument
        val tickSize = instrument.pxIncrement
        val decimals = instrument.pxPrecision

        // A negative precision is clamped to zero decimals for labels.
        labelDecimalPlaces = if (decimals < 0) 0 else decimals

        // For example, precision 2 gives a pxFactor of 100, which multiplies prices into the
        // scaled ranges.
        pxFactor = 10.0.pow(decimals).toLong()
        ceil(tickSize.toDouble() * pxFactor)

        minTickSize = tickSize.toDouble()
        // Clearing this flag makes the next updateData remeasure the price axis before its first
        // calcAreas.
        initialized = false
        invalidate()
    }

    final override fun onDraw(canvas: Canvas) {

        // Nothing is drawn until calcAreas has produced timestamps.
        if (timestamps.isEmpty()) return

        val offset =
            chartResources.priceAxisWidth

        // Bars share the chart width left of the price axis evenly, e.g. a 900 px chart with a 100
        // px axis and 200 bars gives 4 px per bar.
        weightedBarWidth =
            (chartLayout.chartWidth() - offset) / timestamps.size
        scrollOffset = -offset
        // Labels are rebuilt from scratch on every frame, so updateLabels always takes its
        // fresh-build path here.
        labelPool.releaseAll()
        labels.clear()
        updateLabels()

        // Drawing also needs an instrument, a description with a timeframe and a live price, and
        // the frame is skipped if any of them is missing.
        val instrument = currentInstrument ?: return
        val graphDescription = graphDescription ?: return
        val timeframe = graphDescription.timeframe ?: return
        val barType = BarType.Ohlc

        val bar = lastBar
        if (bar != null) {
            chartState.update(
                instrument,
                graphDescription,
                timeframe,
                barType,
                chartScale,
                chartLayout,
                timestamps,
                dataStore,
                dataStore,
                emptyMap(),
                0.0,
                labelDecimalPlaces,
                minTickSize,
                lastIndex,
                currentIndex,
                scrollOffset,
                0,
                weightedBarWidth,
                0f,
                touchAreas,
                labels,
                gridLines,
                crosshairLines,
                priceScales,
                currentCandleColor,
                emptyMap(),
                emptyMap(),
                emptyMap(),
                emptyMap(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyMap(),
                LongTouchType.None,
                ChartTouchState.None,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                bar,
                lastPointData,
                null,
                null,
                0
            )
            drawPool.releaseAll()

            // Later layers paint over earlier ones; nothing in this class adds to dynamicLayers.
            staticLayers.forEach { layer ->
                layer.draw(
                    canvas,
                    chartState
                )
            }
            dynamicLayers.forEach { layer ->
                layer.draw(
                    canvas,
                    chartState
                )
            }
            overlayLayers.forEach { layer ->
                layer.draw(
                    canvas,
                    chartState
                )
            }
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The area rects depend on the view size and are recomputed before the next draw.
        layoutAreas()
        invalidate()
    }

    /**
     * Dependencies resolve from the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
