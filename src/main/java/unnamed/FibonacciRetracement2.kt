/*
 * Draws a Fibonacci retracement on a chart from two anchors, topLeft and bottomRight, each holding
 * a time, bar index and price. recalculate places both anchors, isVisibleAt maps a touch to a
 * DragTarget, and updateGeometry moves anchors by that target and then recomputes level positions
 * and label text. draw recomputes the screen geometry on every frame before painting the level
 * lines, fills, labels and handles. The startX/startY/endX/endY and levelYs fields are screen
 * values written by computeLevels and read by hit testing and drawing, so they are only as current
 * as the last computeLevels call.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.containsY
import com.zalveria.android.util.extensions.drawCentered
import com.zalveria.android.util.span.SpanUtil
import java.util.UUID
import kotlin.math.abs
import kotlin.math.min

class FibonacciRetracement2 constructor(

    areaId: UUID,
    shapeData: ShapeData,
    chartResources: ChartResources,
    cursorShape: CursorLineShape?,
    val topLeft: ChartPoint,
    val bottomRight: ChartPoint
) : ShapeRenderer(areaId, shapeData, chartResources, cursorShape) {

    /**
     * Screen coordinates of the two anchors: start belongs to topLeft and end to bottomRight.
     * computeLevels writes them, and isVisibleAt and draw read them.
     */
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    /**
     * Compared by reference in draw, so label text is rebuilt only when a different ChartScale
     * instance arrives.
     */
    private var previousChartScale: ChartScale? = null

    /**
     * Index 0 holds 1.001 as a marker for the line on the end point. Any other value above 1 is
     * mapped to 2 - raw, so 1.236 becomes 0.764 of the way from topLeft to bottomRight, which is
     * 0.236 back from the end. Values of 1 or below are used as they are, so 1.0 gives 0 (the
     * topLeft price) and -0.618 extends beyond topLeft.
     */
    private val levelRatios = floatArrayOf(1.001f, 1.236f, 1.382f, 1.5f, 1.618f, 1.786f, 1.0f, -0.618f, -1.618f, -2.618f, -3.236f)
    private val levelLabels = ArrayList<String>(11).apply {
        // Each label is the level's distance from the end point in thousandths, formatted to three
        // decimals. The list runs parallel to levelRatios, so 236 labels the 1.236 ratio and 1618
        // labels the -0.618 ratio.
        intArrayOf(0, 236, 382, 500, 618, 786, 1000, 1618, 2618, 3618, 4236).map { x ->
            chartResources.decimalFormatter.formatAdjustPrecision(x / 1000.0, 3)
        }.forEach { add(it) }
    }

    /**
     * One reusable builder per label, rebuilt in place by updateLabels so no new text objects are
     * made per frame.
     */
    private val labelBuilders = Array(levelLabels.size) { SpannableStringBuilder() }
    /**
     * Y coordinate of each level, in the same order as levelRatios. computeLevels fills it, and
     * the fills assume neighbouring entries bound a band.
     */
    private val levelYs = FloatArray(levelRatios.size)

    /**
     * Corner points that createCoordinateMapper exposes for the TopRight and BottomLeft drags and
     * that draw hands to the owner.
     */
    private val auxPointA = ChartPoint()
    private val auxPointB = ChartPoint()

    /* style (initialized once) */
    private val lineColor: Color =

        shapeData.lineStyles.getOrNull(0)?.color ?: randomColor()
    /**
     * Style values come from the first line style and the first two fill styles. Each one has a
     * default, so missing style entries never fail.
     */
    private val lineWidth = shapeData.lineStyles.getOrNull(0)?.width ?: Width.DEFAULT
    private val dashStyle = shapeData.lineStyles.getOrNull(0)?.lineType ?: LineType.DEFAULT
    private val fillVisible = shapeData.fillStyles.getOrNull(0)?.visible ?: true
    private val fillAlpha = shapeData.fillStyles.getOrNull(0)?.alphaPercent ?: 30
    private val secondFillVisible = shapeData.fillStyles.getOrNull(1)?.visible ?: false
    private val secondFillColor = shapeData.fillStyles.getOrNull(1)?.color ?: Color.DEFAULT
    /**
     * When true, updateLabels adds the level's price in parentheses after the ratio.
     */
    private val labelsVisible = shapeData.valueVisible

    /**
     * Set as a side effect of isVisibleAt and recalculate. It decides which anchor updateGeometry
     * moves, which guides and handles draw paints, and whether isComplete reports true.
     */
    private var dragTarget = DragTarget.None

    /**
     * Objects can be selected and dragged?
     */
     override val isSelectable: Boolean
     get() = false

    /**
     * Reads the deletable property declared further down, which is always true.
     */
    override val isDeletable: Boolean
        get() = deletable

    /**
     * Objects can be copied?
     */
      override val isCopyable: Boolean
        get() = false

    /**
     * Objects can be locked?
     */
     override val isLockable: Boolean
     get() = false

    /**
     * Paint for the dashed A to B diagonal, drawn only while the shape is changed. Its dash and
     * gap lengths are both labelLineInterval.
     */
    private val linePaint =
        createAntiAliasPaint(
            true
        ).apply {
            style = Paint.Style.STROKE
            val intervals = chartResources.labelLineInterval
            pathEffect = DashPathEffect(floatArrayOf(intervals, intervals), 0f)
        }

    /**
     * Sets the shared stroke and highlight paints from the line style, then gives the diagonal
     * paint the same width and color.
     */
    init {
        setStrokeStyle(lineColor, lineWidth, dashStyle, 100)
        applyHighlight(lineColor)
        linePaint.strokeWidth = chartSettings.getLineWidth(lineWidth)
        linePaint.color = lineColor.value
    }

    /**
     * Gives the point that the current drag edits: an anchor for an end-point drag, an aux point
     * for a corner drag, and null when nothing or the whole shape is being dragged.
     */
    override fun createCoordinateMapper(): ChartPoint? = when (dragTarget) {
        DragTarget.TopLeft -> topLeft
        DragTarget.BottomRight -> bottomRight
        DragTarget.TopRight -> auxPointA
        DragTarget.BottomLeft -> auxPointB
        else -> null
    }

    private val deletable = true

    /**
     * Both anchors must have a bar index other than -1, and both times must be later than the
     * first timeline entry. The shape then counts as hit if its time span and the startIdx..endIdx
     * span overlap in either direction. startIdx and endIdx must be valid indexes into timeline.
     */
    override fun hitTest(startIdx: Int, endIdx: Int, timeline: List<Long>) =
            timeline.isNotEmpty() &&
                bottomRight.index != -1 &&
                topLeft.index != -1 &&
                run {
                val startTime = timeline[startIdx]
                val endTime = timeline[endIdx]
                val entitySpan = LongTimeRange(startTime, endTime)
                val tMin = minOf(topLeft.time, bottomRight.time)
                val tMax = maxOf(topLeft.time, bottomRight.time)
                val shapeSpan = LongTimeRange(tMin, tMax)
                val minTime = timeline.first()

                (tMin > minTime && tMax > minTime) &&   /* shape after first bar */
                        ((tMin in entitySpan || tMax in entitySpan) ||
                                (startTime in shapeSpan   || endTime in shapeSpan))
            }

 /**
  * Places both anchors on the same point and selects the BottomRight target, so the next drag
  * stretches the second anchor out of the first. After this, isComplete returns true.
  */
 override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        lastPrice: Double,
        minPrice: Double,
        rect: RectF,
        chartScale: ChartScale,
        maxPrice: Double,
        barWidth: Float,
        timeframe: Timeframe
    ) {
        topLeft.time = time
        topLeft.index = index
        topLeft.price = price
        bottomRight.time = time
        bottomRight.index = index
        bottomRight.price = price
        dragTarget = DragTarget.BottomRight
    }

    /**
     * Re-resolves the bar indexes from the stored times, for example after the timeline changes.
     * Times are kept and indexes are derived.
     */
    override fun onUpdate(findIndexByTime: (Long) -> Number) {
        topLeft.index = findIndexByTime(topLeft.time).toInt()
        bottomRight.index = findIndexByTime(bottomRight.time).toInt()
    }

    /**
     * Returns without changes if the area or its min/max is missing. Each corner target takes its
     * bar from one anchor and its price from the other: BottomLeft moves bottomRight's bar with
     * topLeft's price, which matches the handle at (endX, startY).
     */
    override fun updateGeometry(
        chartState: ChartState,
        newPrice: Double,
        deltaY: Float,
        deltaIndex: Int
    ) {
        val rect = chartState.drawingAreas.findById(areaId)?.rect ?: return
        val minMax = chartState.areaMinMax[areaId] ?: return
        val (min, max) = minMax
        when (dragTarget) {
            DragTarget.TopLeft -> {
                val newIndex = topLeft.index + deltaIndex
                // Moves that would leave the timeline are ignored rather than clamped, so the
                // anchor stays at its last valid bar; the price still follows the drag.
                if (newIndex < chartState.timeline.size && newIndex >= 0) {
                    topLeft.index = newIndex
                    topLeft.time = chartState.timeline[newIndex]
                }
                topLeft.price = newPrice
            }

            DragTarget.BottomRight -> {
                val newIndex = bottomRight.index + deltaIndex
                // Same bounds rule as TopLeft: the bar move is ignored past either end of the
                // timeline, while the price still follows the drag.
                if (newIndex < chartState.timeline.size && newIndex >= 0) {
                    bottomRight.index = newIndex
                    bottomRight.time = chartState.timeline[newIndex]
                }
                bottomRight.price = newPrice
            }

            // Handle at (endX, startY): the x change goes to bottomRight and the new price goes to
            // topLeft.
            DragTarget.BottomLeft -> {
                val newIndex = bottomRight.index + deltaIndex
                if (newIndex < chartState.timeline.size && newIndex >= 0) {
                    bottomRight.index = newIndex
                    bottomRight.time = chartState.timeline[newIndex]
                }
                topLeft.price = newPrice
            }

            // Handle at (startX, endY): the x change goes to topLeft and the new price goes to
            // bottomRight.
            DragTarget.TopRight -> {
                val newIndex = topLeft.index + deltaIndex
                if (newIndex < chartState.timeline.size && newIndex >= 0) {
                    topLeft.index = newIndex
                    topLeft.time = chartState.timeline[newIndex]
                }
                bottomRight.price = newPrice
            }

            else -> {
                // Whole-shape drag: both anchors shift together; the bar move is dropped unless both
                // stay on the timeline, so the width is kept.
                if (deltaIndex != 0) {
                    val tlIndex = topLeft.index + deltaIndex
                    val br = bottomRight.index + deltaIndex

                    if (tlIndex < chartState.timeline.size && tlIndex >= 0 && br < chartState.timeline.size && br >= 0) {
                        topLeft.index = tlIndex
                        topLeft.time = chartState.timeline[tlIndex]
                        bottomRight.index = br
                        bottomRight.time = chartState.timeline[br]
                    }
                }
                val top: Float
                val height: Float
                // Indicator areas lose indicatorPaddingVertical at top and bottom. With top 100,
                // height 200 and padding 10, prices map into top 110 and height 180. computeLevels
                // and updateLabels use the same padding.
                if (areaId == AreaIds.MAIN) {
                    top = rect.top
                    height = rect.height()
                } else {
                    top = rect.top + chartSettings.indicatorPaddingVertical
                    height = rect.height() - chartSettings.indicatorPaddingVertical * 2
                }
                // Prices are moved through screen space: each anchor is converted to y, shifted by
                // -deltaY and converted back. An anchor at y 100 with deltaY 10 takes the price at
                // y 90.
                val tlY = chartState.chartScale.priceToY(topLeft.price, min, max, height, top, chartState.maxPrice)
                val brY = chartState.chartScale.priceToY(bottomRight.price, min, max, height, top, chartState.maxPrice)
                // In an indicator area, a vertical move that would push an anchor still in view
                // out of the rect is dropped. The move is applied on the main area, when either
                // anchor is already outside, or when both stay inside.
                if (!rect.containsY(tlY) || !rect.containsY(brY) || areaId == AreaIds.MAIN ||
                    rect.containsY(tlY - deltaY) && rect.containsY(brY - deltaY)
                ) {
                    topLeft.price = chartState.chartScale.yToPrice(tlY - deltaY, min, max, height, top, chartState.maxPrice)
                    bottomRight.price = chartState.chartScale.yToPrice(brY - deltaY, min, max, height, top, chartState.maxPrice)
                }
            }
        }
        // Geometry and label text are refreshed only while something is being dragged, whole-shape
        // drags included.
        if (dragTarget != DragTarget.None) {
            computeLevels(chartState)
            updateLabels(chartState)
        }
    }

    /**
     * The shape counts as complete once any anchor or corner target is set. Entire and None do not
     * count.
     */
    override fun isComplete(): Boolean {
        return when (dragTarget) {
            DragTarget.TopLeft,
            DragTarget.BottomRight,
            DragTarget.BottomLeft,
            DragTarget.TopRight -> true
            else -> false
        }
    }

    /**
     * Saves the two anchors as coordinates in topLeft, bottomRight order, keeping every other
     * field of the original data.
     */
    override fun toShapeData(): ShapeData = shapeData.copy(
        coordinates = listOf(
            ShapeCoordinate(timestamp = topLeft.time, value = topLeft.price),
            ShapeCoordinate(timestamp = bottomRight.time, value = bottomRight.price)
        )
    )

    /**
     * Besides answering the hit test, this sets dragTarget. Anchor and corner targets are picked
     * only while changed; otherwise a hit selects the whole shape.
     */
    override fun isVisibleAt(clickX: Float, clickY: Float, tf: Timeframe): Boolean {
        if (!visible || !timeframes.contains(tf)) return false

        /* ── 1) box bounds ── */
        val rightX = maxOf(startX, endX)
        val leftX  = chartSettings.lineTouchLimit
        val slop   = chartSettings.lineTouchLimit

        // Rejects taps more than lineTouchLimit to the left or right of the shape's x span, and
        // clears the drag target.
        if (rightX < clickX - leftX || minOf(startX, endX) > clickX + slop) {
            dragTarget = DragTarget.None
            return false
        }

        /* ── 2) diagonals ── */
        val d1 = pointLineDistance(clickX, clickY, startX, startY, endX, endY)   // main
        // The second diagonal joins the other two corners, (startX, endY) and (endX, startY).
        val d2 = pointLineDistance(clickX, clickY, startX, endY, endX, startY)   // aux

        // A hit within slop of the main diagonal grabs an anchor if the tap is within slop of it
        // on both axes. Any other point on the diagonal drags the whole shape.
        if (d1 < slop) {
            dragTarget = when {
                abs(startX - clickX) < slop && abs(startY - clickY) < slop -> {
                    if (changed) DragTarget.TopLeft else DragTarget.Entire
                }
                abs(endX   - clickX) < slop && abs(endY   - clickY) < slop -> {
                    if (changed) DragTarget.BottomRight else DragTarget.Entire
                }
                else -> DragTarget.Entire
            }
            return true
        }
        // On the second diagonal only its end corners count. A tap elsewhere on it falls through
        // to the level-line test.
        if (d2 < slop) {
            if (abs(startX - clickX) < slop && abs(endY   - clickY) < slop) {
                dragTarget = if (changed) DragTarget.TopRight else DragTarget.Entire
                return true
            }
            if (abs(endX   - clickX) < slop && abs(startY - clickY) < slop) {
                dragTarget = if (changed) DragTarget.BottomLeft else DragTarget.Entire
                return true
            }
        }

        /* ── 3) horizontal fib levels ── */
        for (i in levelYs.indices) {
            val y = levelYs[i]
            val d = pointLineDistance(clickX, clickY, startX, y, endX, y)
            if (d < slop) {
                dragTarget = DragTarget.Entire
                return true
            }
        }

        dragTarget = DragTarget.None
        return false
    }

    override fun reset() {
        dragTarget = DragTarget.None
    }

    /**
     * Works out the screen x of each anchor from its bar index and the visible window, the y of
     * each anchor from its price, and then one y per level ratio. It returns without changes if
     * the area or its min/max is missing.
     */
    private fun computeLevels(state: ChartState) {
        val rect = state.drawingAreas.findById(areaId)?.rect ?: return
        val (areaMin, areaMax) = state.areaMinMax[areaId] ?: return
        val rightEdge = rect.right + state.zoom
        val spacing   = state.spacing
        val visibleEnd= state.visibleEnd

        startX = Interpolation.interpolate(topLeft.index.toFloat(),     visibleEnd, 0.5f, spacing, rightEdge)
        endX   = Interpolation.interpolate(bottomRight.index.toFloat(), visibleEnd, 0.5f, spacing, rightEdge)

        val top: Float
        val height: Float
        if (areaId == AreaIds.MAIN) {
            top = rect.top
            height = rect.height()
        } else {
            top = rect.top + chartSettings.indicatorPaddingVertical
            height = rect.height() - chartSettings.indicatorPaddingVertical * 2
        }

        startY = state.chartScale.priceToY(
            topLeft.price, areaMin, areaMax, height, top, state.maxPrice
        )
        endY   = state.chartScale.priceToY(
            bottomRight.price, areaMin, areaMax, height, top, state.maxPrice
        )

        levelRatios.forEachIndexed { i, raw ->
            // 1.001 marks the level that sits exactly on the end point
            if (raw == 1.001f) {
                levelYs[i] = endY
                return@forEachIndexed
            }
            // Worked case: with topLeft at 100 and bottomRight at 200, ratio 1.618 maps to 0.382
            // and gives price 138.2. Ratio -1.618 gives price -61.8.
            val ratio = when {
                raw > 1f  -> 1f - (raw - 1f)
                raw < 1f  -> raw
                else      -> 0f
            }
            val price = topLeft.price + (bottomRight.price - topLeft.price) * ratio
            levelYs[i] = state.chartScale.priceToY(price, areaMin, areaMax, height, top, state.maxPrice)
        }
    }

    /**
     * Label prices are read back from the level Y values. This uses the same indicator padding as
     * computeLevels.
     */
    private fun updateLabels(state: ChartState) {
        val rect  = state.drawingAreas.findById(areaId)?.rect ?: return
        val (min, max) = state.areaMinMax[areaId] ?: return
        // The builder is cleared of text and spans before appending, because the same builders are
        // reused across calls.
        levelLabels.forEachIndexed { i, txt ->
            val bld = labelBuilders[i]
            bld.clear(); bld.clearSpans(); bld.append(txt)
            if (labelsVisible) {
                val pad = if (areaId == AreaIds.MAIN) 0f else chartSettings.indicatorPaddingVertical
                // The price is read back from the level's y, so it matches where the line is
                // drawn. Index 0 shows bottomRight's price.
                val price = state.chartScale.yToPrice(levelYs[i], min, max, rect.height() - pad * 2, rect.top + pad, state.maxPrice)
                bld.append(" (")
                    .append(chartSettings.decimalFormatter.formatShrinkZeros(price, state.barWidth))
                    .append(")")
            }
        }
    }

    /**
     * Returns the line color, plus the second fill color when both fills are on.
     */
    override fun getPoints() =
        if (secondFillVisible && fillVisible) listOf(lineColor, secondFillColor) else listOf(lineColor)

    /**
     * Returns early if the area is missing. Geometry is recomputed on every frame, but label text
     * only on the first draw (any builder empty) or when the ChartScale instance changes.
     */
    override fun draw(canvas: Canvas, state: ChartState) {
        val rect = state.drawingAreas.findById(areaId)?.rect ?: return

        computeLevels(state)
        if (labelBuilders.any { it.isEmpty() } || previousChartScale !== state.chartScale) {
            updateLabels(state)
        }

        val save = canvas.save()
        // The main area clips to its own rect and other areas clip to all drawing areas.
        if (areaId == AreaIds.MAIN) canvas.clipRect(rect) else
            canvas.clipRect(state.drawingAreas.bounds)

        // While an anchor is dragged, guide lines go to the fixed anchor and axis labels to the
        // moving one. Otherwise both anchors get guides, each only when containsPoint allows it.
        if (labelVisible || changed) {
            when (dragTarget) {
                DragTarget.TopLeft     -> {
                    bottomRight.let{
                        if (containsPoint(rect, endX, endY, true))  drawHorizontalLine(state, canvas, endX, endY, lineColor, it)
                        if (containsPoint(rect, endX, endY, false)) drawVerticalLine(state, canvas, endX, endY, lineColor, it)
                    }
                    topLeft.let{
                        drawXLabel(state, startX, startY, lineColor, it)
                        drawYLabel(state, startX, startY, lineColor, it)
                    }
                }
                DragTarget.BottomRight -> {
                    topLeft.let{
                        if (containsPoint(rect, startX, startY, true)) drawHorizontalLine(state, canvas, startX, startY, lineColor, it)
                        if (containsPoint(rect, startX, startY, false)) drawVerticalLine(state, canvas, startX, startY, lineColor, it)
                    }
                    bottomRight.let {
                        drawXLabel(state, endX, endY, lineColor, it)
                        drawYLabel(state, endX, endY, lineColor, it)
                    }
                }
                else -> {
                    topLeft.let{
                        if (containsPoint(rect, startX, startY, true)) drawHorizontalLine(state, canvas, startX, startY, lineColor, it)
                        if (containsPoint(rect, startX, startY, false)) drawVerticalLine(state, canvas, startX, startY, lineColor, it)
                    }
                    bottomRight.let{
                        if (containsPoint(rect, endX, endY, true)) drawHorizontalLine(state, canvas, endX, endY, lineColor, it)
                        if (containsPoint(rect, endX, endY, false)) drawVerticalLine(state, canvas, endX, endY, lineColor, it)
                    }
                }
            }
        }

        // textPaint is shared through chartSettings, so its alignment and color are saved here and
        // must be restored before draw returns.
        val textPaint = chartSettings.textPaint
        val pointDrawable = chartSettings.bigPointDrawable
        val textPaintAlign = chartSettings.textPaint.textAlign
        val textPaintColor = chartSettings.textPaint.color
        chartSettings.textPaint.textAlign = Paint.Align.RIGHT
        if (!changed) chartSettings.textPaint.color = android.graphics.Color.LTGRAY
        // Labels are right-aligned and end this far left of the shape's left edge.
        val pad = chartSettings.pointerSize * 0.75f

        linePath.reset()
        levelYs.forEachIndexed { i, y ->
            val builder = labelBuilders[i]
            linePath.moveTo(startX, y); linePath.lineTo(endX, y)
            // Centers the text on the line: ascent is negative, so with ascent -20 and descent 5
            // the baseline sits at y + 7.5.
            val baseline = y - (textPaint.descent() + textPaint.ascent()) / 2
            SpanUtil.drawOnCanvas(canvas, builder, min(startX, endX) - pad, baseline, textPaint)
        }

        if (fillVisible) {
            if (secondFillVisible) {
                setFillColor(secondFillColor, fillAlpha)
                // Single fill from the end-point line (index 0) to the farthest extension (index
                // 10).
                canvas.drawRect(startX, levelYs.first(), endX, levelYs.last(), fillPaint)
            } else {
                // Ten bands between neighbouring levels, each colored from fiboPalette by band
                // index, so the palette needs at least ten entries.
                for (i in 0 until levelYs.size - 1) {
                    setFillColor(Color.fiboPalette[i], fillAlpha)
                    canvas.drawRect(startX, levelYs[i], endX, levelYs[i + 1], fillPaint)
                }
            }
        }

        // Level lines are stroked after the fills so the lines sit on top.
        canvas.drawPath(linePath, strokePaint)

        if (changed) {
            linePath.reset()
            // Indexes 0 and 6 are the end-point and start-point levels (0 and 1.0), highlighted
            // together with the diagonal while changed.
            linePath.moveTo(startX, levelYs[0]); linePath.lineTo(endX, levelYs[0])
            linePath.moveTo(startX, levelYs[6]); linePath.lineTo(endX, levelYs[6])
            canvas.drawPath(linePath, highlightPaint)
            canvas.drawLine(startX, startY, endX, endY, linePaint)
        }

        chartSettings.textPaint.textAlign = textPaintAlign
        chartSettings.textPaint.color = textPaintColor

        // Handles are shown only while changed and not locked. For an anchor drag the owner draws
        // at the moving point and keeps the opposite one as lastCoordinate.
        if (changed && !locked) {
            owner?.areaId2 = areaId
            when (dragTarget) {
                DragTarget.TopLeft     -> owner?.apply {
                    lastCoordinate = bottomRight; drawAt(canvas, state, topLeft)
                }
                DragTarget.BottomRight -> owner?.apply {
                    lastCoordinate = topLeft; drawAt(canvas, state, bottomRight)
                }
                DragTarget.TopRight -> owner?.apply {
                    lastCoordinate = auxPointB; drawAt(canvas, state, auxPointA)
                }
                DragTarget.BottomLeft -> owner?.apply {
                    lastCoordinate = auxPointA; drawAt(canvas, state, auxPointB)
                }
                else                -> {
                    // Without a specific drag, all four corners get handle points, and the anchors
                    // are labelled A and B in quadrants chosen from each one's position relative
                    // to the other.
                    pointDrawable.drawCentered(canvas, startX.toInt(), startY.toInt())
                    pointDrawable.drawCentered(canvas, endX.toInt(), endY.toInt())
                    pointDrawable.drawCentered(canvas, endX.toInt(), startY.toInt())
                    pointDrawable.drawCentered(canvas, startX.toInt(), endY.toInt())
                    valueStyle.drawLabel(chartSettings, canvas, startX, startY, rect, quadrantOf(startX, startY, endX, endY), "A", chartSettings.coordinatePaddingVertical, chartSettings.coordinatePaddingHorizontal)
                    valueStyle.drawLabel(chartSettings, canvas, endX, endY, rect, quadrantOf(endX, endY, startX, startY), "B",   chartSettings.coordinatePaddingVertical, chartSettings.coordinatePaddingHorizontal)
                }
            }
        }

        canvas.restoreToCount(save)
        // Recorded after drawing, so the next frame can tell whether the scale instance has
        // changed.
        previousChartScale = state.chartScale
    }

}
