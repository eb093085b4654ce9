/*
 * BaseShape is an abstract base for chart drawing shapes. It copies the flags it needs out of a
 * ShapeData snapshot and builds paints and label drawers from ChartResources once, so subclasses
 * share one styling setup. Subclasses supply geometry, hit testing and drawing. The base class
 * draws dashed guide lines through the shared linePath and queues the matching axis labels in
 * state.labels. buildDetailText writes measurement text into the reused textBuffer and caches the
 * volume and delta text per time range in minTime and maxTime. The companion holds stateless
 * helpers for title placement, point-to-line distance and label quadrants.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString

import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeTitle
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.util.adjustAlpha
import com.zalveria.android.util.alphaPercentToAlpha
import com.zalveria.android.util.extensions.setLineType

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.pow

@Suppress("unused")
abstract class BaseShape(
    areaId: UUID,
    data: ShapeData,
    resources: ChartResources,
    owner: CursorLineShape?,
) {
    
    open val areaId: UUID = areaId
    
    val shapeData: ShapeData = data
    
    val chartSettings: ChartResources = resources
    
    open var payload: ShapePayload? = null
    
    val owner: CursorLineShape? = owner
    
    /**
     * These values are read from data once at construction, so they keep the snapshot's values for
     * the life of the shape.
     */
    val shapeId: UUID = data.id
    
    val visible: Boolean = data.visible
    
    val labelVisible: Boolean = data.labelVisible
    
    open val isLinked: Boolean
        get() = false
    
    open val isLocalOnly: Boolean
        get() = false
    
    val locked: Boolean = data.locked
    
    /**
     * Converting to a Set drops duplicate timeframes from the data's list.
     */
    val timeframes: Set<Timeframe> = data.timeframes.toSet()
    
    abstract fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean
    
    abstract fun updateGeometry(state: ChartState, barWidth: Double, barOffset: Float, coordinate: Int)
    
    abstract fun updatePosition(
        time: Long,
        index: Int,
        minValue: Double,
        maxValue: Double,
        value: Double,
        area: RectF,
        scale: ChartScale,
        barWidth: Double,
        barOffset: Float,
        timeframe: Timeframe,
    )
    
    abstract fun hitTest(x: Int, y: Int, bounds: List<RectF>): Boolean
    
    abstract fun getPoints(): List<ChartPoint?>
    
    abstract fun isValid(): Boolean
    
    abstract fun toShapeData(): ShapeData
    
    abstract fun invalidate()
    
    abstract fun isEditing(): Boolean
    
    abstract fun isSelected(): Boolean
    
    abstract fun isHighlighted(): Boolean
    
    // Reusable path for the dashed guide lines
    protected val linePath: Path = Path()
    
    protected val auxPath: Path = Path()
    
    // Cached measure texts for the last requested time range
    var instrumentSymbol: String? = null
    /**
     * volumeText and deltaText stay null until buildDetailText runs with includeVolume and both
     * times set; after that they hold the text for the range in minTime and maxTime.
     */
    var volumeText: String? = null
    var deltaText: String? = null
    
    /**
     * colorOverride wins over the title's own color, and a null fallbackAlign becomes LEFT. The
     * font size is scaled from sp to pixels, so fontSize 12 with oneSpPx 3 gives 36 px. The bold
     * and italic flags pick one of four condensed sans-serif faces.
     */
    fun applyTitleStyle(title: ShapeTitle, fallbackAlign: Paint.Align?, colorOverride: Int?) {
        val baseColor = colorOverride ?: title.color.value
        val fontSizePx = title.fontSize * chartSettings.oneSpPx
        val align = fallbackAlign ?: Paint.Align.LEFT
        val typeface: Typeface = when {
            title.bold && title.italic -> Typeface.create("sans-serif-condensed", Typeface.BOLD_ITALIC)
            title.bold -> Typeface.create("sans-serif-condensed", Typeface.BOLD)
            title.italic -> Typeface.create("sans-serif-condensed", Typeface.ITALIC)
            else -> Typeface.create("sans-serif-condensed", Typeface.NORMAL)
        }
        titleStyle.setTextStyle(baseColor, fontSizePx, align, typeface)
    }
    
    companion object {

        val defaultColor: Color = Color.Gray4

        fun applyTitle(shape: BaseShape, title: ShapeTitle, fallbackAlign: Paint.Align? = null, colorOverride: Int? = null) {
            shape.applyTitleStyle(title, fallbackAlign, colorOverride)
        }

        /**
         * Left positions are inset by titlePadding, and centre positions use the box midpoint
         * (left 100, right 300 gives 200). Right positions are inset by titlePadding plus
         * scaleFactor. Any other position falls back to box.left with no padding.
         */
        fun getTitleX(shape: BaseShape, position: ShapeTitlePosition, box: RectF): Float {
            val pad = shape.chartSettings.titlePadding
            return when (position) {
                ShapeTitlePosition.TopLeft, ShapeTitlePosition.BottomLeft -> box.left + pad
                ShapeTitlePosition.TopCenter, ShapeTitlePosition.BottomCenter -> (box.left + box.right) / 2f
                ShapeTitlePosition.TopRight, ShapeTitlePosition.BottomRight -> box.right - shape.chartSettings.scaleFactor - pad
                else -> box.left
            }
        }

        /**
         * This wrapper always passes includeVolume = false, so the volume and delta lines are
         * never appended and the range cache is left alone.
         */
        fun buildText(
            shape: BaseShape,
            state: ChartState,
            prefix: String? = null,
            change: CharSequence? = null,
            pct: String? = null,
            bars: Int? = null,
            durationMs: Long? = null,
            t1: Long? = null,
            t2: Long? = null,
        ): SpannedString {
            return shape.buildDetailText(state, prefix, change, pct, bars, durationMs, t1, t2, includeVolume = false)
        }

        /**
         * The highlight paint gets the given color at 22 percent alpha, converted by
         * alphaPercentToAlpha, together with the requested paint style.
         */
        fun applyHighlight(shape: BaseShape, color: Color, style: Paint.Style = Paint.Style.STROKE) {
            val hp = shape.highlightPaint
            hp.color = adjustAlpha(color.value, alphaPercentToAlpha(22))
            hp.style = style
        }

        /**
         * The line through (x1,y1) and (x2,y2) is written as a*x + b*y + c = 0, and the distance
         * is |a*px + b*py + c| / sqrt(a² + b²). The line is infinite, not a segment. For the line
         * from (0,0) to (10,0) and the point (5,3): a=0, b=10, c=0, so the result is 30/10 = 3. If
         * both endpoints are the same, the denominator is 0 and the result is 0.
         */
        fun pointLineDistance(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val a = y1 - y2
            val b = x2 - x1
            val c = x1 * y2 - x2 * y1
            val dx = py * b
            val dy = px * a
            val numerator = dx + dy + c
            val denominator = kotlin.math.sqrt(a.toDouble().pow(2.0) + b.toDouble().pow(2.0)).toFloat()
            return if (denominator == 0f) 0f else abs(numerator / denominator)
        }

        /**
         * The point is compared against the corner (left, top), and y at or above top counts as
         * Bottom. Every ordinary point matches one of the four checks; the final TopRight is
         * reached only when a comparison is false both ways, as with NaN.
         */
        fun quadrantOf(xInPoint: Float, yInPoint: Float, left: Float, top: Float): TextAnchor {
            if (xInPoint >= left && yInPoint >= top) return TextAnchor.BottomRight
            if (xInPoint >= left && yInPoint < top) return TextAnchor.TopRight
            if (xInPoint < left && yInPoint >= top) return TextAnchor.BottomLeft
            if (xInPoint < left && yInPoint < top) return TextAnchor.TopLeft
            return TextAnchor.TopRight
        }
    }
    
    open val isMovable: Boolean
        get() = false
    
    open val isResizable: Boolean
        get() = false
    
    open val isRotatable: Boolean
        get() = false
    
    open val isSnappable: Boolean
        get() = false
    
    open val isAutoPlaced: Boolean
        get() = false
    
    open val selectable: Boolean = true
    
    open val flipped: Boolean = true
    
    open val autoScaled: Boolean = true
    
    open val hidden: Boolean = true
    
    open val labelEnabled: Boolean = true
    
    open val volumeVisible: Boolean = true
    
    open val deltaVisible: Boolean = true
    
    open val movable: Boolean = true
    
    open val rotatable: Boolean = true
    
    var changed = false
    
    /**
     * textBuffer is cleared and refilled on every buildDetailText call, and each call returns a
     * SpannedString built from it at the end.
     */
    val textBuffer: SpannableStringBuilder = SpannableStringBuilder()
    
    /**
     * barSeries is refilled by copyBarsInRange whenever the measured time range changes, and its
     * bars are summed for volume and delta.
     */
    val barSeries: BarSeries = BarSeries()
    
    /**
     * minTime and maxTime hold the start and end times of the range whose volume and delta text is
     * cached; both start at 0.
     */
    var minTime = 0L
    var maxTime = 0L
    
    /**
     * The format shows two decimals and rounds ties toward zero, so 0.125 formats as "0.12".
     */
    val priceFormat: DecimalFormat = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    
    /**
     * The dash and the gap are both labelLineInterval long. This paint strokes the guide lines in
     * drawVerticalLine and drawHorizontalLine.
     */
    val dashedPaint: Paint = createAntiAliasPaint(true).apply {
        style = Paint.Style.STROKE
        color = defaultColor.value
        pathEffect = DashPathEffect(floatArrayOf(resources.labelLineInterval, resources.labelLineInterval), 0f)
    }
    
    val strokePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    
    /**
     * fillPaint's color is set through setFillColor; the stroke width, join and cap only matter if
     * the style is changed away from FILL.
     */
    val fillPaint: Paint = Paint().apply {
        strokeWidth = resources.selectedLineBlurMargin
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    
    /**
     * highlightPaint has the same setup as fillPaint, but its color and style are set through
     * applyHighlight.
     */
    val highlightPaint: Paint = Paint().apply {
        strokeWidth = resources.selectedLineBlurMargin
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    
    val titleStyle: LabelDrawer = LabelDrawer()
    
    /**
     * Header labels use white sans-serif text at x-axis label size on a dark rounded background,
     * set up once here.
     */
    val headerStyle: LabelDrawer = LabelDrawer().apply {
        setTextStyle(
            Color.White.value,
            resources.xAxisLabelSize,
            Paint.Align.LEFT,
            Typeface.create("sans-serif", Typeface.NORMAL),
        )
        setBackgroundColor(Color.Black.value, 120)
        setCornerRadius(resources.measureLabelCornerRadius, true)
        borderWidth = resources.measureLabelMargin
    }
    
    /**
     * Value labels use monospace text at coordinate text size on a gray rounded background with
     * coordinateMargin as the border width.
     */
    val valueStyle: LabelDrawer = LabelDrawer().apply {
        setTextStyle(
            Color.White.value,
            resources.coordinateTextSize,
            Paint.Align.LEFT,
            Typeface.create("monospace", Typeface.NORMAL),
        )
        setBackgroundColor(Color.Gray4.value, 55)
        setCornerRadius(resources.measureLabelCornerRadius, true)
        borderWidth = resources.coordinateMargin
    }
    
    abstract fun onUpdate(block: (ChartState) -> Unit)
    
    abstract fun draw(canvas: Canvas, state: ChartState)

    /** Checks if the point falls within the shape's area */
    fun containsPoint(rect: RectF, x: Float, y: Float, includePayload: Boolean): Boolean {
        // With includePayload, the right edge is pulled in by scaleFactor and all four edges count
        // as inside. Without it, RectF.contains treats right and bottom as outside and returns
        // false for an empty rect.
        return if (includePayload) {
            rect.left <= x && x <= rect.right - chartSettings.scaleFactor &&
                rect.top <= y && y <= rect.bottom
        } else {
            rect.contains(x, y)
        }
    }

    fun setFillColor(color: Color, alpha: Int) {
        // alpha is a percentage, converted by alphaPercentToAlpha before it is merged into the
        // color.
        fillPaint.color = adjustAlpha(color.value, alphaPercentToAlpha(alpha))
    }

    fun setStrokeStyle(color: Color, width: Width, lineType: LineType, alpha: Int) {
        // The pixel width comes from the Width enum through chartSettings. The line type is
        // applied after the width is set, and the color with alpha is applied last.
        val strokeWidth = chartSettings.getLineWidth(width)
        strokePaint.apply {
            this.strokeWidth = strokeWidth
            setLineType(chartSettings, lineType, width)
            this.color = adjustAlpha(color.value, alphaPercentToAlpha(alpha))
        }
    }

    fun drawVerticalLine(state: ChartState, canvas: Canvas, x: Float, y: Float, labelColor: Color, coordinate: ChartPoint) {
        // If the shape's area is not in state.drawingAreas, nothing is drawn and no label is
        // queued.
        val drawingRect = state.drawingAreas.findArea(areaId)?.rect ?: return
        val dashPaint = dashedPaint
        linePath.apply {
            reset()
            moveTo(x, y)
            // In the main area the line ends at that area's bottom; from any other area it runs to
            // the bottom of the combined rect of all areas.
            if (areaId == AreaIds.main) {
                lineTo(x, drawingRect.bottom)
            } else {
                lineTo(x, state.drawingAreas.totalRect().bottom)
            }
        }
        canvas.drawPath(linePath, dashPaint)
        // The label is only queued here, and state.labels draws it later.
        drawXLabel(state, x, y, labelColor, coordinate)
    }

    fun drawHorizontalLine(state: ChartState, canvas: Canvas, x: Float, y: Float, labelColor: Color, coordinate: ChartPoint) {
        val drawingRect = state.drawingAreas.findArea(areaId)?.rect ?: return
        val dashPaint = dashedPaint
        linePath.apply {
            reset()
            moveTo(x, y)
            // A horizontal guide always runs from x to the right edge of the shape's own area.
            lineTo(drawingRect.right, y)
        }
        canvas.drawPath(linePath, dashPaint)
        drawYLabel(state, x, y, labelColor, coordinate)
    }

    fun drawXLabel(
        state: ChartState,
        x: Float,
        y: Float,
        color: Color,
        coordinate: ChartPoint,
    ) {
        // This records an x-axis label for this area in state.labels and does not draw on a
        // canvas.
        state.labels.addLabel(areaId, x, y, LabelAxis.XAxis, color, coordinate, null)
    }

    fun drawYLabel(
        state: ChartState,
        x: Float,
        y: Float,
        color: Color,
        coordinate: ChartPoint,
    ) {
        state.labels.addLabel(areaId, x, y, LabelAxis.YAxis, color, coordinate, null)
    }

    abstract fun createCoordinateMapper(): ChartPoint?

    fun buildDetailText(
        state: ChartState,
        label: String?,
        value: CharSequence?,
        percent: String?,
        deltaBars: Int?,
        totalDuration: Long?,
        startTime: Long?,
        endTime: Long?,
        includeVolume: Boolean,
    ): SpannedString {
        // The buffer and its spans are cleared so that no text from the previous call remains. The
        // label, value and percent are appended in that order, with the percent shown as " (p%)".
        return with(textBuffer) {
            clear()
            clearSpans()
            label?.let { append(it) }
            value?.let { append(it) }
            percent?.let { p -> append(" (").append(p).append("%)") }
            val context = chartSettings.context
            val bars = deltaBars
            // The bar count is shown only when it is non-zero, and abs is applied, so -5 bars
            // reads as 5.
            if (bars != null && bars != 0) {
                if (isNotEmpty()) append('\n')
                append(context.getString(R.string.measure_bars, abs(bars).toString()))
                // The duration is split into days, hours and minutes, and seconds are dropped. For
                // example, 93,784,000 ms gives 1 day, 26 % 24 = 2 hours and 1563 % 60 = 3 minutes,
                // so ", 1d 2h 3m " is appended. A duration under one minute adds only ", ".
                if (totalDuration != null) {
                    val millis = totalDuration
                    val days = TimeUnit.MILLISECONDS.toDays(millis)
                    val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
                    append(", ")
                    if (days > 0) append(days.toString()).append("d ")
                    if (hours > 0) append(hours.toString()).append("h ")
                    if (minutes > 0) append(minutes.toString()).append("m ")
                }
            }
            if (includeVolume && startTime != null && endTime != null) {
                // Volume and delta are recomputed only when the requested range changes
                if (minTime != startTime || maxTime != endTime) {
                    // min and max make a reversed range copy the same bars. The cache keys keep
                    // the given order, though, so swapping start and end counts as a new range.
                    val t1 = kotlin.math.min(startTime, endTime)
                    val t2 = kotlin.math.max(startTime, endTime)
                    state.graphDataSet?.copyBarsInRange(barSeries, t1, t2)
                    minTime = startTime
                    maxTime = endTime
                    // An instrument with no first currency gets an empty symbol.
                    instrumentSymbol = state.instrument.firstCurrency ?: ""
                    var vol = 0.0
                    // The volume is the plain sum over every copied bar; the delta below is summed
                    // the same way.
                    for (b in barSeries.bars) vol += b.volume
                    volumeText = chartSettings.decimalFormatter.formatShortened(vol, state.barWidth)
                    var delta = 0.0
                    for (b in barSeries.bars) delta += b.delta
                    deltaText = chartSettings.decimalFormatter.formatShortened(delta, state.barWidth)
                }
                append('\n')
                append(context.getString(R.string.measure_volume, volumeText, instrumentSymbol)).append('\n')
                // The real delta text is shown only when showMarkers is set; otherwise the "<PRO>"
                // placeholder is shown with an empty symbol.
                if (state.showMarkers) {
                    append(context.getString(R.string.measure_delta, deltaText, instrumentSymbol))
                } else {
                    append(context.getString(R.string.measure_delta, "<PRO>", ""))
                }
            }
            SpannedString.valueOf(this)
        }
    }
    
    /**
     * shapeId, visible and labelVisible all come from shapeData, so equality in effect depends on
     * shapeData alone. areaId, owner, payload and the concrete subclass are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseShape) return false
        if (shapeData != other.shapeData) return false
        if (shapeId != other.shapeId) return false
        if (visible != other.visible) return false
        if (labelVisible != other.labelVisible) return false
        return true
    }
    
    override fun hashCode(): Int {
        // The hash uses the same fields as equals, so shapes that are equal always have the same
        // hash.
        var result = shapeData.hashCode()
        result = 31 * result + shapeId.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + labelVisible.hashCode()
        return result
    }
}
