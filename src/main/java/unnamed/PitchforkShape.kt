/*
 * Renders and edits a three-point channel on a price chart. It draws a line from the start point
 * to the stop point, a parallel line shifted vertically to pass through the middle point's price
 * at the horizontal midpoint, a filled band between the two, and a median line halfway between
 * them. draw converts the points to screen coordinates and caches them in fields that isVisibleAt
 * later uses for touch testing, so a shape must be drawn before it can be hit. isVisibleAt stores
 * the grabbed handle in dragState, and updateGeometry reads that state to decide whether a move
 * changes the start, the stop, the middle price or the whole shape. recalculate seeds a new shape
 * with both ends on one bar and passes control to the stop handle, and toShapeData writes the
 * three points back out.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.ShapeTitlePosition.Companion.isMiddle
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.containsY
import com.zalveria.android.util.extensions.drawCentered
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The start and stop points carry time, index and price, while only the middle point's price is
 * used, because draw always places it at the midpoint between start and stop. All three ChartPoint
 * objects are changed in place rather than replaced, so the handle arrays and the owner's
 * lastCoordinate see every change.
 */
class PitchforkShape(
    areaId: UUID,
    shapeData: ShapeData,
    chartSettings: ChartResources,
    owner: CursorLineShape?,
    private val startPoint: ChartPoint,
    private val stopPoint: ChartPoint,
    private val middlePoint: ChartPoint
) : ShapeRenderer(
    areaId,
    shapeData,
    chartSettings,
    owner
), ChartShape {

    companion object {
        // Places a point label away from the line, depending on which side the other point lies
        fun flipAnchor(x: Float, otherX: Float, anchor: TextAnchor): TextAnchor {
            // Example: a start at x 100 with the stop at x 300 and anchor TopCenter gives
            // BottomLeft, and the same anchor with the points swapped gives BottomRight. Any
            // anchor other than TopCenter or BottomCenter falls through to TopRight.
            return when {
                x >= otherX && anchor == TextAnchor.TopCenter -> TextAnchor.BottomRight
                x >= otherX && anchor == TextAnchor.BottomCenter -> TextAnchor.TopRight
                x < otherX && anchor == TextAnchor.TopCenter -> TextAnchor.BottomLeft
                x < otherX && anchor == TextAnchor.BottomCenter -> TextAnchor.TopLeft
                else -> TextAnchor.TopRight
            }
        }
    }

    /**
     * Screen coordinates of the two ends as of the last draw. isVisibleAt reads them, so they stay
     * 0 until the first draw.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var stopX: Float = 0f
    private var stopY: Float = 0f
    /**
     * Vertical pixel distance from the start-stop line to the parallel line, measured at the
     * horizontal midpoint. The median line sits at half of it, and it is recomputed from the
     * middle price on every draw.
     */
    private var middleOffset: Float = 0f
    /**
     * Reused point at the start's time and index, priced at the parallel line's left end. It is
     * used for that end's guide line and as the cursor position while the middle handle is
     * dragged.
     */
    private val handlePoint = ChartPoint()

    /**
     * The first line style drives both outer lines and the highlight. Each missing value falls
     * back on its own, so a shape with no styles gets separate random colors for the lines, the
     * fill and the median.
     */
    private val lineColor = shapeData.lineStyles.getOrNull(0)?.color ?: randomColor()
    private val lineWidth = shapeData.lineStyles.getOrNull(0)?.width ?: Width.DEFAULT
    private val lineType = shapeData.lineStyles.getOrNull(0)?.lineType ?: LineType.DEFAULT

    /**
     * The second style is used only for the median line.
     */
    private val secondLineColor = shapeData.lineStyles.getOrNull(1)?.color ?: randomColor()
    private val secondLineWidth = shapeData.lineStyles.getOrNull(1)?.width ?: Width.DEFAULT
    private val secondLineType = shapeData.lineStyles.getOrNull(1)?.lineType ?: LineType.DEFAULT

    /**
     * The fill is shown unless the first fill style hides it, including when there is no fill
     * style at all.
     */
    private val fillVisible = shapeData.fillStyles.getOrNull(0)?.visible ?: true
    private val fillColor = shapeData.fillStyles.getOrNull(0)?.color ?: randomColor()

    /**
     * Which part a touch grabbed. It is set by isVisibleAt and recalculate, read by
     * updateGeometry, draw, getEntries and createCoordinateMapper, and cleared by reset or a
     * missed touch.
     */
    private var dragState: ShapeHandle2 = ShapeHandle2.None
    private val selectable = true
    private val draggable = true

    /**
     * Reused buffer of left, top, right and bottom for the title, filled in draw and destructured
     * right after.
     */
    private val titleCoords = FloatArray(4)
    /**
     * Single-element arrays built once and returned by getEntries. They hold the live point
     * objects, so they stay current without being rebuilt.
     */
    private val startHandles = arrayOf(startPoint)
    private val stopHandles = arrayOf(stopPoint)

    init {
        // Fill opacity defaults to 30 percent, while the stroke is drawn at 100.
        val fillOpacy = shapeData.fillStyles.getOrNull(0)?.alphaPercent ?: 30
        setStrokeStyle(lineColor, lineWidth, lineType, 100)
        setFillColor(fillColor, fillOpacy)
        applyHighlight(lineColor, Paint.Style.FILL_AND_STROKE)
        applyTitle(shapeData.title)
    }

    /**
     * Returns the point that the current drag moves, or null when the whole shape or nothing is
     * grabbed.
     */
    override fun createCoordinateMapper(): ChartPoint? {
        return when (dragState) {
            ShapeHandle2.Start -> startPoint
            ShapeHandle2.Stop -> stopPoint
            ShapeHandle2.Middle -> middlePoint
            else -> null
        }
    }

    /**
     * Checks that the shape's time span overlaps the visible window. Overlap holds if either end
     * time falls inside the window or either window edge falls inside the span, which also covers
     * a shape wider than the window. With a window of 200..300, a shape from 150 to 250 passes on
     * its end time, and one from 100 to 400 passes on the window edges.
     */
    override fun hitTest(viewStartIndex: Int, viewEndIndex: Int, timeline: List<Long>): Boolean {
        // A point still at index -1 has not been placed on the timeline. The view indexes must lie
        // within the timeline, as they are used without a bounds check.
        if (timeline.isEmpty() || startPoint.index == -1 || stopPoint.index == -1) return false

        val viewTime = timeline[viewStartIndex]..timeline[viewEndIndex]
        val minTime = min(startPoint.time, stopPoint.time)
        val maxTime = max(startPoint.time, stopPoint.time)

        val rectTime = minTime..maxTime

        val timelineTime = timeline.first()
        // Both ends must lie strictly after the first loaded bar, so a shape that starts on or
        // before that bar is not reported.
        val afterLoaded = minTime > timelineTime && maxTime > timelineTime

        val isOverlapping = minTime in viewTime ||
                maxTime in viewTime ||
                viewTime.first in rectTime ||
                viewTime.last in rectTime

        return afterLoaded && isOverlapping
    }

    /**
     * Places a new shape: both ends go to the given bar and price, and the middle price is set to
     * that price, so the band starts with no height. dragState becomes Stop, so the following
     * moves stretch the stop end while the start stays put, and isComplete then returns true.
     */
    override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        priceX: Double,
        priceY: Double,
        areaRect: RectF,
        chartScale: ChartScale,
        priceXInUsd: Double,
        currencyMultiplier: Float,
        timeframe: Timeframe
    ) {
        startPoint.time = time
        startPoint.index = index
        startPoint.price = price

        stopPoint.time = time
        stopPoint.index = index
        stopPoint.price = price

        middlePoint.price = price

        dragState = ShapeHandle2.Stop
    }

    /**
     * Times are the lasting reference, and the indexes are recomputed from them against the
     * current timeline. The middle point has no index to update.
     */
    override fun onUpdate(indexProvider: (Long) -> Number) {
        startPoint.index = indexProvider(startPoint.time).toInt()
        stopPoint.index = indexProvider(stopPoint.time).toInt()
    }

    /**
     * Applies one drag step. totalOffset is a shift in bars added to the stored index, price is
     * the new price for a dragged handle, and y is a pixel shift used when moving the whole shape.
     * An end-handle move is ignored when the new index would leave the timeline.
     */
    override fun updateGeometry(
        chartState: ChartState,
        price: Double,
        y: Float,
        totalOffset: Int
    ) {
        val drawingArea = chartState.drawingAreas.findById(areaId) ?: return
        val rectDimen = drawingArea.rect ?: return
        val minMax = chartState.areaMinMax[areaId] ?: return
        val (min, max) = minMax
        val maxPrice = chartState.maxPrice

        val chartScale = chartState.chartScale

        // Indicator areas lose vertical padding at the top and bottom. This mapping must match the
        // one in draw, or stored prices would drift between drag and paint.
        val height: Float
        val top: Float
        if (areaId == AreaIds.MAIN) {
            top = rectDimen.top
            height = rectDimen.height()
        } else {
            top = rectDimen.top + chartSettings.indicatorPaddingVertical
            height = rectDimen.height() - chartSettings.indicatorPaddingVertical * 2
        }

        when (dragState) {
            ShapeHandle2.Start -> {
                val newStartIndex = startPoint.index + totalOffset
                if (newStartIndex < chartState.timeline.size &&
                    newStartIndex >= 0
                ) {
                    // When the middle price is exactly 0.0, its pixel position is taken as 0.
                    val stopPriceY = if (middlePoint.price == 0.0) {
                        0f
                    } else {
                        chartScale.priceToY(
                            middlePoint.price,
                            min,
                            max,
                            height,
                            top,
                            maxPrice
                        )
                    }
                    val leftAnchor = chartScale.priceToY(
                        startPoint.price,
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )
                    val leftPrice = chartScale.priceToY(
                        price,
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )
                    // Moving one end by d pixels moves the midpoint of the start-stop line by d/2,
                    // so the middle is shifted by the same d/2 to keep middleOffset, the band
                    // height, unchanged. Example: the start drops from y 100 to y 140 while the
                    // middle sits at y 200, so the middle moves to y 220.
                    val middleY = leftPrice - leftAnchor

                    middlePoint.price = chartScale.yToPrice(
                        stopPriceY + (middleY / 2),
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )

                    // index is assigned first, so the startPoint.index read on the next line is
                    // already the new index and the time matches it.
                    startPoint.apply {
                        this.index = newStartIndex
                        this.time = chartState.timeline[startPoint.index]
                        this.price = price
                    }
                }
            }

            ShapeHandle2.Stop -> {
                val newStartIndex = stopPoint.index + totalOffset
                if (newStartIndex < chartState.timeline.size &&
                    newStartIndex >= 0
                ) {
                    val stopPriceY = if (middlePoint.price == 0.0) {
                        0f
                    } else {
                        chartScale.priceToY(
                            middlePoint.price,
                            min,
                            max,
                            height,
                            top,
                            maxPrice
                        )
                    }
                    val leftAnchor = chartScale.priceToY(
                        stopPoint.price,
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )
                    val leftPrice = chartScale.priceToY(
                        price,
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )
                    // Same halving as for the start handle, which keeps the band height while the
                    // stop end moves.
                    val middleY = leftPrice - leftAnchor

                    middlePoint.price = chartScale.yToPrice(
                        stopPriceY + (middleY / 2),
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )

                    // As with the start, the index is set before the time is looked up from it.
                    stopPoint.apply {
                        this.index = newStartIndex
                        this.time = chartState.timeline[stopPoint.index]
                        this.price = price
                    }
                }
            }

            // Only the price changes, because the middle point has no time or index of its own, so
            // a horizontal drag on it has no effect.
            ShapeHandle2.Middle -> {
                middlePoint.price = price
            }

            else -> {
                // A horizontal move is applied to both points together, and dropped unless both new
                // indexes stay on the timeline, so at the edges the points keep their distance.
                if (totalOffset != 0) {
                    val newStartIndex = startPoint.index + totalOffset
                    val newStopIndex = stopPoint.index + totalOffset
                    if (newStartIndex < chartState.timeline.size &&
                        newStartIndex >= 0 &&
                        newStopIndex < chartState.timeline.size &&
                        newStopIndex >= 0
                    ) {
                        startPoint.index = newStartIndex
                        startPoint.time = chartState.timeline[startPoint.index]
                        stopPoint.index = newStopIndex
                        stopPoint.time = chartState.timeline[stopPoint.index]
                    }
                }

                // The vertical move works in pixels: each price is turned into a y, shifted by y
                // pixels and turned back. This keeps the three points' screen spacing whatever the
                // scale.
                val startY = chartScale.priceToY(
                    startPoint.price,
                    min,
                    max,
                    height,
                    top,
                    maxPrice
                )
                val stopY = chartScale.priceToY(
                    stopPoint.price,
                    min,
                    max,
                    height,
                    top,
                    maxPrice
                )
                // A middle price of exactly 0.0 is placed at pixel 0 before the shift.
                val middleY = if (middlePoint.price == 0.0) {
                    0f
                } else {
                    chartScale.priceToY(
                        middlePoint.price,
                        min,
                        max,
                        height,
                        top,
                        maxPrice
                    )
                }

                // In an indicator area, a shape that lies fully inside the area is not moved
                // vertically if the shift would take any of its three points out. The horizontal
                // move above has already been applied by then; the main area is never blocked
                // here.
                val isNotMain = areaId != AreaIds.MAIN
                val isInArea =
                    rectDimen.containsY(startY) && rectDimen.containsY(stopY) && rectDimen.containsY(
                        middleY
                    )
                val isScrolledInvisible =
                    !(rectDimen.containsY(startY - y) && rectDimen.containsY(stopY - y) && rectDimen.containsY(
                        middleY - y
                    ))
                if (isInArea && isNotMain && isScrolledInvisible) {
                    return
                }

                middlePoint.price = chartScale.yToPrice(middleY - y, min, max, height, top, maxPrice)
                startPoint.price = chartScale.yToPrice(startY - y, min, max, height, top, maxPrice)
                stopPoint.price = chartScale.yToPrice(stopY - y, min, max, height, top, maxPrice)
            }
        }
    }

    /**
     * Lets draw ask the area rect directly, and the check itself is done by the four-argument
     * containsPoint it forwards to. draw passes true before horizontal guide lines and false
     * before vertical ones.
     */
    @JvmName("containsPointIn") private fun RectF.containsPoint(x: Float, y: Float, excludeScale: Boolean) = containsPoint(this, x, y, excludeScale)

    /**
     * Placement counts as done while an end handle is grabbed, which is the state recalculate
     * leaves behind.
     */
    override fun isComplete(): Boolean {
        return when (dragState) {
            ShapeHandle2.Start,
            ShapeHandle2.Stop -> true

            else -> false
        }
    }

    /**
     * The middle coordinate is stored with time 0 because the middle point carries only a price.
     * Start and stop keep their times, so onUpdate can rebuild their indexes.
     */
    override fun toShapeData(): ShapeData {
        return shapeData.copy(
            coordinates = listOf(
                ShapeCoordinate(startPoint.time, startPoint.price),
                ShapeCoordinate(stopPoint.time, stopPoint.price),
                ShapeCoordinate(0, middlePoint.price),
            )
        )
    }

    /**
     * Tests a touch at x, y against the positions from the last draw and records which handle it
     * grabbed. A quick box test, widened by lineTouchLimit, rejects far touches first, and then
     * the distance to each outer line decides. The median line is not tested.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || !timeframes.contains(timeframe)) return false
        // Screen y grows downward, so the shape is rejected when even its lowest point is more
        // than the limit above the touch, or its highest point more than the limit below it.
        val startEndYMaxMax = Math.max(startY + middleOffset, stopY + middleOffset)
        val startEndYMaxMin = Math.max(startY, stopY)

        val startEndYMinMin = Math.min(startY, stopY)
        val startEndYMinMax = Math.min(startY + middleOffset, stopY + middleOffset)

        val startEndXMax = Math.max(startX, stopX)
        val startEndXMin = Math.min(startX, stopX)

        if (
            startEndXMax < x - chartSettings.lineTouchLimit ||
            startEndXMin > x + chartSettings.lineTouchLimit ||
            (
                    startEndYMaxMax < y - chartSettings.lineTouchLimit &&
                            startEndYMaxMin < y - chartSettings.lineTouchLimit
                    ) ||
            (
                    startEndYMinMax > y + chartSettings.lineTouchLimit &&
                            startEndYMinMin > y + chartSettings.lineTouchLimit
                    )
        ) {
            dragState = ShapeHandle2.None
            return false
        }

        // The first distance is to the start-stop line, the second to the parallel line through
        // the middle point.
        val firstLineDistance = pointLineDistance(x, y, startX, startY, stopX, stopY)
        val secondLineDistance =
            pointLineDistance(x, y, startX, startY + middleOffset, stopX, stopY + middleOffset)

        return if (firstLineDistance < chartSettings.lineTouchLimit || secondLineDistance < chartSettings.lineTouchLimit) {
            // Handles are offered only when changed is set; otherwise any hit on a line grabs the
            // whole shape. The checks run start, stop, then middle, so when the two ends are
            // within the limit of each other, the start wins. Example with a limit of 20, a start
            // at (100, 300) and a touch at (110, 290): both gaps are 10, so Start is chosen.
            val showHandle = changed

            dragState = if (abs(startX - x) < chartSettings.lineTouchLimit
                && abs(startY - y) < chartSettings.lineTouchLimit
            ) {
                if (showHandle) ShapeHandle2.Start
                else ShapeHandle2.Entire
            } else if (abs(stopX - x) < chartSettings.lineTouchLimit
                && abs(stopY - y) < chartSettings.lineTouchLimit
            ) {
                if (showHandle) ShapeHandle2.Stop
                else ShapeHandle2.Entire
            } else if (abs((stopX - startX) / 2f + startX - x) < chartSettings.lineTouchLimit
                && abs(((stopY - startY) / 2f + startY) + middleOffset - y) < chartSettings.lineTouchLimit
            ) {
                if (showHandle) ShapeHandle2.Middle
                else ShapeHandle2.Entire
            } else {
                ShapeHandle2.Entire
            }
            true
        } else {
            dragState = ShapeHandle2.None
            false
        }
    }

    /**
     * Drops any grab, so the next updateGeometry treats moves as whole-shape moves.
     */
    override fun reset() {
        dragState = ShapeHandle2.None
    }

    /**
     * While an end is dragged, returns the fixed opposite end; otherwise returns nothing.
     */
    override fun getEntries(): Array<ChartPoint> {
        return when (dragState) {
            ShapeHandle2.Start -> stopHandles
            ShapeHandle2.Stop -> startHandles
            else -> emptyArray()
        }
    }

    /**
     * Lists the colors in use: first line, fill when shown, second line, and the title color only
     * when the title is visible and has text.
     */
    override fun getPoints(): List<Color> = buildList {
        add(lineColor)
        if (fillVisible) add(fillColor)
        add(secondLineColor)
        if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            add(shapeData.title.color)
        }
    }

    /**
     * Draws guide lines and axis labels, then the fill, the outer lines, the median line, the
     * selection highlight, the owner cursor or point markers, and finally the title, all inside a
     * clip that is restored before returning.
     */
    override fun draw(
        canvas: Canvas,
        chartState: ChartState
    ) {
        val drawingArea = chartState.drawingAreas.findById(areaId) ?: return
        val rectDimen = drawingArea.rect ?: return
        val minMax = chartState.areaMinMax[areaId] ?: return
        val (min, max) = minMax
        val spacing = chartState.spacing
        val endIndex = chartState.visibleEnd
        val offset = chartState.zoom
        val chartScale = chartState.chartScale
        val maxPrice = chartState.maxPrice
        val chartWidth = rectDimen.right + offset

        startX = interpolate(
            startPoint.index.toFloat(),
            endIndex.toFloat(),
            0.5f,
            spacing,
            chartWidth
        )
        stopX = interpolate(
            stopPoint.index.toFloat(),
            endIndex.toFloat(),
            0.5f,
            spacing,
            chartWidth
        )

        val height: Float
        val top: Float
        if (areaId == AreaIds.MAIN) {
            top = rectDimen.top
            height = rectDimen.height()
        } else {
            top = rectDimen.top + chartSettings.indicatorPaddingVertical
            height = rectDimen.height() - chartSettings.indicatorPaddingVertical * 2
        }

        startY = chartScale.priceToY(
            startPoint.price,
            min,
            max,
            height,
            top,
            maxPrice
        )
        stopY = chartScale.priceToY(
            stopPoint.price,
            min,
            max,
            height,
            top,
            maxPrice
        )
        val middleY = chartScale.priceToY(
            middlePoint.price,
            min,
            max,
            height,
            top,
            maxPrice
        )
        // Example: a start at y 100, a stop at y 200 and a middle at y 250 give a midpoint of 150
        // and an offset of 100. The parallel line then runs from 200 to 300, and the median line
        // from 150 to 250.
        middleOffset = middleY - (startY + (stopY - startY) / 2f)
        handlePoint.time = startPoint.time
        handlePoint.index = startPoint.index
        // Priced from the parallel line's left end, so its guide line and the cursor shown for the
        // middle handle report that price.
        handlePoint.price = chartScale.yToPrice(
            startY + middleOffset,
            min,
            max,
            height,
            top,
            maxPrice
        )

        // The main area clips to its own rect; any other area clips to the bounds of all drawing
        // areas.
        val save = canvas.save()
        if (areaId == AreaIds.MAIN) {
            canvas.clipRect(rectDimen)
        } else {
            canvas.clipRect(chartState.drawingAreas.bounds)
        }

        val secondStartY = startY + middleOffset
        val secondStopY = stopY + middleOffset

        val middleStartY = startY + middleOffset / 2
        val middleStopY = stopY + middleOffset / 2

        // While an end is dragged, guide lines go to the fixed end and to the parallel line on the
        // dragged side, and axis labels go to the dragged end. Otherwise both ends get guides,
        // plus the parallel line's left end.
        if (labelVisible || changed) {
            when (dragState) {
                ShapeHandle2.Start -> {
                    if (rectDimen.containsPoint(stopX, stopY, true)) {
                        drawHorizontalLine(chartState, canvas, stopX, stopY, lineColor, stopPoint)
                    }

                    if (rectDimen.containsPoint(stopX, stopY, false)) {
                        drawVerticalLine(chartState, canvas, stopX, stopY, lineColor, stopPoint)
                    }

                    if (rectDimen.containsPoint(startX, secondStartY, true)) {
                        drawHorizontalLine(
                            chartState,
                            canvas,
                            startX,
                            secondStartY,
                            lineColor,
                            handlePoint
                        )
                    }

                    drawXLabel(chartState, startX, startY, lineColor, startPoint)
                    drawYLabel(chartState, startX, startY, lineColor, startPoint)
                }

                ShapeHandle2.Stop -> {
                    if (rectDimen.containsPoint(startX, startY, true)) {
                        drawHorizontalLine(chartState, canvas, startX, startY, lineColor, startPoint)
                    }

                    if (rectDimen.containsPoint(startX, startY, false)) {
                        drawVerticalLine(chartState, canvas, startX, startY, lineColor, startPoint)
                    }

                    if (rectDimen.containsPoint(stopX, secondStopY, true)) {
                        drawHorizontalLine(
                            chartState,
                            canvas,
                            stopX,
                            secondStopY,
                            lineColor,
                            handlePoint
                        )
                    }

                    drawXLabel(chartState, stopX, stopY, lineColor, stopPoint)
                    drawYLabel(chartState, stopX, stopY, lineColor, stopPoint)
                }

                else -> {
                    if (rectDimen.containsPoint(startX, startY, true)) {
                        drawHorizontalLine(chartState, canvas, startX, startY, lineColor, startPoint)
                    }
                    if (rectDimen.containsPoint(startX, startY, false)) {
                        drawVerticalLine(chartState, canvas, startX, startY, lineColor, startPoint)
                    }

                    if (rectDimen.containsPoint(stopX, stopY, true)) {
                        drawHorizontalLine(chartState, canvas, stopX, stopY, lineColor, stopPoint)
                    }
                    if (rectDimen.containsPoint(stopX, stopY, false)) {
                        drawVerticalLine(chartState, canvas, stopX, stopY, lineColor, stopPoint)
                    }

                    if (rectDimen.containsPoint(startX, secondStartY, true)) {
                        drawHorizontalLine(
                            chartState,
                            canvas,
                            startX,
                            secondStartY,
                            lineColor,
                            handlePoint
                        )
                    }
                }
            }
        }

        // The band is the four-sided shape between the two outer lines, and the median line is
        // drawn over it afterwards.
        if (fillVisible) {
            linePath.reset()
            linePath.moveTo(startX, startY)
            linePath.lineTo(startX, secondStartY)
            linePath.lineTo(stopX, secondStopY)
            linePath.lineTo(stopX, stopY)
            linePath.close()
            canvas.drawPath(linePath, fillPaint)
        }

        // Set again on every frame, since the median line below switches to the second style.
        setStrokeStyle(lineColor, lineWidth, lineType, 100)

        linePath.reset()
        linePath.moveTo(startX, startY)
        linePath.lineTo(stopX, stopY)
        // moveTo starts a separate segment, so both outer lines share one path and one draw call.
        linePath.moveTo(startX, secondStartY)
        linePath.lineTo(stopX, secondStopY)
        canvas.drawPath(linePath, strokePaint)

        setStrokeStyle(secondLineColor, secondLineWidth, secondLineType, 100)

        linePath.reset()
        linePath.moveTo(startX, middleStartY)
        linePath.lineTo(stopX, middleStopY)
        canvas.drawPath(linePath, strokePaint)

        val title = shapeData.title
        val titleText = title.text

        // Top positions follow the median line, middle positions follow the start-stop line, and
        // bottom positions follow the parallel line.
        when (title.position) {
            ShapeTitlePosition.TopLeft,
            ShapeTitlePosition.TopCenter,
            ShapeTitlePosition.TopRight -> {
                titleCoords[0] = startX
                titleCoords[1] = middleStartY
                titleCoords[2] = stopX
                titleCoords[3] = middleStopY
            }

            ShapeTitlePosition.MiddleLeft,
            ShapeTitlePosition.MiddleCenter,
            ShapeTitlePosition.MiddleRight -> {
                titleCoords[0] = startX
                titleCoords[1] = startY
                titleCoords[2] = stopX
                titleCoords[3] = stopY
            }

            ShapeTitlePosition.BottomLeft,
            ShapeTitlePosition.BottomCenter,
            ShapeTitlePosition.BottomRight -> {
                titleCoords[0] = startX
                titleCoords[1] = secondStartY
                titleCoords[2] = stopX
                titleCoords[3] = secondStopY
            }
        }

        val (titleLeft, titleTop, titleRight, titleBottom) = titleCoords
        val anchor = when (title.position) {
            ShapeTitlePosition.TopLeft -> TextAnchor.TopLeft
            ShapeTitlePosition.TopCenter -> TextAnchor.TopCenter
            ShapeTitlePosition.TopRight -> TextAnchor.TopRight

            // Middle positions reuse the top anchors.
            ShapeTitlePosition.MiddleLeft -> TextAnchor.TopLeft
            ShapeTitlePosition.MiddleCenter -> TextAnchor.TopCenter
            ShapeTitlePosition.MiddleRight -> TextAnchor.TopRight

            ShapeTitlePosition.BottomLeft -> TextAnchor.BottomLeft
            ShapeTitlePosition.BottomCenter -> TextAnchor.BottomCenter
            ShapeTitlePosition.BottomRight -> TextAnchor.BottomRight
        }

        val textPaint = titleStyle
        // The highlight covers both outer lines and, for titles not in a middle position, the
        // title's callout outline.
        if (changed) {
            auxPath.reset()
            auxPath.moveTo(startX, startY)
            auxPath.lineTo(stopX, stopY)
            auxPath.moveTo(startX, secondStartY)
            auxPath.lineTo(stopX, secondStopY)

            if (title.visible && !titleText.isNullOrEmpty() && !title.position.isMiddle()) {
                val offset = chartSettings.titlePadding
                val titlePath = textPaint.buildCalloutPath(
                    titleLeft,
                    titleTop,
                    titleRight,
                    titleBottom,
                    anchor,
                    titleText
                )
                auxPath.addPath(titlePath)
            }

            auxPath.close()
            canvas.drawPath(auxPath, highlightPaint)
        }

        // A locked shape shows neither the owner cursor nor the point markers. For end drags, the
        // owner draws its cursor at the dragged point, with the fixed end as lastCoordinate and
        // the delta shown. For the middle handle, the delta is hidden.
        if (changed && !locked) {
            owner?.areaId2 = areaId
            when (dragState) {
                ShapeHandle2.Start -> {
                    owner?.lastCoordinate = stopPoint
                    owner?.showDelta = true
                    owner?.drawAt(
                        canvas,
                        chartState,
                        startPoint
                    )
                }

                ShapeHandle2.Stop -> {
                    owner?.lastCoordinate = startPoint
                    owner?.showDelta = true
                    owner?.drawAt(
                        canvas,
                        chartState,
                        stopPoint
                    )
                }

                ShapeHandle2.Middle -> {
                    owner?.lastCoordinate = startPoint
                    owner?.showDelta = false
                    owner?.drawAt(
                        canvas,
                        chartState,
                        handlePoint
                    )
                }

                ShapeHandle2.Entire -> {
                    // Marker C sits on the parallel line at the horizontal midpoint, the same spot
                    // isVisibleAt tests for the middle handle.
                    val middleX = (stopX - startX) / 2f + startX
                    val middleLineY = (stopY - startY) / 2f + startY
                    val pointCY = middleLineY + middleOffset

                    // When the parallel line is above or level with the start-stop line on screen,
                    // the anchor is TopCenter; otherwise it is BottomCenter. flipAnchor then turns
                    // it into a corner for A and B, depending on which side the other end lies.
                    val anchor = if (middleLineY >= pointCY) {
                        TextAnchor.TopCenter
                    } else {
                        TextAnchor.BottomCenter
                    }

                    val pointDrawable = chartSettings.bigPointDrawable
                    pointDrawable.drawCentered(canvas, startX.toInt(), startY.toInt())
                    pointDrawable.drawCentered(canvas, stopX.toInt(), stopY.toInt())
                    pointDrawable.drawCentered(canvas, middleX.toInt(), pointCY.toInt())

                    val valueText = valueStyle
                    valueText.drawLabel(
                        chartSettings,
                        canvas,
                        startX,
                        startY,
                        rectDimen,
                        flipAnchor(
                            x = startX,
                            otherX = stopX,
                            anchor
                        ),
                        "A",
                        chartSettings.coordinatePaddingVertical,
                        chartSettings.coordinatePaddingHorizontal
                    )
                    valueText.drawLabel(
                        chartSettings,
                        canvas,
                        stopX,
                        stopY,
                        rectDimen,
                        flipAnchor(
                            x = stopX,
                            otherX = startX,
                            anchor
                        ),
                        "B",
                        chartSettings.coordinatePaddingVertical,
                        chartSettings.coordinatePaddingHorizontal
                    )

                    // Label C uses a different border width. It is restored to coordinateMargin
                    // afterwards, because the same valueStyle draws A and B on the next frame.
                    valueText.borderWidth = chartSettings.middleCoordinateMargin
                    valueText.drawLabel(
                        chartSettings,
                        canvas,
                        middleX,
                        pointCY,
                        rectDimen,
                        anchor,
                        "C",
                        chartSettings.coordinatePaddingVertical,
                        chartSettings.coordinatePaddingHorizontal
                    )
                    valueText.borderWidth = chartSettings.coordinateMargin
                }

                else -> {}
            }
        }

        // Without a visible, non-empty title, the canvas is restored here and nothing more is
        // drawn.
        if (!title.visible || titleText.isNullOrEmpty()) {
            canvas.restoreToCount(save)
            return
        }

        // Only String titles are drawn; any other text type throws.
        when (titleText) {
            is String -> {
                textPaint.drawCurvedText(
                    canvas,
                    titleLeft,
                    titleTop,
                    titleRight,
                    titleBottom,
                    anchor,
                    titleText,
                    chartSettings.titlePadding
                )
            }

            else -> throw IllegalArgumentException("Only plain string is supported")
        }

        canvas.restoreToCount(save)
    }

    /**
     * Lock and delete follow the fixed draggable and selectable flags, both true, and copying is
     * never offered.
     */
    override val isLockable: Boolean get() = draggable

    override val isDeletable: Boolean get() = selectable

    override val isCopyable: Boolean get() = false
}
