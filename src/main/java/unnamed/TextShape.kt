/*
 * Renders a vertical line on the main chart area at the cursor's time, with an optional title
 * written along the line and an x-axis label. The cursor point is the shared state: recalculate
 * and updateGeometry set its time and index, onUpdate re-derives the index from the time, draw
 * turns the index into an x position, and toShapeData saves only the time. draw caches the line's
 * x and the area's top and bottom, and isVisibleAt uses those cached values for touch distance, so
 * hit checks reflect the last drawn frame. The hovered flag decides whether the cursor is exposed
 * as the coordinate mapper and whether the big point is drawn.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.containsInclusive
import com.zalveria.android.util.extensions.drawCentered

/**
 * The given cursor is written to in place by recalculate, onUpdate and updateGeometry.
 */
open class TextShape(
    shapeData: ShapeData,
    r: ChartResources,
    owner: CursorLineShape?,
    private val cursor: ChartPoint
) : ShapeRenderer(AreaIds.MAIN, shapeData, r, owner) {

    /**
     * Cached by draw for the touch check and the axis label, and zero until the first draw.
     */
    private var labelX: Float = 0f
    private var labelTop: Float = 0f
    private var labelBottom: Float = 0f

    /**
     * With no style at DEFAULT_INDEX, a random color is picked once here and then reused for the
     * stroke, highlight, label and getPoints.
     */
    private val lineColor: Color =
        shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()

    /**
     * Width and line type fall back to defaults independently, and the stroke alpha is fixed at
     * 100.
     */
    init {
        val width: Width =
            shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
        val lineType: LineType =
            shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
        setStrokeStyle(
            color = lineColor,
            width = width,
            lineType = lineType,
            alpha = 100
        )
        applyHighlight(color = lineColor)
        applyTitle(shapeData.title)
    }

    /**
     * Returns true when the cursor time lies within timeline[left]..timeline[right] inclusive, and
     * false when the index is -1 or the timeline is empty. For example, times 100 to 400 with a
     * cursor at 250 give true. left and right must be valid indices.
     */
    final override fun hitTest(left: Int, right: Int, timeline: List<Long>): Boolean {
        if (timeline.isEmpty()) return false
        return if (cursor.index != -1) {
            cursor.time >= timeline[left] && cursor.time <= timeline[right]
        } else {
            false
        }
    }

    /**
     * Only time and index are kept; price, bounds, scale and the other arguments are ignored. It
     * also marks the shape as hovered.
     */
    final override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        low: Double,
        high: Double,
        area: RectF,
        chartScale: ChartScale,
        timeframeDuration: Double,
        labelWidth: Float,
        timeframe: Timeframe,
    ) {
        cursor.time = time
        cursor.index = index
        hovered = true
    }

    /**
     * A touch counts only when pointLineDistance is strictly below lineTouchLimit. A miss clears
     * hovered, but the early return for a hidden shape or a foreign timeframe leaves hovered
     * unchanged.
     */
    final override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || !timeframes.contains(timeframe)) return false
        val distance = pointLineDistance(
            px = x,
            py = y,
            x1 = labelX,
            y1 = labelTop,
            x2 = labelX,
            y2 = labelBottom
        )
        val touched = distance < chartSettings.lineTouchLimit
        hovered = touched
        return touched
    }

    /**
     * The initializer's result is truncated by toInt, so 12.7 becomes index 12.
     */
    final override fun onUpdate(initializer: (Long) -> Number) {
        val index = initializer(cursor.time).toInt()
        cursor.index = index
    }

    /**
     * The index moves by timeframeDuration steps, and the time is then re-read from the timeline.
     * The new index must lie within s.timeline, or the lookup throws.
     */
    final override fun updateGeometry(s: ChartState, dragStartIndex: Double, chartShift: Float, timeframeDuration: Int) {
        cursor.index = cursor.index + timeframeDuration
        cursor.time = s.timeline[cursor.index]
    }

    final override fun draw(c: Canvas, s: ChartState) {
        // With no matching area or rect, nothing is drawn and the cached positions keep their
        // previous values.
        val drawingArea = s.drawingAreas.findById(areaId) ?: return
        val rect = drawingArea.rect ?: return
        val spacing = s.spacing
        val visibleEnd = s.visibleEnd
        val zoom = s.zoom
        val x = interpolate(cursor.index, visibleEnd, 0.5f, spacing, zoom + rect.right)

        // Cached before the range check, so touch checks use this frame's position even when the
        // line is off screen.
        labelX = x
        labelTop = rect.top
        labelBottom = rect.bottom

        // An off-area line returns here, so no path, title or axis label is drawn.
        if (x < rect.left || x > rect.right) return

        // Left and right positions share a vertical spot and differ only in anchor and text
        // direction. Any other position acts like TopLeft.
        val labelY = when (shapeData.title.position) {
            ShapeTitlePosition.TopLeft -> rect.top
            ShapeTitlePosition.MiddleLeft -> rect.centerY()
            ShapeTitlePosition.BottomLeft -> rect.bottom
            ShapeTitlePosition.TopRight -> rect.top
            ShapeTitlePosition.MiddleRight -> rect.centerY()
            ShapeTitlePosition.BottomRight -> rect.bottom
            else -> rect.top
        }

        // The vertical side is flipped (Top to Bottom, Bottom to Top, Middle to Center) while the
        // horizontal side is kept.
        val anchor = when (shapeData.title.position) {
            ShapeTitlePosition.TopLeft -> TextAnchor.BottomLeft
            ShapeTitlePosition.MiddleLeft -> TextAnchor.CenterLeft
            ShapeTitlePosition.BottomLeft -> TextAnchor.TopLeft
            ShapeTitlePosition.TopRight -> TextAnchor.BottomRight
            ShapeTitlePosition.MiddleRight -> TextAnchor.CenterRight
            ShapeTitlePosition.BottomRight -> TextAnchor.TopRight
            else -> TextAnchor.BottomLeft
        }

        // Left positions use CW and right positions use CCW, which picks the text path's direction
        // below.
        val direction = when (shapeData.title.position) {
            ShapeTitlePosition.TopLeft -> ArcDirection.CW
            ShapeTitlePosition.MiddleLeft -> ArcDirection.CW
            ShapeTitlePosition.BottomLeft -> ArcDirection.CW
            ShapeTitlePosition.TopRight -> ArcDirection.CCW
            ShapeTitlePosition.MiddleRight -> ArcDirection.CCW
            ShapeTitlePosition.BottomRight -> ArcDirection.CCW
            else -> ArcDirection.CW
        }

        val tempPath = linePath
        val curStroke = highlightPaint
        // The cap is set back to ROUND at the end of draw, so the paint always leaves draw with a
        // ROUND cap.
        curStroke.strokeCap = Paint.Cap.BUTT
        tempPath.reset()
        tempPath.moveTo(labelX, 0f)
        // With a single area the line stops above the axis labels
        if (s.drawingAreas.areas.size > 1) {
            tempPath.lineTo(labelX, c.height.toFloat())
        } else {
            tempPath.lineTo(labelX, c.height - chartSettings.yAxisLabelHeight)
        }
        val labelDrawer = titleStyle
        // The highlight is rebuilt and drawn only when changed. It combines the line and, if the
        // title point is inside the bounds, the title box.
        if (changed) {
            auxPath.reset()
            auxPath.addPath(tempPath)
            if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
                // This throws IllegalArgumentException for a non-String title; the same check
                // repeats in the title block below.
                require(shapeData.title.text is String) { "Only plain string is supported" }
                val text = shapeData.title.text as String
                val offset = chartSettings.titlePadding
                val labelBounds = labelDrawer.labelRect
                val bounds = availableArea
                bounds.set(rect)
                // Half the price-axis width is removed from the right, so a title point in that
                // strip counts as outside.
                bounds.right -= chartSettings.priceAxisWidth / 2
                // The last argument is 0 here but offset in the drawing block, so the highlight
                // box is computed with a different final padding than the drawn title box.
                val titleRect = if (!bounds.containsInclusive(labelX, labelY)) {
                    null
                } else {
                    labelDrawer.computeRect(
                        labelBounds,
                        chartSettings,
                        anchor,
                        labelDrawer.lineHeight,
                        labelDrawer.textPaint.measureText(text),
                        null,
                        labelX,
                        labelY,
                        offset,
                        0f
                    )
                    labelBounds
                }
                // The title box is part of the touch highlight
                if (titleRect != null) {
                    auxPath.addRect(titleRect, Path.Direction.CW)
                }
            }
            auxPath.close()
            c.drawPath(auxPath, curStroke)
        }
        // The main stroke is drawn after the highlight, so it sits on top.
        c.drawPath(tempPath, strokePaint)
        curStroke.strokeCap = Paint.Cap.ROUND

        // The big point sits at the vertical middle of the area; for example, top 100 and bottom
        // 500 give centerY 300.
        if (changed && !hovered && !locked) {
            val centerY = rect.top + (rect.bottom - rect.top) / 2
            chartSettings.bigPointDrawable.drawCentered(c, labelX.toInt(), centerY.toInt())
        }

        // The title is drawn whether or not the shape is changed, but only when its anchor point
        // lies inside the reduced bounds.
        if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            require(shapeData.title.text is String) { "Only plain string is supported" }
            val text = shapeData.title.text as String
            val offset = chartSettings.titlePadding
            val textPaint = labelDrawer.textPaint
            val labelBounds = labelDrawer.labelRect
            val textPath = this.textPath
            val bounds = availableArea
            bounds.set(rect)
            bounds.right -= chartSettings.priceAxisWidth / 2
            if (bounds.containsInclusive(labelX, labelY)) {
                labelDrawer.computeRect(
                    labelBounds,
                    chartSettings,
                    anchor,
                    labelDrawer.lineHeight,
                    textPaint.measureText(text),
                    null,
                    labelX,
                    labelY,
                    offset,
                    offset
                )
                // The optional rounded background fills the same box the text is placed in.
                if (labelDrawer.hasBackground) {
                    textPath.reset()
                    textPath.addRoundRect(labelBounds, labelDrawer.cornerRadii, Path.Direction.CW)
                    c.drawPath(textPath, labelDrawer.backgroundPaint)
                }
                // The title runs along the line, upwards or downwards
                textPath.reset()
                when (direction) {
                    ArcDirection.CW -> {
                        // The path runs up the right edge of the box, so the text reads bottom to
                        // top.
                        textPath.moveTo(labelBounds.right, labelBounds.bottom)
                        textPath.lineTo(labelBounds.right, labelBounds.top)
                    }
                    ArcDirection.CCW -> {
                        // The path runs down the left edge, so the text reads top to bottom.
                        textPath.moveTo(labelBounds.left, labelBounds.top)
                        textPath.lineTo(labelBounds.left, labelBounds.bottom)
                    }
                }
                // A vertical offset of -offset lifts the text off the path by the title padding.
                c.drawTextOnPath(text, textPath, 0f, -offset, textPaint)
            }
        }

        // This is reached only when the line lies within the area horizontally.
        drawLabel(s)
    }

    /**
     * Only the cursor time is stored, with the price fixed at 0.0; the index is not saved.
     */
    override fun toShapeData(): ShapeData {
        val coordinates = listOf(ShapeCoordinate(cursor.time, 0.0))
        return shapeData.copy(coordinates = coordinates)
    }

    /**
     * Returns the line color, plus the title color when a non-empty title is visible.
     */
    final override fun getPoints(): List<Color> {
        return if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            listOf(lineColor, shapeData.title.color)
        } else {
            listOf(lineColor)
        }
    }

    final override val isDeletable: Boolean get() = false

    final override val isLockable: Boolean get() = false

    final override val isCopyable: Boolean get() = false

    /**
     * Skipped only when labelVisible and changed are both false. The label uses the cached x and
     * carries the cursor.
     */
    open fun drawLabel(s: ChartState) {
        if (!labelVisible && !changed) return
        s.labels.addLabel(areaId, labelX, 0f, LabelAxis.XAxis, lineColor, cursor, null)
    }

    /**
     * A mapper exists only from a recalculate or touch hit until the next reset or missed touch.
     */
    final override fun createCoordinateMapper(): ChartPoint? {
        return if (hovered) cursor else null
    }

    /**
     * The shape never reports itself as complete.
     */
    final override fun isComplete(): Boolean = false

    /**
     * Only the hover flag is cleared; the cursor and cached positions stay as they are.
     */
    final override fun reset() {
        hovered = false
    }

    /**
     * Set by recalculate and isVisibleAt, cleared by reset, and read by draw and
     * createCoordinateMapper.
     */
    private var hovered = false
    /**
     * Scratch rect reused on each draw for the title bounds test.
     */
    private val availableArea = RectF()
    private val textPath = Path()

    companion object {

        // Index into lineStyles for color, width and line type.
        const val DEFAULT_INDEX = 0
    }
}
