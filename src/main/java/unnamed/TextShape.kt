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
 * Chart shape for a single vertical line at one time position, with an optional title drawn along
 * the line; the position lives in the shared cursor point.
 */
open class TextShape(
    shapeData: ShapeData,
    r: ChartResources,
    owner: CursorLineShape?,
    private val cursor: ChartPoint
) : ShapeRenderer(AreaIds.MAIN, shapeData, r, owner) {

    private var labelX: Float = 0f
    private var labelTop: Float = 0f
    private var labelBottom: Float = 0f

    /**
     * The first line style drives color, width and type; a missing style falls back to a random
     * color and default width and type.
     */
    private val lineColor: Color =
        shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()

    init {
        val width: Width =
            shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
        val lineType: LineType =
            shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
        setStrokeStyle(
            color = lineColor,
            width = width,
            lineType = lineType,
            opacity = 100
        )
        applyHighlight(color = lineColor)
        applyTitle(shapeData.title)
    }

    /**
     * Hits only when the cursor has a resolved index and its time lies within
     * timeline[left]..timeline[right], both ends included; an empty timeline never hits.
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
     * Only the time and index are taken from the input, and the shape becomes hovered; the price,
     * bounds, scale and other arguments are not used.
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
     * Touch distance is measured to the vertical segment last stored by draw, so a touch tested
     * before the first draw is measured against 0,0 to 0,0.
     */
    final override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || !timeframes.contains(timeframe)) return false
        val distance = pointLineDistance(
            x0 = x,
            y0 = y,
            x1 = labelX,
            y1 = labelTop,
            x2 = labelX,
            y2 = labelBottom
        )
        // Touch state is overwritten on every check, so a miss clears the hover set earlier by
        // recalculate.
        val touched = distance < chartSettings.lineTouchLimit
        hovered = touched
        return touched
    }

    /**
     * The initializer maps the stored time back to an index, so after the timeline changes the
     * time is kept and the index is derived again.
     */
    final override fun onUpdate(initializer: (Long) -> Int) {
        val index = initializer(cursor.time)
        cursor.index = index
    }

    /**
     * Shifts the index by timeframeDuration candles and takes the time from the timeline; an index
     * that leaves the timeline range throws.
     */
    final override fun updateGeometry(s: ChartState, dragStartIndex: Double, chartShift: Float, timeframeDuration: Int) {
        cursor.index = cursor.index + timeframeDuration
        cursor.time = s.timeline[cursor.index]
    }

    final override fun draw(c: Canvas, s: ChartState) {
        val drawingArea = s.drawingAreas[areaId] ?: return
        val rect = drawingArea.rect ?: return
        val spacing = s.spacing
        val visibleEnd = s.visibleEnd
        val zoom = s.zoom
        // Segment ends are stored before the visibility check so that touch testing follows the
        // line even when it is off screen.
        val x = interpolate(cursor.index, visibleEnd, 0.5f, spacing, zoom + rect.right)

        labelX = x
        labelTop = rect.top
        labelBottom = rect.bottom

        // Nothing further is drawn, the axis label included, while the line is outside the area
        // horizontally.
        if (x < rect.left || x > rect.right) return

        // Left and right positions share a Y value and differ only in anchor and text direction.
        val labelY = when (shapeData.title.position) {
            ShapeTitlePosition.TOP_LEFT -> rect.top
            ShapeTitlePosition.MIDDLE_LEFT -> rect.centerY()
            ShapeTitlePosition.BOTTOM_LEFT -> rect.bottom
            ShapeTitlePosition.TOP_RIGHT -> rect.top
            ShapeTitlePosition.MIDDLE_RIGHT -> rect.centerY()
            ShapeTitlePosition.BOTTOM_RIGHT -> rect.bottom
            else -> rect.top
        }

        val anchor = when (shapeData.title.position) {
            ShapeTitlePosition.TOP_LEFT -> TextAnchor.BottomLeft
            ShapeTitlePosition.MIDDLE_LEFT -> TextAnchor.CenterLeft
            ShapeTitlePosition.BOTTOM_LEFT -> TextAnchor.TopLeft
            ShapeTitlePosition.TOP_RIGHT -> TextAnchor.BottomRight
            ShapeTitlePosition.MIDDLE_RIGHT -> TextAnchor.CenterRight
            ShapeTitlePosition.BOTTOM_RIGHT -> TextAnchor.TopRight
            else -> TextAnchor.BottomLeft
        }

        val direction = when (shapeData.title.position) {
            ShapeTitlePosition.TOP_LEFT -> ArcDirection.CW
            ShapeTitlePosition.MIDDLE_LEFT -> ArcDirection.CW
            ShapeTitlePosition.BOTTOM_LEFT -> ArcDirection.CW
            ShapeTitlePosition.TOP_RIGHT -> ArcDirection.CCW
            ShapeTitlePosition.MIDDLE_RIGHT -> ArcDirection.CCW
            ShapeTitlePosition.BOTTOM_RIGHT -> ArcDirection.CCW
            else -> ArcDirection.CW
        }

        val tempPath = highlightPath
        val curStroke = highlightPaint
        // BUTT cap keeps the highlight from sticking out past the line ends; ROUND is restored
        // after drawing because the paint is shared.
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
        // The highlight area is built only while the shape is selected or being edited, so it also
        // covers the title box.
        if (changed) {
            highlightAreaPath.reset()
            highlightAreaPath.addPath(tempPath)
            if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
                // Title text is typed more loosely than String, and only plain strings are drawn;
                // anything else throws.
                require(shapeData.title.text is String) { "Only plain string is supported" }
                val text = shapeData.title.text as String
                val offset = chartSettings.titlePadding
                val labelBounds = labelDrawer.labelRect
                val bounds = labelDrawer.availableArea
                bounds.set(rect)
                // The right half of the y-axis width is excluded, so a title whose anchor falls
                // there is not placed.
                bounds.right -= chartSettings.yAxisWidth / 2
                val titleRect = if (!bounds.containsInclusive(labelX, labelY)) {
                    null
                } else {
                    labelDrawer.placeLabel(
                        labelBounds,
                        chartSettings,
                        anchor,
                        labelDrawer.lineHeight(),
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
                    highlightAreaPath.addRect(titleRect, Path.Direction.CW)
                }
            }
            highlightAreaPath.close()
            c.drawPath(highlightAreaPath, curStroke)
        }
        c.drawPath(tempPath, strokePaint)
        curStroke.strokeCap = Paint.Cap.ROUND

        if (changed && !hovered && !locked) {
            val centerY = rect.top + (rect.bottom - rect.top) / 2
            chartSettings.bigPointDrawable.drawCentered(c, labelX.toInt(), centerY.toInt())
        }

        if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            require(shapeData.title.text is String) { "Only plain string is supported" }
            val text = shapeData.title.text as String
            val offset = chartSettings.titlePadding
            val textPaint = labelDrawer.textPaint
            val labelBounds = labelDrawer.labelRect
            val textPath = labelDrawer.textPath
            val bounds = labelDrawer.availableArea
            bounds.set(rect)
            bounds.right -= chartSettings.yAxisWidth / 2
            if (bounds.containsInclusive(labelX, labelY)) {
                labelDrawer.placeLabel(
                    labelBounds,
                    chartSettings,
                    anchor,
                    labelDrawer.lineHeight() * text.length,
                    textPaint.measureText(text),
                    null,
                    labelX,
                    labelY,
                    offset,
                    offset
                )
                if (labelDrawer.drawBackground) {
                    textPath.reset()
                    textPath.addRoundRect(labelBounds, labelDrawer.cornerRadii, Path.Direction.CW)
                    c.drawPath(textPath, labelDrawer.backgroundPaint)
                }
                // The title runs along the line, upwards or downwards
                textPath.reset()
                when (direction) {
                    ArcDirection.CW -> {
                        // CW writes bottom to top on the right edge, CCW writes top to bottom on
                        // the left edge, so the text stays beside the line on the chosen side.
                        textPath.moveTo(labelBounds.right, labelBounds.bottom)
                        textPath.lineTo(labelBounds.right, labelBounds.top)
                    }
                    ArcDirection.CCW -> {
                        textPath.moveTo(labelBounds.left, labelBounds.top)
                        textPath.lineTo(labelBounds.left, labelBounds.bottom)
                    }
                }
                // A negative vertical offset moves the glyphs off the path by the title padding.
                c.drawTextOnPath(text, textPath, 0f, -offset, textPaint)
            }
        }

        drawLabel(s)
    }

    override fun toShapeData(): ShapeData {
        // Only the time is saved; the price is fixed at 0 because the line is vertical.
        val coordinates = listOf(ShapeCoordinate(cursor.time, 0.0))
        return shapeData.copy(coordinates = coordinates)
    }

    final override fun getPoints(): List<Color> {
        return if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            listOf(lineColor, shapeData.title.color)
        } else {
            listOf(lineColor)
        }
    }

    final override fun isDeletable(): Boolean = false

    final override fun isLockable(): Boolean = false

    final override fun isCopyable(): Boolean = false

    open fun drawLabel(s: ChartState) {
        // The axis label appears when the label is enabled or the shape is being edited.
        if (!labelVisible && !changed) return
        s.labels.addLabel(areaId, labelX, 0f, LabelAxis.XAxis, lineColor, cursor, null)
    }

    final override fun createCoordinateMapper(): ChartPoint? {
        return if (hovered) cursor else null
    }

    final override fun isComplete(): Boolean = false

    final override fun reset() {
        hovered = false
    }

    private var hovered = false

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
