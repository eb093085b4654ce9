/*
 * Draws and edits a two-point chart line that can carry an alert model, with optional Ray or other
 * end caps, a title and an alert note. The two ChartPoints hold time, bar index and price; draw
 * turns them into pixel positions each frame and caches them, and isVisibleAt later tests touches
 * against those cached pixels, so draw must have run for touch tests to match the screen.
 * isVisibleAt also sets dragPart (Start, Stop, Entire or None), which updateGeometry, draw,
 * createCoordinateMapper and activePoints read until reset or a later test changes it.
 * updateGeometry shifts the points by bar and pixel offsets, and toShapeData writes them back as
 * time and price coordinates. Whether an alert payload is attached sets the icon tint, the icon
 * drawing and several capability flags.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import com.zalveria.android.util.extensions.containsY
import com.zalveria.android.util.extensions.drawCentered

import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * start and stop are stored and mutated in place, and the same objects are wrapped in startPoints
 * and stopPoints, so edits here are visible to whoever else holds those ChartPoints.
 */
class AlertLineShape(
    areaId: UUID,
    shapeData: ShapeData,
    resources: ChartResources,
    owner: CursorLineShape?,
    start: ChartPoint,
    stop: ChartPoint,
    model: AdvAlertModel?,
    params: ChartAlertParams?,
) : ShapeRenderer(areaId, shapeData, resources, owner), PayloadHolder {
    /**
     * Backing field for payload; setPayload writes it, also from init, and whether it is null
     * drives the capability flags at the end of the class.
     */
    var payload2: ShapePayload? = null
    /**
     * Pixel positions of the two ends, recomputed at the start of every draw and read by drawCap
     * and isVisibleAt; they stay 0 until the first draw.
     */
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private val startPoint = start
    private val stopPoint = stop
    /**
     * Supplies showNote and notePosition, which decide whether and where the alert note is drawn;
     * when null, no note is drawn.
     */
    private var alertParams = params
    private val iconPaint = Paint()

    // Track cap intersection coordinates after they are computed in drawCap.
    private var startCapX = Float.NaN
    /**
     * Each pair stays NaN until drawCap draws a Ray on that side; isVisibleAt reads a pair only
     * when that side's cap is Ray.
     */
    private var startCapY = Float.NaN
    private var endCapX = Float.NaN
    private var endCapY = Float.NaN

    /**
     * Taken from line style 0, otherwise a random color chosen once per instance; toShapeData
     * copies lineStyles unchanged, so the random fallback is not saved.
     */
    private val color: Color = shapeData.lineStyles.getOrNull(DEFAULT_STATE)?.color ?: randomColor()
    /**
     * Which part a drag acts on; isVisibleAt and recalculate set it, reset clears it, and
     * updateGeometry, draw and createCoordinateMapper branch on it.
     */
    private var dragPart = DragPart.None
    /**
     * A null cap in the data is treated as Plain, and toShapeData then saves Plain explicitly.
     */
    private val startCap: LineCap = shapeData.startCap ?: LineCap.Plain
    private val endCap: LineCap = shapeData.endCap ?: LineCap.Plain

    private companion object {
        private const val DEFAULT_STATE = 0
    }

    init {
        // setPayload reads color and iconPaint, so this block must stay below those declarations,
        // since Kotlin runs property initializers and init blocks in source order.
        setPayload(model)
        val width = shapeData.lineStyles.getOrNull(DEFAULT_STATE)?.width ?: Width.DEFAULT
        val lineType = shapeData.lineStyles.getOrNull(DEFAULT_STATE)?.lineType ?: LineType.DEFAULT
        setStrokeStyle(
            color = color,
            width = width,
            lineType = lineType,
            alpha = 100,
        )
        applyHighlight(color = color)
        applyTitle(
            title = shapeData.title,
        )
    }

    override val payload: ShapePayload? get() = payload2
    /**
     * Returns the end being dragged, and null for a whole-line move or no drag.
     */
    override fun createCoordinateMapper(): ChartPoint? = when (dragPart) {
        DragPart.Start -> startPoint
        DragPart.Stop -> stopPoint
        else -> null
    }

    /**
     * Returns false on an empty timeline or when either end has index -1. Otherwise both ends must
     * lie after the first timeline entry, and unless a cap is Ray the shape's time span must also
     * overlap the range built from the two arguments.
     */
    override fun hitTest(clickX: Int, clickY: Int, timeline: List<Long>): Boolean {
        if (timeline.isEmpty()) return false
        if (stopPoint.index == -1) return false
        if (startPoint.index == -1) return false

        // Both arguments are used as indexes into timeline, so each must lie in 0 until
        // timeline.size; if the entry at clickX is later than the one at clickY, the range is
        // empty and no 'in' test against it succeeds.
        val clickRange = timeline[clickX]..timeline[clickY]
        val shapeRange = min(startPoint.time, stopPoint.time)..max(startPoint.time, stopPoint.time)

        val firstTimestamp = timeline.first()
        // True only when both ends are strictly later than the first timeline entry; an end
        // exactly on it fails.
        val shapeOutOfBounds = shapeRange.first > firstTimestamp && shapeRange.last > firstTimestamp
        // Any endpoint of either range inside the other counts, e.g. shape 100..200 and click
        // range 150..300 overlap because 200 is in 150..300.
        val temporalOverlap = shapeRange.first in clickRange || shapeRange.last in clickRange ||
            clickRange.first in shapeRange || clickRange.last in shapeRange

        // A Ray reaches past its stored ends, so only the first-entry condition applies.
        if (startCap == LineCap.Ray || endCap == LineCap.Ray) {
            return shapeOutOfBounds
        }

        return shapeOutOfBounds && temporalOverlap
    }

    /**
     * Collapses both ends onto the given bar and price and arms a Stop drag, so isComplete turns
     * true and the next updateGeometry moves only the stop end away from that anchor; the pixel,
     * bounds, scale and timeframe arguments are not used.
     */
    override fun recalculate(
        timestamp: Long,
        index: Int,
        price: Double,
        x: Double,
        y: Double,
        bounds: RectF,
        scale: ChartScale,
        minValue: Double,
        chartHeight: Float,
        timeframe: Timeframe,
    ) {
        startPoint.time = timestamp
        startPoint.index = index
        startPoint.price = price
        stopPoint.time = timestamp
        stopPoint.index = index
        stopPoint.price = price
        dragPart = DragPart.Stop
    }

    /**
     * Re-derives bar indexes from the stored times through the supplied mapping, truncating with
     * toInt; times and prices are left unchanged.
     */
    override fun onUpdate(initializer: (time: Long) -> Number) {
        startPoint.index = initializer(startPoint.time).toInt()
        stopPoint.index = initializer(stopPoint.time).toInt()
    }

    /**
     * A Start or Stop drag shifts one end by timeOffset bars and sets its price directly to
     * offsetPrice. Any other drag state shifts both ends by bars and moves both prices by
     * priceOffsetPx pixels.
     */
    override fun updateGeometry(
        state: ChartState,
        offsetPrice: Double,
        priceOffsetPx: Float,
        timeOffset: Int,
    ) {
        val area = state.drawingAreas.findById(areaId)?.rect ?: return
        val minMax = state.areaMinMax[areaId] ?: return
        val (areaMin, areaMax) = minMax
        val topPrice = state.maxPrice
        val first = startPoint
        val stop = stopPoint
        // A single end that would leave the timeline is not moved, and its price is not updated
        // either, because the return comes before it.
        if (dragPart == DragPart.Start) {
            val moved = first.index + timeOffset
            if (moved >= state.timeline.size || moved < 0) return
            first.index = moved
            first.time = state.timeline[moved]
            first.price = offsetPrice
        } else if (dragPart == DragPart.Stop) {
            val moved = stop.index + timeOffset
            if (moved >= state.timeline.size || moved < 0) return
            stop.index = moved
            stop.time = state.timeline[moved]
            stop.price = offsetPrice
        } else {
            if (timeOffset != 0) {
                var left = first.index + timeOffset
                var right = stop.index + timeOffset
                // In a whole-shape move, the bar move is dropped unless both ends stay on the
                // timeline, so the two ends always move by the same amount.
                if (left < state.timeline.size && left >= 0 && right < state.timeline.size && right >= 0) {
                    first.index = left
                    first.time = state.timeline[left]
                    stop.index = right
                    stop.time = state.timeline[right]
                }
            }
            // Areas other than MAIN are inset by indicatorPaddingVertical at top and bottom, e.g.
            // top 200, height 100 and padding 10 give locationDown 210 and viewSize 80.
            val locationDown: Float
            val viewSize: Float
            if (areaId == AreaIds.MAIN) {
                locationDown = area.top
                viewSize = area.height()
            } else {
                locationDown = area.top + chartSettings.indicatorPaddingVertical
                viewSize = area.height() - (chartSettings.indicatorPaddingVertical * 2)
            }
            // Price moves go through pixels: both prices become y positions, shift by
            // priceOffsetPx and convert back, e.g. y 120 and 180 with an offset of 30 are
            // re-priced at y 90 and 150.
            val top = state.chartScale.priceToY(first.price, areaMin, areaMax, viewSize, locationDown, topPrice)
            val bottom = state.chartScale.priceToY(stop.price, areaMin, areaMax, viewSize, locationDown, topPrice)
            // The move is applied when either end is already outside the area vertically, when the
            // area is MAIN, or when both shifted ends stay inside; otherwise, in other areas, a
            // move that would push the in-area line out is dropped.
            if (!area.containsY(top) || !area.containsY(bottom) || areaId == AreaIds.MAIN ||
                (area.containsY(top - priceOffsetPx) && area.containsY(bottom - priceOffsetPx))
            ) {
                first.price = state.chartScale.yToPrice(top - priceOffsetPx, areaMin, areaMax, viewSize, locationDown, topPrice)
                stop.price = state.chartScale.yToPrice(bottom - priceOffsetPx, areaMin, areaMax, viewSize, locationDown, topPrice)
            }
        }
    }

    /**
     * Stores any payload, but only an AdvAlertModel changes the icon tint: the line color when
     * enabled, disabledIconColor otherwise. Other payloads keep the previous filter.
     */
    override fun setPayload(value: ShapePayload?) {
        payload2 = value
        if (value is AdvAlertModel) {
            iconPaint.colorFilter = if (value.enabled) {
                // SRC_IN keeps the icon's shape from its alpha and fills it with one flat color.
                PorterDuffColorFilter(color.value, PorterDuff.Mode.SRC_IN)
            } else {
                val disabledCheckColor = chartSettings.disabledIconColor
                PorterDuffColorFilter(disabledCheckColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * True once an end is armed, either by recalculate or by grabbing an endpoint of a selected
     * line.
     */
    override fun isComplete(): Boolean = dragPart == DragPart.Start || dragPart == DragPart.Stop

    /**
     * Coordinates are written start first, then stop, as time and price only; bar indexes are not
     * saved and onUpdate rebuilds them from the times.
     */
    override fun toShapeData(): ShapeData {
        val coords = listOf(
            ShapeCoordinate(startPoint.time, startPoint.price),
            ShapeCoordinate(stopPoint.time, stopPoint.price),
        )
        return shapeData.copy(
            coordinates = coords,
            startCap = startCap,
            endCap = endCap,
        )
    }

    /**
     * Tests a touch against the last drawn position and, as a side effect, sets dragPart, so this
     * call decides what the next drag moves.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible) return false
        if (timeframe !in timeframes) return false

        // For a Ray side the touch segment runs to the area edge drawCap computed, so touches
        // along the ray count.
        val startUsedX = if (startCap == LineCap.Ray) startCapX else startX
        val startUsedY = if (startCap == LineCap.Ray) startCapY else startY
        val stopUsedX = if (endCap == LineCap.Ray) endCapX else endX
        val stopUsedY = if (endCap == LineCap.Ray) endCapY else endY

        // Quick rejection: the touch is more than lineTouchLimit outside the segment's bounding
        // box on some axis.
        val rays = max(startUsedX, stopUsedX) < x -
            chartSettings.lineTouchLimit ||
            min(startUsedX, stopUsedX) > x + chartSettings.lineTouchLimit ||
            max(startUsedY, stopUsedY) < y - chartSettings.lineTouchLimit ||
            min(startUsedY, stopUsedY) > y + chartSettings.lineTouchLimit

        if (rays) {
            dragPart = DragPart.None
            return false
        }

        // Within the box, the distance from the touch to the line through the two points must be
        // under lineTouchLimit.
        val distance = ShapeRenderer.pointLineDistance(x, y, startUsedX, startUsedY, stopUsedX, stopUsedY)
        if (distance < chartSettings.lineTouchLimit) {
            // Endpoint grabs use the real ends, not the ray edges. With limit 20, start (100,100)
            // and touch (110,95), both gaps are under 20, so a changed line drags Start and an
            // unchanged one moves Entire.
            if (abs(startX - x) < chartSettings.lineTouchLimit && abs(startY - y) < chartSettings.lineTouchLimit) {
                dragPart = if (changed) DragPart.Start else DragPart.Entire
            } else if (abs(endX - x) < chartSettings.lineTouchLimit && abs(endY - y) < chartSettings.lineTouchLimit) {
                dragPart = if (changed) DragPart.Stop else DragPart.Entire
            } else {
                dragPart = DragPart.Entire
            }
            return true
        }
        dragPart = DragPart.None
        return false
    }
    /**
     * Clears the drag state so the next draw shows both handles again.
     */
    override fun reset() { dragPart = DragPart.None }

    @JvmName("rectContainsPoint")
    private fun RectF.containsPoint(x: Float, y: Float, excludeScale: Boolean) = containsPoint(this, x, y, excludeScale)

    /**
     * Draws the cap at one end; from is the capped end and to is the other end, so a Ray continues
     * past from, away from to.
     */
    private fun drawCap(
        canvas: Canvas,
        state: ChartState,
        cap: LineCap,
        side: CapSide,
    ) {
        val fromX: Float
        val fromY: Float
        val toX: Float
        val toY: Float
        when (side) {
            CapSide.START -> {
                fromX = startX
                fromY = startY
                toX = endX
                toY = endY
            }
            CapSide.END -> {
                fromX = endX
                fromY = endY
                toX = startX
                toY = startY
            }
        }
        when (cap) {
            LineCap.Plain -> { }
            LineCap.Ray -> {
                val limit = state.drawingAreas.findById(areaId)?.rect ?: return
                val edgeX: Float
                val edgeY: Float
                when {
                    // Solves the line's y at the area edge, e.g. from (200,100), to (100,50) and a
                    // right edge of 400 give (10000 - 10000 + 20000) / -100 = -200, negated to
                    // 200.
                    fromX > toX -> {
                        edgeX = limit.right
                        edgeY = -((((toY * fromX) - (toX * fromY) + (fromY - toY) * edgeX) / (toX - fromX)))
                    }
                    fromX < toX -> {
                        edgeX = limit.left
                        edgeY = -(((toY * fromX) - (toX * fromY) + (fromY - toY) * edgeX) / (toX - fromX))
                    }
                    // A vertical line runs to the bottom edge when from lies below to in screen y,
                    // and otherwise to the top, which includes two equal points.
                    fromX == toX -> {
                        edgeX = fromX
                        edgeY = if (fromY > toY) limit.bottom else limit.top
                    }
                    // Coordinates are not comparable (NaN).
                    else -> {
                        edgeX = 0f
                        edgeY = 0f
                    }
                }
                // Stored for isVisibleAt, which has no canvas and cannot recompute the edge.
                when (side) {
                    CapSide.START -> {
                        startCapX = edgeX
                        startCapY = edgeY
                    }
                    CapSide.END -> {
                        endCapX = edgeX
                        endCapY = edgeY
                    }
                }
                canvas.drawLine(fromX, fromY, edgeX, edgeY, strokePaint)
                // A changed line gets the highlight over the ray; otherwise a filled dot is drawn
                // at the capped end.
                if (changed) {
                    canvas.drawLine(fromX, fromY, edgeX, edgeY, highlightPaint)
                } else {
                    // strokePaint is shared with the line and the other cap, so its style must go
                    // back to STROKE after the dot.
                    strokePaint.style = Paint.Style.FILL
                    when (side) {
                        CapSide.START -> canvas.drawCircle(startX, startY, chartSettings.crosshairCircleRadius, strokePaint)
                        CapSide.END -> canvas.drawCircle(endX, endY, chartSettings.crosshairCircleRadius, strokePaint)
                    }
                    strokePaint.style = Paint.Style.STROKE
                }
            }
            else -> drawLineEnd(canvas, strokePaint, linePath, chartSettings, fromX, fromY, toX, toY)
        }
    }

    /**
     * During a single-end drag this gives the other, fixed end; otherwise it is empty.
     */
    val activePoints: Array<ChartPoint>
        get() = when (dragPart) {
            DragPart.Start -> stopPoints
            DragPart.Stop -> startPoints
            else -> emptyArray()
        }

    private val startPoints: Array<ChartPoint> = arrayOf(start)
    private val stopPoints: Array<ChartPoint> = arrayOf(stop)

    /**
     * Returns the colors in use: the line color, plus the title color only when a visible title
     * has text.
     */
    override fun getPoints(): List<Color?> {
        return if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            listOf(color, shapeData.title.color)
        } else {
            listOf(color)
        }
    }

    /**
     * Maps both points to pixels, clips, then draws guide lines and labels, the highlight, the
     * line, caps, handles, the title, the alert note and the alert icon, in that order.
     */
    override fun draw(
        canvas: Canvas,
        state: ChartState,
    ) {
        val area = state.drawingAreas.findById(areaId)?.rect ?: return
        val areas =state.areaMinMax[areaId] ?: return
        val (areaMin, areaMax) = areas
        val spacing = state.spacing
        val CYDataHalf = state.visibleEnd
        val HRatio = state.zoom
        val mapper = state.chartScale
        val topPrice = state.maxPrice

        // x follows from the bar index relative to visibleEnd, as the other shapes place a bar. For
        // example, index 10, visibleEnd 20, spacing 5, area.right 400 and zoom 0 give 347.5.
        startX = interpolate(startPoint.index, CYDataHalf, 0.5f, spacing, area.right + HRatio)

        endX = interpolate(stopPoint.index, CYDataHalf, 0.5f, spacing, area.right + HRatio)

        // Same vertical mapping as updateGeometry, so drawn and dragged prices agree.
        val locationDown: Float
        val viewSize: Float
        if (areaId == AreaIds.MAIN) {
            locationDown = area.top
            viewSize = area.height()
        } else {
            locationDown = area.top + chartSettings.indicatorPaddingVertical
            viewSize = area.height() - (chartSettings.indicatorPaddingVertical * 2)
        }

        startY = mapper.priceToY(startPoint.price, areaMin, areaMax, viewSize, locationDown, topPrice)
        endY = mapper.priceToY(stopPoint.price, areaMin, areaMax, viewSize, locationDown, topPrice)
        // MAIN clips to its own rect; other areas clip to the bounds of all drawing areas.
        val saveCount = canvas.save()
        if (areaId == AreaIds.MAIN) {
            canvas.clipRect(area)
        } else {
            canvas.clipRect(state.drawingAreas.bounds)
        }
        // While one end is dragged, guide lines mark the fixed end and the labels follow the
        // moving end; with no single-end drag, both ends get guide lines.
        if (labelVisible || changed) {
            if (dragPart == DragPart.Start) {
                if (area.containsPoint(endX, endY, true)) {
                    drawHorizontalLine(state, canvas, endX, endY, color, stopPoint)
                }
                if (area.containsPoint(endX, endY, false)) {
                    drawVerticalLine(state, canvas, endX, endY, color, stopPoint)
                }
                drawXLabel(state, startX, startY, color, startPoint)
                drawYLabel(state, startX, startY, color, startPoint)
            } else if (dragPart == DragPart.Stop) {
                if (area.containsPoint(startX, startY, true)) {
                    drawHorizontalLine(state, canvas, startX, startY, color, startPoint)
                }
                if (area.containsPoint(startX, startY, false)) {
                    drawVerticalLine(state, canvas, startX, startY, color, startPoint)
                }
                drawXLabel(state, endX, endY, color, stopPoint)
                drawYLabel(state, endX, endY, color, stopPoint)
            } else {
                if (area.containsPoint(startX, startY, true)) {
                    drawHorizontalLine(state, canvas, startX, startY, color, startPoint)
                }
                if (area.containsPoint(startX, startY, false)) {
                    drawVerticalLine(state, canvas, startX, startY, color, startPoint)
                }
                if (area.containsPoint(endX, endY, true)) {
                    drawHorizontalLine(state, canvas, endX, endY, color, stopPoint)
                }
                if (area.containsPoint(endX, endY, false)) {
                    drawVerticalLine(state, canvas, endX, endY, color, stopPoint)
                }
            }
        }
        val title = shapeData.title
        val text = title.text
        val alertNotePosition = alertParams?.notePosition
        // Any position outside the six listed ones falls back to TopLeft.
        val notePosition = when (title.position) {
            ShapeTitlePosition.TopLeft -> TextAnchor.TopLeft
            ShapeTitlePosition.TopCenter -> TextAnchor.TopCenter
            ShapeTitlePosition.TopRight -> TextAnchor.TopRight
            ShapeTitlePosition.BottomLeft -> TextAnchor.BottomLeft
            ShapeTitlePosition.BottomCenter -> TextAnchor.BottomCenter
            ShapeTitlePosition.BottomRight -> TextAnchor.BottomRight
            else -> TextAnchor.TopLeft
        }
        // A missing alert note position falls back to TopLeft.
        val notePositionEnum = when (alertNotePosition) {
            null -> TextAnchor.TopLeft
            ShapeTitlePosition.TopLeft -> TextAnchor.TopLeft
            ShapeTitlePosition.TopCenter -> TextAnchor.TopCenter
            ShapeTitlePosition.TopRight -> TextAnchor.TopRight
            ShapeTitlePosition.BottomLeft -> TextAnchor.BottomLeft
            ShapeTitlePosition.BottomCenter -> TextAnchor.BottomCenter
            ShapeTitlePosition.BottomRight -> TextAnchor.BottomRight
            else -> TextAnchor.TopLeft
        }
        val alertNotePositionEnum = alertParams?.notePosition
        val describeText = (payload2 as? AdvAlertModel)?.note
        // linePath is rebuilt each frame from the fresh pixel ends and is reused for the highlight
        // and the stroke.
        linePath.reset()
        linePath.moveTo(startX, startY)
        linePath.lineTo(endX, endY)
        // For a changed line, the highlight path joins the line with the callout shapes of the
        // title and the note, and is drawn with highlightPaint before the line.
        if (changed) {
            auxPath.reset()
            auxPath.addPath(linePath)
            if (title.visible && text != null && text.isNotEmpty()) {
                val card = titleStyle.buildCalloutPath(
                    startX,
                    startY,
                    endX,
                    endY,
                    notePosition,
                    text,
                )
                auxPath.op(card, Path.Op.UNION)
                auxPath.addPath(linePath)
            }
            val alertParamsShowNote = alertParams?.showNote == true
            // The note is shown only when showNote is true and the note exists, and either no
            // titled text is shown or the note position does not overlap the title position.
            if (alertParamsShowNote && describeText != null && (!title.visible || text == null || text.isEmpty() || (alertNotePositionEnum != null && !alertNotePositionEnum.overlap(title.position)))) {
                val card1 = titleStyle.buildCalloutPath(
                    startX,
                    startY,
                    endX,
                    endY,
                    notePositionEnum,
                    describeText,
                )
                auxPath.op(card1, Path.Op.UNION)
                auxPath.addPath(linePath)
            }
            auxPath.close()
            canvas.drawPath(auxPath, highlightPaint)
        }
        // The stroke goes on top of the highlight; the END cap is drawn before the START cap.
        canvas.drawPath(linePath, strokePaint)
        drawCap(canvas, state, endCap, CapSide.END)
        drawCap(canvas, state, startCap, CapSide.START)
        // For a changed, unlocked line, a single-end drag passes the fixed end to owner as
        // lastCoordinate and draws owner at the moving end; with no drag, both ends get handles
        // and A and B labels; an Entire move draws neither.
        if (changed && !locked) {
            owner?.areaId2 = areaId
            if (dragPart == DragPart.Start) {
                owner?.lastCoordinate = stopPoint
                owner?.drawAt(canvas, state, startPoint)
            } else if (dragPart == DragPart.Stop) {
                owner?.lastCoordinate = startPoint
                owner?.drawAt(canvas, state, stopPoint)
            } else if (dragPart == DragPart.None) {
                chartSettings.bigPointDrawable.drawCentered(canvas, startX.toInt(), startY.toInt())
                chartSettings.bigPointDrawable.drawCentered(canvas, endX.toInt(), endY.toInt())
                // Each label's quadrant is worked out from its own point relative to the other
                // end.
                val quadrantA = quadrantOf(startX, startY, endX, endY)
                val verticalPaddingA = chartSettings.coordinatePaddingVertical
                val horizontalPaddingA = chartSettings.coordinatePaddingHorizontal
                valueStyle.drawLabel(chartSettings, canvas, startX, startY, area, quadrantA, "A", verticalPaddingA, horizontalPaddingA)
                val quadrantB = quadrantOf(endX, endY, startX, startY)
                val verticalPaddingB = chartSettings.coordinatePaddingVertical
                val horizontalPaddingB = chartSettings.coordinatePaddingHorizontal
                valueStyle.drawLabel(chartSettings, canvas, endX, endY, area, quadrantB, "B", verticalPaddingB, horizontalPaddingB)
            }
        }
        if (title.visible && text != null && text.isNotEmpty()) {
            // Titles whose text is not a String throw IllegalArgumentException here.
            val textValue = text as? String ?: throw IllegalArgumentException("Only plain string is supported")
            titleStyle.drawCurvedText(
                canvas,
                startX,
                startY,
                endX,
                endY,
                notePosition,
                textValue,
                chartSettings.titlePadding,
            )
        }
        val alertParamsShowNote = alertParams?.showNote == true
        if (alertParamsShowNote && describeText != null && (!title.visible || text == null || text.isEmpty() || (alertNotePositionEnum != null && !alertNotePositionEnum.overlap(title.position)))) {
            titleStyle.drawCurvedText(
                canvas,
                startX,
                startY,
                endX,
                endY,
                notePositionEnum,
                describeText,
                chartSettings.titlePadding,
            )
        }
        // The icon sits diagonally off the start point, e.g. padding 8, a 24 by 24 icon, start
        // (100,100) and end (200,50) give dx -32 and dy -32, so its top-left corner is at (68,68).
        if (payload2 is AdvAlertModel) {
            val paddingStart = chartSettings.alertIndicatorPadding
            val indicatorIcon = chartSettings.alertIcon
            val dx = if (startX < endX) -paddingStart - indicatorIcon.width else paddingStart
            val dy = if (startY < endY) paddingStart else -paddingStart - indicatorIcon.height
            canvas.translate(startX + dx, startY + dy)
            canvas.drawBitmap(indicatorIcon, 0f, 0f, iconPaint)
            // restore pops the save made before clipping, which also removes the translation.
            canvas.restore()
        }
        // Returns the canvas to its state before the save above.
        canvas.restoreToCount(saveCount)
    }

    /**
     * With a payload the line is snappable and local-only; without one it is auto-scaled and
     * reported hidden. It is never copyable, and always lockable and deletable.
     */
    override val isSnappable: Boolean get() = payload2 != null
    override val isLockable: Boolean = true
    override val isDeletable: Boolean = true
    override val isCopyable: Boolean get() = false
    override val isAutoScaled: Boolean get() = payload2 == null
    override val isHidden: Boolean get() = payload2 == null
    override val isLocalOnly: Boolean get() = payload2 != null
}
