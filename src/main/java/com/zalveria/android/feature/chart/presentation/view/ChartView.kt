package com.zalveria.android.feature.chart.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.model.enums.Source
import unnamed.AlertLineShape
import unnamed.AnchorPoint
import unnamed.AreaIds
import unnamed.BarSeries
import unnamed.BlurHelper
import unnamed.DrawingArea
import unnamed.IndicatorPainter
import unnamed.IndicatorWeightCalculator
import unnamed.ChartGraphListener
import unnamed.ChartPoint
import unnamed.ChartResources
import unnamed.ChartScale
import unnamed.ChartState
import unnamed.CursorLineShape
import unnamed.FibonacciRetracement
import unnamed.FibonacciRetracement2
import unnamed.HorizontalLineShape
import unnamed.TextShape
import unnamed.ObjectPool
import unnamed.RectangleShape2
import unnamed.RangeShape
import unnamed.TrendChannelShape
import unnamed.PitchforkShape
import unnamed.ShapeRenderer
import unnamed.TouchAreaRegistry
import com.zalveria.android.util.MinMax
import java.util.UUID
import kotlin.math.abs
import com.zalveria.android.feature.order.list.data.model.OrderDto
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.util.formatter.DecimalFormatter
import org.koin.java.KoinJavaComponent
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The instrument chart: draws the bars it is given, oldest to newest from left to right with the
 * newest at the right edge, as candles, OHLC bars, a line or an area by [chartType]. A drag scrolls
 * back in time; reaching the oldest bar asks the [graphListener] for more.
 */
