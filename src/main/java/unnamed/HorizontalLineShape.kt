/*
 * Draws and edits a one-point horizontal price line that runs from its anchor candle to the right
 * edge of a chart area. The anchor start is set by recalculate, shifted by updateGeometry and
 * onUpdate, and written out by toShapeData. draw turns it into screen coordinates and caches
 * lineY, lineStartX and lineEndX, and isVisibleAt tests touches against that cache, so hit tests
 * reflect the last draw. dragState links these methods: isVisibleAt sets it from a touch, and it
 * decides what updateGeometry moves, what isComplete reports and whether createCoordinateMapper
 * exposes the anchor.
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
import com.zalveria.android.util.extensions.drawCentered
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max

class HorizontalLineShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    y: CursorLineShape,
    private val start: ChartPoint
) : ShapeRenderer(areaId, shapeData, r, y) {
    
    /**
     * Screen geometry cached by draw. It stays 0 until a draw runs with known min/max for the
     * area, and equal start and end x make isVisibleAt report no hit.
     */
    private var lineY: Float = 0f
    private var lineStartX: Float = 0f
    private var lineEndX: Float = 0f
    /**
     * Taken from the first line style if there is one; otherwise a random color is picked once, at
     * construction, and reused for stroke, highlight and the axis label.
     */
    private val lineColor: Color = shapeData.lineStyles.getOrNull(ZERO_INDEX)?.color ?: randomColor()
    private var dragState: DragState = DragState.None
    private val allowsEditing = true
    
    override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        priceLow: Double,
        priceHigh: Double,
        area: RectF,
        chartScale: ChartScale,
        zoom: Double,
        spacing: Float,
        timeframe: Timeframe
    ) {
        // Only time, index and price are stored; the other arguments are not used. Start makes the
        // next updateGeometry move the anchor itself.
        start.time = time
        start.index = index
        start.price = price
        dragState = DragState.Start
    }
    
    override fun onUpdate(initializer: (time: Long) -> Number) {
        // Rebuilds the index from the stored time, so the point keeps its time when the timeline
        // changes.
        start.index = initializer(start.time).toInt()
    }
    
    override fun updateGeometry(chartState: ChartState, price: Double, candleWidth: Float, maxIndex: Int) {
        when (dragState) {
            DragState.Start -> {
                // The index is offset by maxIndex and then looked up, so the shifted index must
                // lie inside chartState.timeline.
                start.index += maxIndex
                start.time = chartState.timeline[start.index]
                start.price = price
            }
            
            // Outside Start only the price changes, so the line moves up or down and keeps its
            // time.
            DragState.None,
            DragState.Entire -> start.price = price
        }
    }
    
    override fun isComplete(): Boolean {
        return dragState == DragState.Start
    }
    
    override fun toShapeData(): ShapeData {
        val shapeCoordinate = ShapeCoordinate(start.time, start.price)
        return shapeData.copy(coordinates = listOf(shapeCoordinate))
    }
    
    override fun createCoordinateMapper(): ChartPoint? {
        return if (dragState == DragState.Start) {
            start
        } else {
            null
        }
    }
    
    // The line counts once its point has an index and it starts no later than the end of the range
    override fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean {
        // An empty timeline is rejected before indexing; otherwise endIndex must be a valid
        // timeline index, and a start index of -1 never counts.
        if (timeline.isEmpty()) return false
        return start.index != -1 && start.time <= timeline[endIndex]
    }
    
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        // Each branch rewrites dragState, so a miss also clears any drag.
        if (!visible || lineStartX == lineEndX || timeframe !in timeframes) return false
        val distance = pointLineDistance(x, y, lineStartX, lineY, lineEndX, lineY)
        val touchXSensitivity = chartSettings.lineTouchLimit
        val touchYSensitivity = chartSettings.lineTouchLimit
        // A touch within lineTouchLimit of the start point on both axes grabs the anchor. For
        // example, with limit 20 and start (100, 300), a touch at (110, 305) gives Start when
        // changed is set, and Entire otherwise.
        return if (abs(lineStartX - x) < touchXSensitivity && abs(lineY - y) < touchYSensitivity) {
            dragState = if (changed) DragState.Start else DragState.Entire
            true
        } else if (distance < touchYSensitivity && x > lineStartX - touchXSensitivity) {
            dragState = DragState.Entire
            true
        } else {
            dragState = DragState.None
            false
        }
    }
    
    override fun reset() {
        dragState = DragState.None
    }
    
    override fun getPoints(): List<Color?> {
        return if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty()) {
            listOf(lineColor, shapeData.title.color)
        } else {
            listOf(lineColor)
        }
    }
    
    override fun draw(canvas: Canvas, chartState: ChartState) {
        val area = chartState.drawingAreas.findById(areaId) ?: return
        val drawingArea = area.rect ?: return
        val minMax = chartState.areaMinMax[areaId]
        val startCoordinate = start
        
        if (minMax != null) {
            val (areaMin, areaMax) = minMax
            
            val top: Float
            val availableHeight: Float
            
            // Non-main areas are inset by indicatorPaddingVertical at both ends. For example, a
            // 200 px area with padding 10 maps prices into 180 px starting 10 px below its top.
            if (areaId == AreaIds.MAIN) {
                top = drawingArea.top
                availableHeight = drawingArea.height()
            } else {
                top = drawingArea.top + chartSettings.indicatorPaddingVertical
                availableHeight = drawingArea.height() - 2 * chartSettings.indicatorPaddingVertical
            }
            
            lineY = chartState.chartScale.priceToY(startCoordinate.price, areaMin, areaMax, availableHeight, top, chartState.maxPrice)
            val startX = drawingArea.right + chartState.zoom
            lineStartX = Interpolation.interpolate(startCoordinate.index, chartState.visibleEnd, 0.5f, chartState.spacing, startX)
            // The end never falls left of the start, so an anchor beyond the right edge gives a
            // zero-length span.
            lineEndX = max(lineStartX, drawingArea.right)
        }
        
        // This return comes before canvas.save, so no restore is needed.
        if (lineY < drawingArea.top || lineY > drawingArea.bottom || lineStartX > drawingArea.right) return
        
        canvas.save()
        canvas.clipRect(drawingArea)
        linePath.reset()
        linePath.moveTo(max(lineStartX, drawingArea.left), lineY)
        linePath.lineTo(drawingArea.right, lineY)
        
        val title = shapeData.title
        val titleText = title.text
        val textWidth = titleText?.let { titleStyle.textPaint.measureText(it, 0, it.length) } ?: 0f
        val titleRight = textWidth + chartSettings.titlePadding
        
        // For the Center positions, x is the midpoint of the visible span; for example, left 0,
        // start -50 and end 800 give 400. TopRight/BottomRight anchor at the visible start.
        // TopLeft/BottomLeft use the larger of right minus scaleFactor and start plus text width
        // plus titlePadding.
        val x = when (title.position) {
            ShapeTitlePosition.TopCenter, ShapeTitlePosition.BottomCenter -> (max(drawingArea.left, lineStartX) + lineEndX) / 2
            ShapeTitlePosition.TopRight, ShapeTitlePosition.BottomRight -> max(lineStartX, drawingArea.left)
            ShapeTitlePosition.TopLeft, ShapeTitlePosition.BottomLeft -> max(drawingArea.right - chartSettings.scaleFactor, lineStartX + titleRight)
            else -> lineStartX
        }
        val textAnchor = when (title.position) {
            ShapeTitlePosition.TopCenter -> TextAnchor.TopCenter
            ShapeTitlePosition.TopRight -> TextAnchor.TopRight
            ShapeTitlePosition.TopLeft -> TextAnchor.TopLeft
            ShapeTitlePosition.BottomCenter -> TextAnchor.BottomCenter
            ShapeTitlePosition.BottomRight -> TextAnchor.BottomRight
            ShapeTitlePosition.BottomLeft -> TextAnchor.BottomLeft
            else -> TextAnchor.TopRight
        }
        
        // The highlight, made of the line plus the measured title box, is drawn first so the
        // stroke and label paint over it.
        if (changed) {
            auxPath.reset()
            auxPath.addPath(linePath)
            if (title.visible && !titleText.isNullOrEmpty()) {
                val translate = titleStyle.measureLabel(
                    chartSettings, x,
                    lineY, textAnchor, titleText,
                    0f,
                    chartSettings.titlePadding
                )
                auxPath.addRect(translate, Path.Direction.CW)
            }
            auxPath.close()
            canvas.drawPath(auxPath, highlightPaint)
        }
        
        canvas.drawPath(linePath, strokePaint)
        // The anchor handle shows only while changed is set, the shape is not locked and no drag
        // is active; during a drag, owner draws at the anchor instead.
        if (changed && !locked && dragState == DragState.None) {
            val startXInt = lineStartX.toInt()
            val startYInt = lineY.toInt()
            chartSettings.bigPointDrawable.drawCentered(canvas, startXInt, startYInt)
        }
        
        if (title.visible && !titleText.isNullOrEmpty()) {
            titleStyle.drawLabel(
                chartSettings, canvas, x, lineY,
                null, textAnchor, titleText,
                chartSettings.titlePadding,
                chartSettings.titlePadding
            )
        }
        if (changed && dragState != DragState.None) {
            owner?.areaId2 = areaId
            owner?.drawAt(canvas, chartState, startCoordinate)
        }
        // The y-axis label needs lineY inside the area vertically and a start left of right minus
        // scaleFactor.
        if ((labelVisible || changed) && drawingArea.contains(drawingArea.left, lineY) && lineStartX < (drawingArea.right - chartSettings.scaleFactor)) {
            chartState.labels.addLabel(areaId, 0f, lineY, LabelAxis.YAxis, lineColor, startCoordinate, null)
        }
        canvas.restore()
    }
    
    override val isDeletable: Boolean
        get() = allowsEditing
    
    override val isCopyable: Boolean get() = false
    
    override val isLockable: Boolean get() = false
    
    companion object {
        const val ZERO_INDEX = 0
    }
    
    init {
        // This relies on lineColor being set above, since Kotlin runs initializers in textual
        // order. Missing first-style values fall back to Width.DEFAULT and LineType.DEFAULT.
        y.showHorizontal = false
        applyHighlight(lineColor, highlightStyle = Paint.Style.FILL_AND_STROKE)
        setStrokeStyle(lineColor, shapeData.lineStyles.getOrNull(ZERO_INDEX)?.width ?: Width.DEFAULT, shapeData.lineStyles.getOrNull(ZERO_INDEX)?.lineType ?: LineType.DEFAULT, 100)
        applyTitle(shapeData.title, Paint.Align.LEFT)
    }
}
