/*
 * Draws semicircular arcs centred on anchor A (start), with radii set by the ratios in fiboLevels
 * times the on-screen distance from A to anchor B (stop). It also draws optional banded fills and
 * a label for each level, and while the shape is being edited it adds the A–B segment, crosshair
 * lines and anchor handles. draw turns both anchors' bar index and price into pixels and caches
 * startX/startY/endX/endY, lineLength, maxRadius and timeSpan, and isVisibleAt and hitTest read
 * those cached values from the last drawn frame. isVisibleAt also picks dragTarget, which then
 * steers updateGeometry, createCoordinateMapper, isComplete and which crosshairs draw shows.
 * recalculate puts both anchors on one point and switches to moving the stop, and onUpdate
 * rebuilds both indexes from their times.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.containsY
import com.zalveria.android.util.extensions.drawCentered
import java.util.UUID
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class FibonacciRetracement(
    areaId: UUID,
    shapeData: ShapeData,
    resources: ChartResources,
    cursorLine: CursorLineShape?,
    private val start: ChartPoint,
    private val stop: ChartPoint
) : ShapeRenderer(areaId, shapeData, resources, cursorLine) {

    /**
     * Which part a touch grabbed, set as a side effect of isVisibleAt and recalculate and cleared
     * by reset; Stop moves only B in updateGeometry, and any other value moves the whole shape.
     */
    private var dragTarget = DragTarget.None
    /**
     * Pixel radius of the outermost arc from the last draw, equal to lineLength because the
     * largest level is 1; isVisibleAt uses it for its box and circle test, so it is 0 until the
     * first draw.
     */
    private var maxRadius = 0f
    /**
     * Pixel positions of anchors A and B, written by draw and read back by isVisibleAt.
     */
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    /**
     * Euclidean pixel distance from A to B; every arc radius is this times a level.
     */
    private var lineLength = 0f
    /**
     * Time width of lineLength in milliseconds, set by draw: 200 px at 10 px spacing is 20 bars,
     * and with a 60000 ms timeframe that gives 1200000; hitTest widens start.time by this on both
     * sides.
     */
    private var timeSpan = 0L

    private val fiboLevels = floatArrayOf(0.236f, 0.382f, 0.5f, 0.618f, 0.786f, 1f)
    /**
     * One text per level, built once with precision argument 3 and indexed in step with
     * fiboLevels.
     */
    private val labels = ArrayList<String>(fiboLevels.size).also { list ->
        repeat(fiboLevels.size) { i ->
            val level = fiboLevels[i]
            list.add(resources.decimalFormatter.format(level.toDouble(), 3))
        }
    }

    /**
     * One reusable bounding square per level, reset on each draw so that drawing allocates no
     * RectF.
     */
    private val arcBounds = Array(fiboLevels.size) { RectF() }
    /**
     * The stroke and the main fill use the first lineStyles/fillStyles entry, and the second
     * fillStyles entry gives an optional single fill colour; missing entries fall back to a random
     * line colour, a visible fill at alpha 30, and a hidden second fill.
     */
    private val lineColor: Color = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    private val fillEnabled: Boolean = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.visible ?: true
    private val fillAlpha: Int = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.alphaPercent ?: 30
    private val fillEnabled2: Boolean = shapeData.fillStyles.getOrNull(1)?.visible ?: false
    private val fillColor2: Color = shapeData.fillStyles.getOrNull(1)?.color ?: Color.DEFAULT

    private val fillPath = Path()
    private val shapePath = Path()
    private val mainArea = AreaIds.MAIN

    init {
        // Even-odd filling makes two nested semicircles in fillPath cancel where they overlap, so
        // each fill pass paints only the band between consecutive radii.
        fillPath.fillType = Path.FillType.EVEN_ODD
        // Width and line type fall back to their defaults when there is no first line style.
        val lineWidth = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
        val lineType = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
        setStrokeStyle(lineColor, lineWidth, lineType, 100)
        applyHighlight(lineColor)
    }

    /**
     * A point is exposed only while B alone is being dragged; whole-shape moves and idle states
     * yield null.
     */
    override fun createCoordinateMapper(): ChartPoint? {
        return when (dragTarget) {
            DragTarget.Stop -> stop
            else -> null
        }
    }

    override fun hitTest(
        startIndex: Int,
        endIndex: Int,
        timeline: List<Long>
    ): Boolean {
        // An index of -1 marks an anchor not yet placed on the timeline; such shapes, and an empty
        // timeline, never count as in view.
        if (timeline.isEmpty() || stop.index == -1 || start.index == -1) {
            return false
        }

        val viewRange = LongTimeRange(timeline[startIndex], timeline[endIndex])
        // The shape's time extent is start.time ± timeSpan, since the arcs reach lineLength to
        // either side of A; timeSpan comes from the last draw, so before any draw the range
        // collapses to start.time.
        val rangeHalfSpan = start.time
        val leftBound = rangeHalfSpan - timeSpan
        val rightBound = rangeHalfSpan + timeSpan
        val shapeRange = LongTimeRange(leftBound, rightBound)
        val timelineStart = timeline.first()
        // Strictly after the first timeline entry, so an anchor exactly at timeline.first() makes
        // the shape report out of view.
        val isWithinTimeline = start.time > timelineStart && stop.time > timelineStart
        // Overlap holds when either shape bound lies inside the view, or else when a view edge
        // lies between leftBound and the shape end; for a view of 100..200 and a shape of 50..300,
        // neither bound is inside but 100 lies between 50 and 300, so it overlaps.
        val isRangeOverlapping =
            if (leftBound <= viewRange.end && viewRange.start <= leftBound || rightBound <= viewRange.end && viewRange.start <= rightBound) {
                true
            } else {
                (viewRange.start <= shapeRange.end && leftBound <= viewRange.start) || (viewRange.end <= shapeRange.end && leftBound <= viewRange.end)
            }
        return isWithinTimeline && isRangeOverlapping
    }

    override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        rangeMin: Double,
        rangeMax: Double,
        area: RectF,
        chartScale: ChartScale,
        rangeSpan: Double,
        offsetY: Float,
        timeframe: Timeframe
    ) {
        // A new shape starts with A and B on the same bar and price, so lineLength is 0 and every
        // arc is a point until B is moved; setting Stop makes later updateGeometry calls move only
        // B and makes isComplete true.
        start.time = time
        start.index = index
        start.price = price
        stop.time = time
        stop.index = index
        stop.price = price
        dragTarget = DragTarget.Stop
    }

    override fun onUpdate(initializer: (Long) -> Number) {
        // initializer maps a time to a bar index, and its Number result is truncated with toInt.
        start.index = initializer(start.time).toInt()
        stop.index = initializer(stop.time).toInt()
    }

    override fun updateGeometry(
        state: ChartState,
        price: Double,
        offsetY: Float,
        indexOffset: Int
    ) {
        // Without a drawing area or its rect, the move is ignored.
        val area = state.drawingAreas.findById(areaId) ?: return
        val areaRect = area.rect ?: return
        val point = stop

        when (dragTarget) {
            DragTarget.Stop -> {
                // B snaps to the timeline bar indexOffset away and takes the given price directly;
                // an out-of-range bar drops the whole update, price included.
                val newIndex = point.index + indexOffset
                if (newIndex >= state.timeline.size || newIndex < 0) return
                point.index = newIndex
                point.time = state.timeline[newIndex]
                point.price = price
                return
            }

            else -> {
                // In a whole-shape move both anchors shift together; the bar move is dropped unless
                // both stay on the timeline.
                if (indexOffset != 0) {
                    val firstIdx = start.index + indexOffset
                    val secondIdx = point.index + indexOffset

                    if (firstIdx < state.timeline.size && firstIdx >= 0 && secondIdx < state.timeline.size && secondIdx >= 0) {
                        start.index = firstIdx
                        start.time = state.timeline[firstIdx]
                        point.index = secondIdx
                        point.time = state.timeline[secondIdx]
                    }
                }

                // The vertical move works in pixels: each price becomes a Y, is shifted by offsetY
                // and is converted back, so both anchors move by the same screen distance rather
                // than the same price amount.
                val minMax = state.areaMinMax[areaId] ?: return
                val (min, max) = minMax
                val maxPx = state.maxPrice

                // Indicator areas are inset by indicatorPaddingVertical at top and bottom: a 300
                // px area with padding 10 maps prices into 280 px starting 10 px below its top,
                // the same mapping draw uses.
                val (cvHeight, cvTop) = if (areaId == mainArea) {
                    areaRect.height() to areaRect.top
                } else {
                    areaRect.height() - 2 * chartSettings.indicatorPaddingVertical to areaRect.top + chartSettings.indicatorPaddingVertical
                }

                val startYPx = state.chartScale.valueToY(start.price, min, max, cvHeight, cvTop, maxPx)
                val endYPx = state.chartScale.valueToY(point.price, min, max, cvHeight, cvTop, maxPx)
                val isStartInBounds = areaRect.containsY(startYPx)
                val isEndInBounds = areaRect.containsY(endYPx)

                // In non-main areas a move that would push an in-bounds anchor out of the area is
                // refused, but the bar shift above has already been applied.
                if (isStartInBounds && isEndInBounds && areaId != mainArea &&
                    (!areaRect.containsY(startYPx - offsetY) || !areaRect.containsY(endYPx - offsetY))
                ) {
                    return
                }

                start.price = state.chartScale.yToValue(startYPx - offsetY, min, max, cvHeight, cvTop, maxPx)
                point.price = state.chartScale.yToValue(endYPx - offsetY, min, max, cvHeight, cvTop, maxPx)
            }
        }
    }

    /**
     * Complete only while dragTarget is Stop, which recalculate sets and which isVisibleAt or
     * reset can change.
     */
    override fun isComplete(): Boolean {
        return dragTarget == DragTarget.Stop
    }

    /**
     * Stores the anchors as (time, price) pairs in A, B order; bar indexes are not stored and are
     * derived from the times by onUpdate.
     */
    override fun toShapeData(): ShapeData {
        val list = listOf(ShapeCoordinate(start.time, start.price),
                        ShapeCoordinate(stop.time, stop.price))
        return shapeData.copy(coordinates = list)
    }

    private val deletable = true

    override val isSelectable: Boolean
        get() = false

    override fun isVisibleAt(touchX: Float, touchY: Float, timeframe: Timeframe): Boolean {
        // Hidden shapes, or shapes not shown on this timeframe, never take a touch.
        if (!visible || !timeframes.contains(timeframe)) {
            return false
        }
        // A rough box comes first: x spans the outermost arc's diameter and y runs from A's row to
        // the arc top on the side the arcs open toward, both padded by lineTouchLimit; touches
        // outside it clear dragTarget.
        val minXPoint = startX - maxRadius
        val maxXPoint = startX + maxRadius
        val verticalMultiplier = if (start.price < stop.price) -1 else 1
        val maxYPoint = startY + maxRadius * verticalMultiplier

        val isOutOfXRange = maxOf(minXPoint, maxXPoint) < touchX - chartSettings.lineTouchLimit || minOf(minXPoint, maxXPoint) > touchX + chartSettings.lineTouchLimit
        val isOutOfYRange = maxOf(startY, maxYPoint) < touchY - chartSettings.lineTouchLimit || minOf(startY, maxYPoint) > touchY + chartSettings.lineTouchLimit
        if (isOutOfXRange || isOutOfYRange) {
            dragTarget = DragTarget.None
            return false
        }
        // A touch near the A–B line grabs the shape: near B it grabs B alone only while changed is
        // set, and anywhere else on the line it moves the whole shape.
        if (pointLineDistance(touchX, touchY, startX, startY, endX, endY) < chartSettings.lineTouchLimit) {
            dragTarget = when {
                abs(endX - touchX) < chartSettings.lineTouchLimit && abs(endY - touchY) < chartSettings.lineTouchLimit ->
                    if (changed) DragTarget.Stop else DragTarget.Entire

                abs(startX - touchX) < chartSettings.lineTouchLimit && abs(startY - touchY) < chartSettings.lineTouchLimit ->
                    DragTarget.Entire

                else -> DragTarget.Entire
            }
            return true
        }

        // Inside test for the outermost semicircle: with maxRadius 100, a touch 60 px across and
        // 80 px along from A gives 0.36 + 0.64 = 1, which counts as inside; the touch must also be
        // on the same side of A's row as the arcs.
        val xProportion = (touchX - startX).pow(2f) / maxRadius.pow(2f)
        val yProportion = (touchY - startY).pow(2f) / maxRadius.pow(2f)
        val isInsideProportion = xProportion + yProportion <= 1
        val isDirectionMatchingX = start.price < stop.price
        val isPositionValidY = if (isDirectionMatchingX) startY > touchY else startY < touchY
        if (isInsideProportion && isPositionValidY) {
            dragTarget = DragTarget.Entire
            return true
        }

        dragTarget = DragTarget.None
        return false
    }

    override fun reset() {
        // Clears the touch target without changing the anchors.
        dragTarget = DragTarget.None
    }

    override fun getPoints(): List<Color> {
        // The line colour is always listed, and the second fill colour only when both fills are
        // enabled.
        return if (!fillEnabled2 || !fillEnabled) {
            listOf(lineColor)
        } else {
            listOf(lineColor, fillColor2)
        }
    }

    override fun draw(canvas: Canvas, state: ChartState) {
        val drawingArea = state.drawingAreas.findById(areaId) ?: return
        val areaRect = drawingArea.rect ?: return
        val minMax = state.areaMinMax[areaId] ?: return

        val areaMin = minMax.min
        val areaMax = minMax.max
        val spacing = state.spacing
        val visibleEnd = state.visibleEnd
        val zoom = state.zoom
        val priceFormatter = state.chartScale
        val renderedHeight = state.maxPrice

        // X positions come from each anchor's bar index relative to visibleEnd, using the bar
        // spacing and the area's right edge shifted by zoom.
        val rightStart = areaRect.right + zoom
        startX = interpolate(start.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, rightStart)
        endX = interpolate(stop.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, rightStart)

        val (heightValue, topValue) = if (areaId == mainArea) {
            areaRect.height() to areaRect.top
        } else {
            areaRect.height() - 2 * chartSettings.indicatorPaddingVertical to areaRect.top + chartSettings.indicatorPaddingVertical
        }

        startY = priceFormatter.valueToY(start.price, areaMin, areaMax, heightValue, topValue, renderedHeight)
        endY = priceFormatter.valueToY(stop.price, areaMin, areaMax, heightValue, topValue, renderedHeight)
        // Radii scale with the on-screen A–B distance, so the arcs change size with zoom and axis
        // scale: a lineLength of 200 gives radii of about 47.2, 76.4, 100, 123.6, 157.2 and 200.
        lineLength = sqrt((startY - endY).toDouble().pow(2.0) + (startX - endX).toDouble().pow(2.0)).toFloat()

        val steppedLineLength = lineLength / spacing
        // The length is truncated to whole bars before it is converted to milliseconds.
        timeSpan = steppedLineLength.toInt().toLong() * state.timeframe.millisecond

        // Clips to this shape's own area in the main chart, or to all drawing areas otherwise;
        // restoreToCount at the end undoes the clip.
        val saveCount = canvas.save()
        if (areaId == mainArea) {
            canvas.clipRect(areaRect)
        } else {
            canvas.clipRect(state.drawingAreas.bounds)
        }

        // Crosshair lines go to the anchor being dragged, or to both anchors otherwise, with
        // containsPoint checked separately for the horizontal and the vertical line.
        if (labelVisible || changed) {
            when (dragTarget) {
                DragTarget.Start -> {
                    if (containsPoint(areaRect, startX, startY, true)) {
                        drawHorizontalLine(state, canvas, startX, startY, lineColor, start)
                    }

                    if (containsPoint(areaRect, startX, startY, false)) {
                        drawVerticalLine(state, canvas, startX, startY, lineColor, start)
                    }
                }

                DragTarget.Stop -> {
                    if (containsPoint(areaRect, endX, endY, true)) {
                        drawHorizontalLine(state, canvas, endX, endY, lineColor, stop)
                    }

                    if (containsPoint(areaRect, endX, endY, false)) {
                        drawVerticalLine(state, canvas, endX, endY, lineColor, stop)
                    }
                }

                else -> {
                    if (containsPoint(areaRect, startX, startY, true)) {
                        drawHorizontalLine(state, canvas, startX, startY, lineColor, start)
                    }

                    if (containsPoint(areaRect, startX, startY, false)) {
                        drawVerticalLine(state, canvas, startX, startY, lineColor, start)
                    }

                    if (containsPoint(areaRect, endX, endY, true)) {
                        drawHorizontalLine(state, canvas, endX, endY, lineColor, stop)
                    }

                    if (containsPoint(areaRect, endX, endY, false)) {
                        drawVerticalLine(state, canvas, endX, endY, lineColor, stop)
                    }
                }
            }
        }

        // Android measures arc angles clockwise from the positive x axis, so a start of 180 with a
        // 180 sweep draws the upper half when B is above A, and a start of 0 draws the lower half.
        val degreeFactor = if (startY > endY) 180f else 0f
        maxRadius = 0f
        val maskAlpha = fillAlpha
        val nonFill2 = fillEnabled2
        val isEnabledFill = fillEnabled
        // A single second fill colour is set once here; otherwise each level switches to its own
        // Color.fiboPalette entry inside the loop, which indexes that palette up to
        // fiboLevels.size - 1.
        if (isEnabledFill && nonFill2) {
            setFillColor(fillColor2, maskAlpha)
        }

        val textPaint = chartSettings.textPaint
        val pointDrawable = chartSettings.bigPointDrawable

        // This alignment is set on the shared text paint from chartSettings and stays set after
        // draw returns.
        textPaint.textAlign = Paint.Align.CENTER
        shapePath.reset()
        fillPath.reset()
        var lastRadius = 0f

        // Fill pass: fillPath holds the previous level's semicircle and the current one, and the
        // even-odd rule leaves only the ring between them, so the first level fills a half disc
        // and each later level a band; the current semicircle is then kept as the inner edge for
        // the next level.
        repeat(fiboLevels.size) { i ->
            val radius = lineLength * fiboLevels[i]
            if (radius > maxRadius) {
                maxRadius = radius
            }

            arcBounds[i].set(
                startX - radius,
                startY - radius,
                startX + radius,
                startY + radius
            )

            if (isEnabledFill) {
                if (!nonFill2) {
                    setFillColor(Color.fiboPalette[i], maskAlpha)
                }
                val sweepStep = radius - lastRadius
                fillPath.addArc(arcBounds[i], degreeFactor, 180f)
                fillPath.moveTo(startX - radius, startY)
                fillPath.lineTo(startX - radius + sweepStep, startY)
                fillPath.moveTo(startX + radius, startY)
                fillPath.lineTo(startX + radius - sweepStep, startY)
                canvas.drawPath(fillPath, fillPaint)
                fillPath.reset()
                lastRadius = radius
                fillPath.addArc(arcBounds[i], degreeFactor, 180f)
            }
        }

        // The stroke pass runs after all fills so that the outlines stay on top.
        repeat(fiboLevels.size) { i ->
            val radius = lineLength * fiboLevels[i]
            if (radius > maxRadius) {
                maxRadius = radius
            }

            arcBounds[i].set(
                startX - radius,
                startY - radius,
                startX + radius,
                startY + radius
            )
            canvas.drawArc(arcBounds[i], degreeFactor, 180f, false, strokePaint)
        }

        repeat(fiboLevels.size) { i ->
            val radius = lineLength * fiboLevels[i]
            if (radius > maxRadius) {
                maxRadius = radius
            }

            arcBounds[i].set(
                startX - radius,
                startY - radius,
                startX + radius,
                startY + radius
            )
            // Each label sits where its arc crosses the vertical through A, centred on that point
            // using the text paint's ascent and descent.
            val labelOffsetY = if (startY > endY) {
                startY - radius
            } else {
                startY + radius
            }
            val drawLabelY = labelOffsetY - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(labels[i], startX, drawLabelY, textPaint)
        }

        // While the shape is being edited, the A–B segment is drawn with the highlight paint
        // beneath the normal stroke.
        if (changed) {
            shapePath.reset()
            shapePath.moveTo(startX, startY)
            shapePath.lineTo(endX, endY)
            canvas.drawPath(shapePath, highlightPaint)
            canvas.drawPath(shapePath, strokePaint)
        }

        // Editing handles come from owner when the shape is not locked: dragging A draws the
        // handle at B with A as the last coordinate, and dragging B draws it at A with text
        // hidden; otherwise both anchors get point markers and A/B labels placed by each anchor's
        // quadrant relative to the other.
        if (changed && !locked) {
           val styleSettings = owner
            styleSettings?.areaId2 = areaId
            when (dragTarget) {
                DragTarget.Start -> {
                    styleSettings?.lastCoordinate = start
                    styleSettings?.drawAt(canvas, state, stop)
                }

                DragTarget.Stop -> {
                    styleSettings?.showText = false
                    styleSettings?.drawAt(canvas, state, start)
                }

                else -> {
                    pointDrawable.drawCentered(canvas, startX.toInt(), startY.toInt())
                    pointDrawable.drawCentered(canvas, endX.toInt(), endY.toInt())

                    val startQuadrant = quadrantOf(startX, startY, endX, endY)
                    val cpvStart = chartSettings.coordinatePaddingVertical
                    val cphStart = chartSettings.coordinatePaddingHorizontal
                    valueStyle.drawLabel(
                        chartSettings,
                        canvas,
                        startX, startY, areaRect, startQuadrant, "A", cpvStart, cphStart
                    )

                    val endQuadrant = quadrantOf(endX, endY, startX, startY)
                    val cpvEnd = chartSettings.coordinatePaddingVertical
                    val cphEnd = chartSettings.coordinatePaddingHorizontal
                    valueStyle.drawLabel(
                        chartSettings,
                        canvas,
                        endX, endY, areaRect, endQuadrant, "B", cpvEnd, cphEnd
                    )
                }
            }
        }

        canvas.restoreToCount(saveCount)
    }

    /**
     * Shapes of this kind cannot be locked, selected or copied, but they can be deleted.
     */
    override val isLockable: Boolean get() {
        return false
    }

    override val isDeletable: Boolean get() {
        return deletable
    }

    override val isCopyable: Boolean get() {
        return false
    }

    companion object {
        /**
         * Index of the style entry used for the main line and the main fill.
         */
        const val DEFAULT_INDEX = 0
    }
}