class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var graphListener: ChartGraphListener? = null
        private set
    @JvmField
    var graphDataDescription: GraphDataDescription? = null
    var bars: List<SubsBarModel> = emptyList()
        private set
    /** The bars' open times, oldest first, for lookups by time. */
    var timestamps: LongArray = LongArray(0)
        private set
    var chartType: ChartType = ChartType.DEFAULT
        set(value) {
            field = value
            invalidate()
        }
    var barType: BarType = BarType.Ohlc
        private set
    /** The price a line or area draws. */
    var valueSource: Source = Source.Close
    var upColor: Int = ContextCompat.getColor(context, R.color.marketgreen)
    var downColor: Int = ContextCompat.getColor(context, R.color.marketred)
    var neutralColor: Int = ContextCompat.getColor(context, R.color.chart_grid)
    var gridColor: Int
    @JvmField
    var autoRefreshEnabled = true
    var interceptTouchEnabled = true
        private set
    /** The distance from one bar to the next, in px. */
    var barSpacing: Float = 6 * resources.displayMetrics.density
    /** How many bars the chart is scrolled back from the newest one. */
    var scrollOffset: Float = 0f
    /** The price area: the view less its padding, less the areas of the separate indicators below it. */
    val touchAreas = RectF()
    val barCount: Int get() = bars.size
    val hasDataSet: Boolean get() = bars.isNotEmpty()
    val lastIndex: Int get() = bars.size - 1
    val lastBar: SubsBarModel? get() = bars.lastOrNull()
    /** Locked, the price range follows the bars in sight; unlocked, it stays where it was. */
    var isChartLocked = true
        private set
    /** Prices on a logarithmic axis. */
    var logScaleEnabled = false
        private set
    /** How prices map to the vertical axis: by their logarithm on a log axis. */
    val chartScale: ChartScale
        get() = if (logScaleEnabled) ChartScale.Logarithmic else ChartScale.Linear

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePath = Path()
    private val fillPath = Path()
    private var updatesStopped = false
    private var refreshRequested = false
    /** The price range last drawn: the one an unlocked chart keeps. */
    private var drawnRange: Pair<Double, Double>? = null
    /** The last drawn mapping: the newest bar index in sight + 1, and the price range's low and high. */
    private var drawnEnd = 0
    private var drawnLow = 0.0
    private var drawnHigh = 1.0

    /** The instrument's shapes by area (AreaIds.MAIN is the price area, the one drawn here). */
    val shapesByArea = HashMap<UUID, MutableList<ShapeData>>()

    /** Told of a shape drawn on the chart and of the shape a tap selects (null: none). */
    var shapeListener: ShapeListener? = null

    /** The kind of shape the next taps place the points of; null when none is being drawn. */
    var drawingShape: ShapeType? = null
        set(value) {
            field = value
            drawnPoints.clear()
        }
    private val drawnPoints = ArrayList<ShapeCoordinate>()

    /** The chart engine's sizes and paints. */
    private val chartResources by lazy { ChartResources(context, KoinJavaComponent.get(DecimalFormatter::class.java)) }

    /**
     * The frame as the chart engine's shape classes read it: the price area, the bars' times, the
     * price range drawn, the bar spacing and the bars in sight.
     */
    private val chartState by lazy { ChartState(context, ObjectPool(1)).also { it.drawingAreas = TouchAreaRegistry {} } }

    /** The chart layout's weights of its areas, by area id (AreaIds.MAIN the price area's, an indicator's id its area's). */
    var areaWeights: Map<UUID, Int> = emptyMap()
    private val weightCalculator by lazy { KoinJavaComponent.get<IndicatorWeightCalculator>(IndicatorWeightCalculator::class.java) }

    /**
     * The chart layout's indicators, each drawn by its chart layer (IndicatorPainter) while shown: an overlay over
     * the bars on the price scale, a separate one in its own area below the price area.
     */
    var indicators: List<IndicatorModel> = emptyList()
        set(value) {
            field = value
            val ids = value.map { it.id }.toSet()
            indicatorPainters.entries.removeAll { (id, painter) -> (id !in ids).also { gone -> if (gone) painter.clear() } }
            value.forEach { indicatorPainters.getOrPut(it.id) { IndicatorPainter(it.id, chartResources, blurHelper, context) } }
            calcAreas()
            invalidate()
        }

    /** The layer of each indicator, by the indicator's id. */
    val indicatorPainters = LinkedHashMap<UUID, IndicatorPainter>()
    private val blurHelper by lazy { BlurHelper(context) }

    /** The crosshair a shape class draws at a point being dragged. */
    private val crosshair by lazy {
        CursorLineShape(AreaIds.MAIN, ShapeData.create(ShapeType.Crosshair, labelVisible = true), chartResources)
    }

    /** The shapes drawn through their shape class, by id, with the data each was made from. */
    private val shapeRenderers = HashMap<UUID, Pair<ShapeData, ShapeRenderer>>()

    /** The shape a tap selected. */
    var selectedShapeId: UUID? = null
        private set

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean = onTap(e.x, e.y)

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollBy(-distanceX / barSpacing)
            return true
        }
    })

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ChartView)
        if (attributes.hasValue(R.styleable.ChartView_backgroundColor)) {
            setBackgroundColor(attributes.getColor(R.styleable.ChartView_backgroundColor, 0))
        }
        gridColor = attributes.getColor(R.styleable.ChartView_gridColor, ContextCompat.getColor(context, R.color.chart_grid))
        attributes.recycle()
    }

    /** Shows the given bars in place of those held, keeping the scroll position. */
    fun setGraphData(graphData: GraphData) {
        // other bars than those held are drawn in their own range
        if (graphData.description != null && graphData.description != graphDataDescription) drawnRange = null
        graphDataDescription = graphData.description ?: graphDataDescription
        graphData.description?.let { barType = it.barType }
        // the indicators shown follow the timeframe
        calcAreas()
        val sorted = graphData.bars.sortedBy { it.openTime }
        bars = sorted
        timestamps = LongArray(sorted.size) { sorted[it].openTime }
        refreshRequested = false
        scrollOffset = scrollOffset.coerceIn(0f, maxOffset())
        invalidate()
    }

    /**
     * Takes a pushed bar: the bar of the same open time is replaced, a newer one is appended, and
     * an older one the chart does not hold is dropped.
     */
    fun updateBar(bar: SubsBarModel) {
        if (updatesStopped) return
        val last = bars.lastOrNull()
        bars = when {
            last == null || bar.openTime > last.openTime -> bars + bar
            else -> {
                val index = timestamps.binarySearch(bar.openTime)
                if (index < 0) return
                bars.toMutableList().also { it[index] = bar }
            }
        }
        timestamps = LongArray(bars.size) { bars[it].openTime }
        invalidate()
    }

    fun setBarType(barType: BarType) {
        this.barType = barType
    }

    fun setGraphListener(listener: ChartGraphListener?) {
        graphListener = listener
    }

    /** While enabled, a drag on the chart keeps the parent (the tab pager) from taking the touch. */
    fun setInterceptTouchEnabled(enabled: Boolean) {
        interceptTouchEnabled = enabled
    }

    fun setAutoscaleEnabled(enabled: Boolean) {
        isChartLocked = enabled
        invalidate()
    }

    fun setLogScaleEnabled(enabled: Boolean) {
        logScaleEnabled = enabled
        // the range kept in the other scale means nothing in this one
        drawnRange = null
        invalidate()
    }

    /** Pushed bars are dropped from now on, until [updateChart]. */
    fun stopUpdates() {
        updatesStopped = true
    }

    fun updateChart() {
        updatesStopped = false
        calcAreas()
    }

    /** The short timeframes get a new bar often: the newest one is kept in sight. */
    fun updateForShortTimeframe() {
        if (scrollOffset < 1f) scrollOffset = 0f
    }

    fun releaseResources() {
        graphListener = null
        bars = emptyList()
        timestamps = LongArray(0)
    }

    /** The areas of the view less its padding: the price area, below it one for each shown separate indicator in the layout's order. */
    fun calcAreas() {
        val areas = chartState.drawingAreas
        val separate = shownIndicators().filter { it.position == IndicatorPosition.Separate }.map { it.id }
        areas.items.retainAll { it.id == AreaIds.MAIN || it.id in separate }
        separate.forEach { id -> if (areas.findById(id) == null) areas.items.add(DrawingArea(id, 1)) }
        areas.items.sortBy { separate.indexOf(it.id) }
        // the layout's weights; where it has none, the price area takes three parts and each separate indicator's area one
        val weights = weightCalculator.distributeWeights(shownIndicators(), areaWeights)
        areas.items.forEach { it.weight = weights.getValue(it.id) }
        val spacing = resources.getDimension(R.dimen.graph_margin)
        val available = height - paddingBottom - paddingTop - spacing * separate.size
        var top = paddingTop.toFloat()
        for (area in areas.items) {
            area.rect.set(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), top + area.weight * available / areas.items.sumOf { it.weight })
            top = area.rect.bottom + spacing
        }
        touchAreas.set(areas.priceRect())
    }

    /** The indicators drawn: those shown in the chart's timeframe. */
    private fun shownIndicators(): List<IndicatorModel> {
        val timeframe = graphDataDescription?.timeframe
        return indicators.filter { it.visible && (timeframe == null || timeframe in it.timeframes) }
    }

    fun scrollBy(bars: Float) {
        scrollOffset = (scrollOffset + bars).coerceIn(0f, maxOffset())
        if (hasDataSet && scrollOffset >= maxOffset() && !refreshRequested) {
            refreshRequested = true
            graphListener?.onRefreshRequested()
        }
        invalidate()
    }

    private fun maxOffset(): Float = max(0f, bars.size - visibleCount().toFloat())

    private fun visibleCount(): Int = max(1, (touchAreas.width() / barSpacing).toInt())

    /** Shows the given shapes, by area, in place of those held. */
    fun setShapes(shapes: Map<UUID, List<ShapeData>>) {
        shapesByArea.clear()
        shapes.forEach { (areaId, list) -> shapesByArea[areaId] = list.toMutableList() }
        shapeRenderers.keys.retainAll(shapesByArea.values.flatten().map { it.id }.toSet())
        if (shapesByArea.values.none { list -> list.any { it.id == selectedShapeId } }) selectedShapeId = null
        invalidate()
    }

    /** Ends the selection of a shape. */
    fun clearSelectedShape() {
        selectedShapeId = null
        invalidate()
    }

    /**
     * A tap places the next point of the shape being drawn (at the nearest bar's time and the
     * tapped price); with its last point placed the shape is handed to the listener. Otherwise a tap
     * selects the shape drawn under it, or ends a selection.
     */
    private fun onTap(px: Float, py: Float): Boolean {
        if (!hasDataSet || touchAreas.height() <= 0f) return false
        val drawing = drawingShape
        if (drawing != null) {
            val index = (drawnEnd - 0.5f - (touchAreas.right - px) / barSpacing).roundToInt().coerceIn(0, lastIndex)
            drawnPoints += ShapeCoordinate(timestamps[index], valueAt(py))
            if (drawnPoints.size >= drawing.coordinateCount) {
                val points = drawnPoints.toList()
                drawingShape = null
                shapeListener?.onShapeDrawn(drawing, points)
            }
            return true
        }
        val hit = shapesByArea[AreaIds.MAIN].orEmpty().lastOrNull { it.visible && hits(it, px, py) }
        if (hit?.id != selectedShapeId) {
            selectedShapeId = hit?.id
            shapeListener?.onShapeSelected(hit)
            invalidate()
        }
        return hit != null
    }

    private fun hits(shape: ShapeData, px: Float, py: Float): Boolean {
        // a shape drawn through its shape class: that class's own hit test on the last frame's drawing
        // (the crosshair class, the chart's cursor, answers yes everywhere)
        val renderer = shapeRenderers[shape.id]?.takeIf { it.first == shape && it.second !is CursorLineShape }?.second
        val timeframe = graphDataDescription?.timeframe
        if (renderer != null && timeframe != null) {
            return renderer.hitTest(chartState.offset, chartState.visibleEnd, chartState.timeline) && renderer.isVisibleAt(px, py, timeframe)
        }
        val slop = 12 * resources.displayMetrics.density
        val points = shape.coordinates.map { xOf(it.timestamp) to yOf(it.value) }
        val first = points.firstOrNull() ?: return false
        return when (shape.type) {
            ShapeType.HorizontalLine -> abs(py - first.second) <= slop
            ShapeType.VerticalLine -> abs(px - first.first) <= slop
            ShapeType.Crosshair -> abs(py - first.second) <= slop || abs(px - first.first) <= slop
            else -> points.size == 1 && hypot(px - first.first, py - first.second) <= slop ||
                points.zipWithNext().any { (a, b) -> distanceToSegment(px, py, a.first, a.second, b.first, b.second) <= slop }
        }
    }

    private fun distanceToSegment(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        val length = dx * dx + dy * dy
        val t = if (length == 0f) 0f else (((px - x1) * dx + (py - y1) * dy) / length).coerceIn(0f, 1f)
        return hypot(px - (x1 + t * dx), py - (y1 + t * dy))
    }

    /** The x of a time as last drawn: between bars by its share of their gap, past the ends by the last gap. */
    private fun xOf(time: Long): Float {
        val n = timestamps.size
        val index: Float = when {
            n == 0 -> 0f
            n == 1 -> 0f
            time <= timestamps[0] -> (time - timestamps[0]).toFloat() / (timestamps[1] - timestamps[0])
            time >= timestamps[n - 1] -> n - 1 + (time - timestamps[n - 1]).toFloat() / (timestamps[n - 1] - timestamps[n - 2])
            else -> {
                val found = timestamps.binarySearch(time)
                if (found >= 0) found.toFloat() else {
                    val after = -found - 1
                    after - 1 + (time - timestamps[after - 1]).toFloat() / (timestamps[after] - timestamps[after - 1])
                }
            }
        }
        return touchAreas.right - (drawnEnd - index - 0.5f) * barSpacing
    }

    private fun yOf(value: Double): Float =
        chartScale.priceToY(value, drawnLow, drawnHigh, touchAreas.height(), touchAreas.top, drawnHigh)

    private fun valueAt(py: Float): Double =
        chartScale.yToPrice(py, drawnLow, drawnHigh, touchAreas.height(), touchAreas.top, drawnHigh)

    /** The account's open orders in the instrument, each a line across the chart at its price. */
    var orders: List<OrderDto> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    /** The order lines' colours, width and line type. */
    var orderParams: ChartOrderParams = ChartOrderParams()
        set(value) {
            field = value
            invalidate()
        }

    private fun drawOrders(canvas: Canvas) {
        val area = touchAreas
        canvas.save()
        canvas.clipRect(area)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.getDimension(orderParams.lineWidth.widthRes)
        paint.pathEffect = if (orderParams.lineType != LineType.Solid) {
            android.graphics.DashPathEffect(floatArrayOf(paint.strokeWidth * 4, paint.strokeWidth * 2), 0f)
        } else null
        for (order in orders) {
            val price = order.price ?: continue
            paint.color = if (order.side == OrderSide.Sell) orderParams.sellColor.value else orderParams.buyColor.value
            val y = yOf(price.toDouble())
            canvas.drawLine(area.left, y, area.right, y, paint)
        }
        paint.pathEffect = null
        canvas.restore()
    }

    /** The shown indicators, each by its layer, over the bars. */
    private fun drawIndicators(canvas: Canvas, state: ChartState) {
        for (indicator in state.indicators) indicatorPainters[indicator.id]?.draw(canvas, state)
    }

    /** The main area's shapes of this timeframe, over the bars. */
    private fun drawShapes(canvas: Canvas, state: ChartState) {
        val timeframe = graphDataDescription?.timeframe
        val area = touchAreas
        canvas.save()
        canvas.clipRect(area)
        for (shape in shapesByArea[AreaIds.MAIN].orEmpty()) {
            if (!shape.visible || (timeframe != null && timeframe !in shape.timeframes)) continue
            val style = shape.lineStyles.firstOrNull()
            paint.style = Paint.Style.STROKE
            paint.color = style?.color?.value ?: upColor
            paint.strokeWidth = style?.width?.let { resources.getDimension(it.widthRes) } ?: 1f
            if (shape.id == selectedShapeId) paint.strokeWidth *= 2
            paint.pathEffect = if (style != null && style.lineType != LineType.Solid) {
                android.graphics.DashPathEffect(floatArrayOf(paint.strokeWidth * 4, paint.strokeWidth * 2), 0f)
            } else null
            val points = shape.coordinates.map { xOf(it.timestamp) to yOf(it.value) }
            val first = points.firstOrNull() ?: continue
            when (shape.type) {
                ShapeType.HorizontalLine -> drawByShapeClass(canvas, shape, state) { point ->
                    HorizontalLineShape(AreaIds.MAIN, shape, chartResources, crosshair, point[0])
                }
                // a layout's trend line is the chart engine's AlertLineShape without an alert
                ShapeType.TrendLine -> if (points.size >= 2) drawByShapeClass(canvas, shape, state) { point ->
                    AlertLineShape(AreaIds.MAIN, shape, chartResources, crosshair, point[0], point[1], null, null)
                }
                // Fibonacci arcs: the chart engine's FibonacciRetracement
                ShapeType.FiboArcs -> if (points.size >= 2) drawByShapeClass(canvas, shape, state) { point ->
                    FibonacciRetracement(AreaIds.MAIN, shape, chartResources, crosshair, point[0], point[1])
                }
                // Fibonacci levels: the chart engine's FibonacciRetracement2
                ShapeType.FiboLevels -> if (points.size >= 2) drawByShapeClass(canvas, shape, state) { point ->
                    FibonacciRetracement2(AreaIds.MAIN, shape, chartResources, crosshair, point[0], point[1])
                }
                // a layout's vertical line: the chart engine's VerticalLine kind (TextShape)
                ShapeType.VerticalLine -> drawByShapeClass(canvas, shape, state) { point ->
                    TextShape(shape, chartResources, crosshair, point[0])
                }
                // a layout's crosshair: the chart engine's crosshair (CursorLineShape) at its point
                ShapeType.Crosshair -> drawByShapeClass(canvas, shape, state) { point ->
                    CursorLineShape(AreaIds.MAIN, shape, chartResources).apply {
                        startCoordinate.time = point[0].time
                        startCoordinate.price = point[0].price
                    }
                }
                // a layout's text: the chart engine's text label pinned at its point (RangeShape)
                ShapeType.Text -> drawByShapeClass(canvas, shape, state) { point ->
                    RangeShape(AreaIds.MAIN, shape, chartResources, crosshair, point[0])
                }
                // a layout's rectangle: the chart engine's outlined, filled box with its title inside (TrendChannelShape)
                ShapeType.Rectangle -> if (points.size >= 2) drawByShapeClass(canvas, shape, state) { point ->
                    TrendChannelShape(AreaIds.MAIN, shape, chartResources, crosshair, point[0], point[1])
                }
                // a layout's measure line: the chart engine's measuring box (RectangleShape2): fill, measure arrows and label
                ShapeType.MeasureLine -> if (points.size >= 2) drawByShapeClass(canvas, shape, state) { point ->
                    RectangleShape2(AreaIds.MAIN, shape, chartResources, crosshair, point[0], point[1])
                }
                // a layout's parallel lines (A, B and C): the chart engine's PitchforkShape, AB, AB shifted to C, and the median
                ShapeType.ParallelLines -> if (points.size >= 3) drawByShapeClass(canvas, shape, state) { point ->
                    PitchforkShape(AreaIds.MAIN, shape, chartResources, crosshair, point[0], point[1], point[2])
                }
                else -> {
                    linePath.reset()
                    points.forEachIndexed { i, (x, y) -> if (i == 0) linePath.moveTo(x, y) else linePath.lineTo(x, y) }
                    canvas.drawPath(linePath, paint)
                }
            }
        }
        paint.pathEffect = null
        canvas.restore()
    }

    /**
     * The frame for the shape classes and the indicators' layers: the price area is the drawing area, the
     * newest bar in sight is the last one drawn, and the price range is the one drawn; each shown indicator
     * reads its values on the bars in sight, a separate one in its own area over its range there.
     */
    private fun frameState(): ChartState = chartState.apply {
        drawingAreas.findById(AreaIds.MAIN)?.rect?.set(touchAreas)
        timeline = timestamps.asList()
        chartScale = this@ChartView.chartScale
        val shown = visibleBars()
        indicators = shownIndicators()
        val series = BarSeries().apply { shown.forEach { bars[it.openTime] = it } }
        indicatorDataSets = indicators.associate { it.id to series }
        areaMinMax = mapOf(AreaIds.MAIN to MinMax(drawnLow, drawnHigh)) +
            indicators.filter { it.position == IndicatorPosition.Separate }.mapNotNull { indicator -> rangeOf(indicator, shown)?.let { indicator.id to it } }
        minPrice = drawnLow
        maxPrice = drawnHigh
        visibleEnd = drawnEnd - 1
        visibleStart = max(0, drawnEnd - visibleCount())
        offset = visibleStart
        zoom = 0f
        spacing = barSpacing
        graphDataDescription?.timeframe?.let { timeframe = it }
        // the newest bar, the one the crosshair's label measures from
        bars.lastOrNull()?.let { bar ->
            currentBarCoordinate = AnchorPoint().apply { timestamp = bar.openTime; value = bar.close; index = lastIndex }
        }
        labels.clear()
    }

    /** A separate indicator's range: the least and greatest of its values on [shown] and of its levels. */
    private fun rangeOf(indicator: IndicatorModel, shown: List<SubsBarModel>): MinMax? {
        val values = shown.mapNotNull { it.indicators?.get(indicator.stringForSubscribe) }
            .flatMap { bar -> indicator.componentItems.mapNotNull { bar[it as String] } } +
            indicator.components.flatMap {
                when (it) {
                    is IndicatorLevel -> listOf(it.value)
                    is IndicatorBand -> listOf(it.topLevel.value, it.bottomLevel.value)
                    else -> emptyList()
                }
            }
        val finite = values.filterNot { it.isNaN() }
        return MinMax(finite.minOrNull() ?: return null, finite.max())
    }

    /**
     * Draws [shape] through its shape class (made by [create] from its points, kept while the
     * shape is unchanged), as the chart engine's shapes layer does: its point's bar found in the
     * bars held, drawn when it lies in the bars in sight, highlighted while selected.
     */
    private fun drawByShapeClass(canvas: Canvas, shape: ShapeData, state: ChartState, create: (List<ChartPoint>) -> ShapeRenderer) {
        val renderer = shapeRenderers[shape.id]?.takeIf { it.first == shape }?.second
            ?: create(shape.coordinates.map { ChartPoint(it.timestamp, it.value, -1) })
                .also { shapeRenderers[shape.id] = shape to it }
        renderer.onUpdate { time -> barIndexOf(time) }
        renderer.changed = shape.id == selectedShapeId
        if (renderer.hitTest(state.offset, state.visibleEnd, state.timeline)) renderer.draw(canvas, state)
    }

    /** The index of the bar a time falls in: the last one opened at or before it (the first for an earlier time). */
    private fun barIndexOf(time: Long): Int {
        val found = timestamps.binarySearch(time)
        return if (found >= 0) found else max(0, -found - 2)
    }

    /** The chart's shape drawing and selection, as ChartFragment takes them. */
    interface ShapeListener {
        /** The last of [points] of a shape of [type] was placed. */
        fun onShapeDrawn(type: ShapeType, points: List<ShapeCoordinate>)

        /** A tap selected [shape], or no shape. */
        fun onShapeSelected(shape: ShapeData?)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content takes two thirds of the width, so the chart never collapses to nothing
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            resolveSize(width * 2 / 3, heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calcAreas()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (interceptTouchEnabled && event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /** The bars in sight, oldest first: the newest [visibleCount] less those scrolled past. */
    fun visibleBars(): List<SubsBarModel> {
        val end = bars.size - scrollOffset.roundToInt()
        return bars.subList(max(0, end - visibleCount()), max(0, end))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val area = touchAreas
        val shown = visibleBars()
        if (shown.isEmpty() || area.height() <= 0f) return
        val single = chartType.singleSource
        var minValue = Double.MAX_VALUE
        var maxValue = -Double.MAX_VALUE
        for (bar in shown) {
            minValue = min(minValue, if (single) bar.value(valueSource) else bar.low)
            maxValue = max(maxValue, if (single) bar.value(valueSource) else bar.high)
        }
        // a log axis places prices by their logarithm (prices of 0 or less at the lowest positive one)
        if (isChartLocked || drawnRange == null) drawnRange = minValue to maxValue
        val (low, high) = drawnRange!!
        // a flat range is drawn across the middle
        val y = { value: Double -> chartScale.priceToY(value, low, high, area.height(), area.top, high) }
        // the newest bar in sight is centred half a spacing from the right edge
        val x = { index: Int -> area.right - (shown.size - index - 0.5f) * barSpacing }
        drawnEnd = bars.size - scrollOffset.roundToInt()
        drawnLow = low
        drawnHigh = high
        val bodyHalf = barSpacing * 0.35f
        paint.strokeWidth = max(1f, barSpacing / 6)
        when (chartType) {
            ChartType.Line, ChartType.Area -> {
                linePath.reset()
                fillPath.reset()
                shown.forEachIndexed { i, bar ->
                    val px = x(i)
                    val py = y(bar.value(valueSource))
                    if (i == 0) {
                        linePath.moveTo(px, py)
                        fillPath.moveTo(px, area.bottom)
                    } else {
                        linePath.lineTo(px, py)
                    }
                    fillPath.lineTo(px, py)
                }
                if (chartType == ChartType.Area) {
                    fillPath.lineTo(x(shown.size - 1), area.bottom)
                    fillPath.close()
                    paint.style = Paint.Style.FILL
                    paint.color = upColor
                    paint.alpha = 51
                    canvas.drawPath(fillPath, paint)
                    paint.alpha = 255
                }
                paint.style = Paint.Style.STROKE
                paint.color = upColor
                canvas.drawPath(linePath, paint)
            }
            ChartType.Bar -> shown.forEachIndexed { i, bar ->
                val px = x(i)
                paint.color = colorOf(bar)
                canvas.drawLine(px, y(bar.high), px, y(bar.low), paint)
                canvas.drawLine(px - bodyHalf, y(bar.open), px, y(bar.open), paint)
                canvas.drawLine(px, y(bar.close), px + bodyHalf, y(bar.close), paint)
            }
            ChartType.Candle, ChartType.Heikin, ChartType.Hollow -> shown.forEachIndexed { i, bar ->
                val px = x(i)
                paint.color = colorOf(bar)
                paint.style = Paint.Style.STROKE
                canvas.drawLine(px, y(bar.high), px, y(bar.low), paint)
                val top = y(max(bar.open, bar.close))
                // a bar with open equal to close still shows a body of one stroke
                val bottom = max(y(min(bar.open, bar.close)), top + paint.strokeWidth)
                // hollow candles leave the body of a rising bar empty
                paint.style =
                    if (chartType == ChartType.Hollow && bar.close > bar.open) Paint.Style.STROKE else Paint.Style.FILL
                canvas.drawRect(px - bodyHalf, top, px + bodyHalf, bottom, paint)
            }
        }
        val state = frameState()
        drawIndicators(canvas, state)
        drawShapes(canvas, state)
        drawOrders(canvas)
    }

    private fun colorOf(bar: SubsBarModel): Int = when {
        bar.close > bar.open -> upColor
        bar.close < bar.open -> downColor
        else -> neutralColor
    }

    private fun SubsBarModel.value(source: Source): Double = when (source) {
        Source.High -> high
        Source.Open -> open
        Source.Close -> close
        Source.Low -> low
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).also {
            it.scrollOffset = scrollOffset
            it.chartType = chartType.ordinal
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        scrollOffset = state.scrollOffset
        chartType = ChartType.values()[state.chartType]
    }

    /** The scroll position and chart type across a configuration change. */
    class SavedState : BaseSavedState {
        var scrollOffset = 0f
        var chartType = ChartType.DEFAULT.ordinal

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            scrollOffset = parcel.readFloat()
            chartType = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(scrollOffset)
            out.writeInt(chartType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }

    companion object {
        /** Redraws the chart with what it holds, as the refresh task posts it. */
        @JvmStatic
        fun performRefresh(chartView: ChartView) {
            chartView.updateChart()
            chartView.invalidate()
        }
    }
}
