/*
 * Draws a title box anchored at one chart point and keeps that point in step with chart input. The
 * constructor reads the first line and fill styles, with defaults, and sets up the stroke, fill,
 * highlight and title paints. recalculate places the start point and marks it on screen.
 * updateGeometry drags it by time-index and price deltas. draw maps it to pixels, paints the box
 * and text, and derives endPoint from the text width. hitTest and isVisibleAt rely on values that
 * draw leaves behind.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zalveria.android.R
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.adjustAlpha
import com.zalveria.android.util.alphaPercentToAlpha
import com.zalveria.android.util.MinMax
import com.zalveria.android.util.extensions.containsY
import java.util.UUID

class RangeShape(
    areaId: UUID,
    shapeData: ShapeData,
    chartResources: ChartResources,
    cursorLine: CursorLineShape,
    private val startPoint: ChartPoint
) : ShapeRenderer(
    areaId = areaId,
    shapeData = shapeData,
    chartResources = chartResources,
    cursorLine = cursorLine
) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built here rather than passed in; draw moves it to the index and time where the text box
     * ends.
     */
    private val endPoint = ChartPoint()
    private var textX = 0f
    private var textY = 0f

    /**
     * Set by recalculate and by a hit in isVisibleAt, and cleared by a miss there and by reset.
     * While false, createCoordinateMapper returns null and updateGeometry changes nothing.
     */
    private var onScreen = false
    /**
     * Right and bottom edges of the last non-empty text rect drawn. Until then they are -1, so
     * isVisibleAt takes the min and max of each pair.
     */
    private var textRight = -1f
    private var textBottom = -1f

    /**
     * Each value is looked up separately in the first style entry. With no entry, the line is
     * hidden, the fill is shown at 30 percent, and lineColor and fillColor come from separate
     * randomColor calls.
     */
    private val lineVisible = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.visible ?: false
    private val lineColor = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    private val lineWidth = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
    private val lineType = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
    private val fillVisible = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.visible ?: true
    private val fillColor = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    private val alphaPercent = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.alphaPercent ?: 30

    init {
        val textColor = shapeData.title.color
        setStrokeStyle(lineColor, lineWidth, lineType, 100)
        setFillColor(fillColor, alphaPercent)

        // With the fill shown, the highlight uses the fill color at the fill's alpha; otherwise
        // applyHighlight gives it the title color.
        if (fillVisible) {
            highlightPaint.color = adjustAlpha(fillColor.value, alphaPercentToAlpha(alphaPercent))
            highlightPaint.style = Paint.Style.FILL_AND_STROKE
        } else {
            applyHighlight(textColor, Paint.Style.FILL_AND_STROKE)
        }

        // Only the three middle positions get their own alignment; every other position falls back
        // to left.
        val alignment = when (shapeData.title.position) {
            ShapeTitlePosition.MiddleLeft -> Paint.Align.LEFT
            ShapeTitlePosition.MiddleCenter -> Paint.Align.CENTER
            ShapeTitlePosition.MiddleRight -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
        applyTitle(shapeData.title, alignment = alignment)

        endPoint.timestamp = startPoint.timestamp
        endPoint.timeIndex = startPoint.timeIndex
    }

    override fun createCoordinateMapper(): ChartPoint? {
        if (!onScreen) return null

        return startPoint
    }

    /**
     * Checks whether the span between the two points overlaps the visible timeline slice. The
     * visible positions are used directly as timeline indexes.
     */
    override fun hitTest(firstVisiblePosition: Int, lastVisiblePosition: Int, timeline: List<Long>): Boolean {
        if (timeline.isEmpty()) return false
        if (endPoint.timeIndex == -1) return false
        if (startPoint.timeIndex == -1) return false

        val visibleRange = LongTimeRange(
            start = timeline[firstVisiblePosition].toLong(),
            end = timeline[lastVisiblePosition].toLong()
        )
        val unionRange = LongTimeRange(
            start = minOf(startPoint.timestamp, endPoint.timestamp),
            end = maxOf(startPoint.timestamp, endPoint.timestamp)
        )

        // The two ranges overlap when an end of either one lies inside the other
        val startInside = visibleRange.end >= unionRange.start && visibleRange.start <= unionRange.start
        val endInside = visibleRange.end >= unionRange.end && visibleRange.start <= unionRange.end
        // Catches a shape that spans the whole view. For visible 100..200 and shape 50..300, no
        // shape end lies inside, but 50 <= 100 <= 300 holds.
        val visibleEdgeInside =
            (unionRange.end >= visibleRange.start && unionRange.start <= visibleRange.start) ||
                (unionRange.end >= visibleRange.end && unionRange.start <= visibleRange.end)

        return startInside || endInside || visibleEdgeInside
    }

    /**
     * Only xStart, xStartIndex and yStart are used; the other arguments are ignored.
     */
    override fun recalculate(
        xStart: Long,
        xStartIndex: Int,
        yStart: Double,
        yEnd: Double,
        canvasHeight: Double,
        canvasRect: RectF,
        chartScale: ChartScale,
        minPrice: Double,
        pixelStepSize: Float,
        timeframe: Timeframe
    ) {
        startPoint.timestamp = xStart
        startPoint.timeIndex = xStartIndex
        startPoint.value = yStart
        onScreen = true
    }

    /**
     * Both points take the index of the start timestamp; endPoint's timestamp waits for the next
     * draw.
     */
    override fun onUpdate(mapToIndex: (Long) -> Number) {
        val index = mapToIndex(startPoint.timestamp).toInt()
        startPoint.timeIndex = index
        endPoint.timeIndex = index
    }

    override fun updateGeometry(
        state: ChartState,
        minPrice: Double,
        deltaPrice: Float,
        deltaTimeIndex: Int
    ) {
        val drawingArea = state.drawingAreas.findById(areaId) ?: return
        val canvasRect = drawingArea.rect ?: return
        if (!onScreen) return

        // A shift that would leave the timeline is dropped whole: from index 10, a delta of -12
        // gives -2, so the point stays at 10.
        if (deltaTimeIndex != 0) {
            val newSetIndex = startPoint.timeIndex + deltaTimeIndex
            if (newSetIndex < state.timeline.size && newSetIndex >= 0) {
                startPoint.timeIndex = newSetIndex
                startPoint.timestamp = state.timeline[newSetIndex].toLong()
            }
        }

        state.areaMinMax[areaId]?.let { (min, max) ->
            val minY: Float
            val maxY: Float
            // The main area maps prices over its whole rect. Other areas lose
            // indicatorPaddingVertical at the top and twice that from the height, the same as in
            // draw.
            if (areaId == AreaIds.MAIN) {
                minY = canvasRect.top
                maxY = canvasRect.height()
            } else {
                minY = canvasRect.top + chartSettings.indicatorPaddingVertical
                maxY = canvasRect.height() - chartSettings.indicatorPaddingVertical * 2
            }

            val y = state.chartScale.valueToY(startPoint.value, min, max, maxY, minY, state.maxPrice)

            // The price moves if the point is already off the canvas or if the shifted y stays on
            // it, so a drag can't push a visible point past the edge.
            if (!canvasRect.containsY(y) || canvasRect.containsY(y - deltaPrice)) {
                startPoint.value = state.chartScale.yToValue(y - deltaPrice, min, max, maxY, minY, state.maxPrice)
            }
        }
    }

    override fun isComplete() = false

    /**
     * Only startPoint is saved; endPoint is rebuilt from the text width on each draw.
     */
    override fun toShapeData(): ShapeData {
        return shapeData.copy(
            coordinates = listOf(
                ShapeCoordinate(startPoint.timestamp, startPoint.value)
            )
        )
    }

    /**
     * The hit box is the last drawn text rect grown by lineTouchLimit on each side: with tolerance
     * 10 and rect 100..180 by 50..90, a touch at (185, 95) hits. The result also sets onScreen, so
     * a miss stops later drags.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || !timeframes.contains(timeframe)) {
            return false
        }
        val tolerance = chartSettings.lineTouchLimit

        val xMax = maxOf(textX, textRight)
        val xMin = minOf(textX, textRight)
        val yMax = maxOf(textY, textBottom)
        val yMin = minOf(textY, textBottom)

        val isWithinRange =
            xMax >= x - tolerance &&
            xMin <= x + tolerance &&
            yMax >= y - tolerance &&
            yMin <= y + tolerance

        onScreen = isWithinRange
        return isWithinRange
    }

    override fun reset() {
        onScreen = false
    }

    /**
     * Colors come in the order line, fill, title, each only when shown, so the title color is
     * always last.
     */
    override fun getPoints(): List<Color> {
        return when {
            lineVisible && fillVisible -> listOf(lineColor, fillColor, shapeData.title.color)
            lineVisible -> listOf(lineColor, shapeData.title.color)
            fillVisible -> listOf(fillColor, shapeData.title.color)
            else -> listOf(shapeData.title.color)
        }
    }


    override fun draw(canvas: Canvas, state: ChartState) {
        val drawingArea = state.drawingAreas.findById(areaId) ?: return
        val canvasRect = drawingArea.rect ?: return
        val (yMin, yMax) = state.areaMinMax[areaId] ?: return

        // Spacing is indexToX's left offset and also the pixels-per-index step used for endPoint
        // below.
        val leftStart = state.spacing
        val timeframe = state.timeframe
        val rightStart = canvasRect.right + state.zoom
        textX = indexToX(
            startPoint.timeIndex,
            state.visibleEnd,
            0.5f,
            leftStart,
            rightStart
        )

        val isBaseArea = areaId == AreaIds.MAIN
        val pricePlotTop: Float
        val pricePlotHeight: Float

        if (isBaseArea) {
            pricePlotTop = canvasRect.top
            pricePlotHeight = canvasRect.height()
        } else {
            pricePlotTop = canvasRect.top + chartSettings.indicatorPaddingVertical
            pricePlotHeight = canvasRect.height() - chartSettings.indicatorPaddingVertical * 2
        }
        textY = state.chartScale.valueToY(
            startPoint.value,
            yMin,
            yMax,
            pricePlotHeight,
            pricePlotTop,
            state.maxPrice
        )
        // A null or empty title is replaced by the shape_text_empty string resource.
        val text = shapeData.title.text.takeUnless { it.isNullOrEmpty() }
            ?: state.context.getString(R.string.shape_text_empty)
        // The main area clips to its own rect, other areas to the bounds of all drawing areas.
        // Both branches below restore the saved count.
        val clipRestore = canvas.save()
        if (isBaseArea) {
            canvas.clipRect(canvasRect)
        } else {
            canvas.clipRect(state.drawingAreas.bounds)
        }
        val textRect = titleStyle.measureMultiLine(
            chartSettings, canvas, textX, textY, text,
            chartSettings.titlePadding, chartSettings.titlePadding
        )
        // An empty rect draws nothing and keeps textRight, textBottom and endPoint from the last
        // draw.
        if (!textRect.isEmpty) {

            val offset = chartSettings.titlePadding
            // While changed is set, the rounded fill is skipped and the highlight rect is painted
            // instead.
            if (fillVisible && !changed) {
                canvas.drawRoundRect(
                    textRect.left - offset,
                    textRect.top - offset,
                    textRect.right + offset,
                    textRect.bottom + offset,
                    chartSettings.measureLabelCornerRadius,
                    chartSettings.measureLabelCornerRadius,
                    fillPaint
                )
            }

            if (changed) {
                val paint = highlightPaint
                // With a fill or line shown, the highlight covers the padded box; with neither, it
                // covers only the text rect.
                if (fillVisible || lineVisible) {
                    canvas.drawRect(
                        textRect.left - offset,
                        textRect.top - offset,
                        textRect.right + offset,
                        textRect.bottom + offset,
                        paint
                    )
                } else {
                    canvas.drawRect(textRect, paint)
                }
            }

            if (lineVisible) {
                canvas.drawRoundRect(
                    textRect.left - offset,
                    textRect.top - offset,
                    textRect.right + offset,
                    textRect.bottom + offset,
                    chartSettings.measureLabelCornerRadius,
                    chartSettings.measureLabelCornerRadius,
                    strokePaint
                )
            }
            titleStyle.drawMultiLine(
                chartSettings, canvas, textX, textY, text,
                chartSettings.titlePadding, chartSettings.titlePadding
            )

            canvas.restoreToCount(clipRestore)
            textRight = textRect.right
            textBottom = textRect.bottom
            // endPoint sits as many whole index steps right of startPoint as the text spans. For
            // example, textX 100, textRight 250 and spacing 20 give 7.5, truncated to 7.
            endPoint.timeIndex = startPoint.timeIndex + ((textRight - textX) / leftStart).toInt()
            // The timestamp advances one timeframe per step, with D4 used when the state has no
            // timeframe.
            endPoint.timestamp =
                startPoint.timestamp + (endPoint.timeIndex - startPoint.timeIndex) * (timeframe ?: Timeframe.D4).millisecond
        } else {
            canvas.restoreToCount(clipRestore)
        }
    }

    override val isLockable: Boolean
        get() = false

    override val isDeletable: Boolean
        get() = false

    override val isCopyable: Boolean
        get() = false
}
