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

/**
 * The base of the chart's shapes (a layout shape, the crosshair, an alert or price line): one
 * shape of [shapeData] drawn in the area [areaId] with the chart's [chartSettings]; [owner] is the
 * shared crosshair a shape draws at the point being dragged. Written from its subclasses (the
 * form most of them override); paints, title drawers and helpers as the older BaseShape has them.
 *
 * The life of a shape on the chart: [onUpdate] maps its points' times to bar indexes when the
 * bars change, [hitTest] tells whether it lies in the bars in sight, [draw] draws it with the
 * frame's [ChartState]; a touch goes through [isVisibleAt] (a hit), [recalculate] (placing a
 * point), [updateGeometry] (a drag) and [reset]; [toShapeData] gives the shape to save.
 */
abstract class ShapeRenderer(
    areaId: UUID,
    val shapeData: ShapeData,
    chartResources: ChartResources,
    cursorLine: CursorLineShape? = null,
) {

    val chartSettings: ChartResources = chartResources

    val owner: CursorLineShape? = cursorLine

    open val areaId: UUID = areaId

    /** The id of the area the shape is drawn in. */
    open fun areaId(): UUID = areaId

    val shapeId: UUID = shapeData.id
    val visible: Boolean = shapeData.visible
    val labelVisible: Boolean = shapeData.labelVisible
    val locked: Boolean = shapeData.locked
    val timeframes: Set<Timeframe> = shapeData.timeframes.toSet()

    /** The shape is selected (drawn with its highlight and handles). */
    var changed = false

    /** The point a touch moves, or null when no point of the shape is being placed or dragged. */
    abstract fun createCoordinateMapper(): ChartPoint?

    /** The shape lies in the bars in sight, [startIndex]..[endIndex] of the [timeline]'s times. */
    abstract fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean

    /** A point is placed at the bar [index] of [time] and at [price]. */
    abstract fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        priceLow: Double,
        priceHigh: Double,
        area: RectF,
        chartScale: ChartScale,
        zoom: Double,
        spacing: Float,
        timeframe: Timeframe,
    )

    /** The bars changed: [initializer] gives the bar index of a time. */
    abstract fun onUpdate(initializer: (Long) -> Number)

    /** A drag moved the shape's active point to [price] and by [indexDelta] bars. */
    abstract fun updateGeometry(state: ChartState, price: Double, pixelDelta: Float, indexDelta: Int)

    /** The shape's points are all placed; a shape not placed point by point is complete. */
    open fun isComplete(): Boolean = true

    /** The shape to save, or null for a shape that is never saved. */
    abstract fun toShapeData(): ShapeData?

    /** A touch at [x], [y] hits the shape (and picks the part a drag moves). */
    abstract fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean

    /** Ends a drag. */
    abstract fun reset()

    /** The colours the shape draws with (its line's first). */
    abstract fun getPoints(): List<Color?>

    abstract fun draw(canvas: Canvas, state: ChartState)

    open fun isRotatable(): Boolean = true

    open fun isSavable(): Boolean = true

    open val isDeletable: Boolean get() = true
    open val isCopyable: Boolean get() = true
    open val isLockable: Boolean get() = true
    open val isSelectable: Boolean get() = true
    open val isEditable: Boolean get() = true
    open val isLocked: Boolean get() = locked
    open val isHidden: Boolean get() = false
    open val isMovable: Boolean get() = false
    open val isDraggable: Boolean get() = false
    open val isFlippable: Boolean get() = false
    open val isSnappable: Boolean get() = false
    open val isAutoPlaced: Boolean get() = false
    open val isAutoScaled: Boolean get() = false
    open val isLocalOnly: Boolean get() = false
    open val isLabelEnabled: Boolean get() = false
    open val isVolumeVisible: Boolean get() = false
    open val isDeltaVisible: Boolean get() = false

    /** What the shape stands for (an alert, an order), when it is not a plain drawing. */
    open val payload: ShapePayload? get() = null

    open fun setPayload(payload: ShapePayload?) {}

    protected val linePath: Path = Path()
    protected val auxPath: Path = Path()

    val textBuffer: SpannableStringBuilder = SpannableStringBuilder()

    /** HALF_DOWN sends exact ties down: 2.125 formats as "2.12". */
    val priceFormat: DecimalFormat = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }

    val dashedPaint: Paint = createAntiAliasPaint(true).apply {
        style = Paint.Style.STROKE
        color = defaultColor.value
        pathEffect = DashPathEffect(floatArrayOf(chartSettings.labelLineInterval, chartSettings.labelLineInterval), 0f)
    }

    val strokePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /** A rounded, dithered fill paint as wide as the selection's blur margin. */
    private fun roundFillPaint(): Paint = Paint().apply {
        strokeWidth = chartSettings.selectedLineBlurMargin
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    val fillPaint: Paint = roundFillPaint()

    val highlightPaint: Paint = roundFillPaint()

    /** The shape's title. */
    val titleStyle: LabelDrawer = LabelDrawer()

    /** The measure label (price change, bars, time) shown while a point is dragged. */
    val headerStyle: LabelDrawer = LabelDrawer().apply {
        setTextStyle(Color.White.value, chartSettings.xAxisLabelSize, Paint.Align.LEFT, Typeface.create("sans-serif", Typeface.NORMAL))
        setBackgroundColor(Color.Black.value, 120)
        setCornerRadius(chartSettings.measureLabelCornerRadius, true)
        borderWidth = chartSettings.measureLabelMargin
    }

    /** A point's coordinates. */
    val valueStyle: LabelDrawer = LabelDrawer().apply {
        setTextStyle(Color.White.value, chartSettings.coordinateTextSize, Paint.Align.LEFT, Typeface.create("monospace", Typeface.NORMAL))
        setBackgroundColor(Color.Gray4.value, 55)
        setCornerRadius(chartSettings.measureLabelCornerRadius, true)
        borderWidth = chartSettings.coordinateMargin
    }

    /**
     * The title's colour ([textColor], else its own), size (sp to px) and weight, in the
     * condensed sans-serif family.
     */
    fun applyTitle(title: ShapeTitle, alignment: Paint.Align? = null, textColor: Int? = null) {
        val style = when {
            title.bold && title.italic -> Typeface.BOLD_ITALIC
            title.bold -> Typeface.BOLD
            title.italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        titleStyle.setTextStyle(
            textColor ?: title.color.value,
            title.fontSize * chartSettings.oneSpPx,
            alignment ?: Paint.Align.LEFT,
            Typeface.create("sans-serif-condensed", style)
        )
    }

    /** The selected shape's highlight: [color] at 22 percent. */
    fun applyHighlight(color: Color, highlightStyle: Paint.Style = Paint.Style.STROKE) {
        highlightPaint.color = adjustAlpha(color.value, alphaPercentToAlpha(22))
        highlightPaint.style = highlightStyle
    }

    fun setFillColor(color: Color, alpha: Int) {
        fillPaint.color = adjustAlpha(color.value, alphaPercentToAlpha(alpha))
    }

    fun setStrokeStyle(color: Color, width: Width, lineType: LineType, alpha: Int) {
        strokePaint.strokeWidth = chartSettings.getLineWidth(width)
        strokePaint.setLineType(chartSettings, lineType, width)
        strokePaint.color = adjustAlpha(color.value, alphaPercentToAlpha(alpha))
    }

    /** The x of a title at [position] in [box]; right titles are kept clear of the price scale. */
    fun getTitleX(position: ShapeTitlePosition, box: RectF): Float {
        val pad = chartSettings.titlePadding
        return when (position) {
            ShapeTitlePosition.TopLeft, ShapeTitlePosition.BottomLeft -> box.left + pad
            ShapeTitlePosition.TopCenter, ShapeTitlePosition.BottomCenter -> (box.left + box.right) / 2f
            ShapeTitlePosition.TopRight, ShapeTitlePosition.BottomRight -> box.right - chartSettings.scaleFactor - pad
            else -> box.left
        }
    }

    /** The x of the bar [index] (see [Interpolation]). */
    fun interpolate(index: Number, end: Number, offset: Float, spacing: Float, right: Float): Float =
        Interpolation.interpolate(index, end, offset, spacing, right)

    /** The x of the bar [index], as [interpolate]. */
    fun indexToX(index: Number, end: Number, offset: Float, spacing: Float, right: Float): Float =
        Interpolation.interpolate(index, end, offset, spacing, right)

    /** Inside [rect]; with [excludeScale] the price scale's strip at its right is outside. */
    fun containsPoint(rect: RectF, x: Float, y: Float, excludeScale: Boolean): Boolean =
        if (excludeScale) {
            rect.left <= x && x <= rect.right - chartSettings.scaleFactor && rect.top <= y && y <= rect.bottom
        } else {
            rect.contains(x, y)
        }

    /** A dashed guide from a point down to its area's bottom, with its time on the time axis. */
    fun drawVerticalLine(state: ChartState, canvas: Canvas, x: Float, y: Float, labelColor: Color, coordinate: ChartPoint) {
        val rect = state.drawingAreas.findById(areaId)?.rect ?: return
        linePath.reset()
        linePath.moveTo(x, y)
        linePath.lineTo(x, if (areaId == AreaIds.MAIN) rect.bottom else state.drawingAreas.fullRect.bottom)
        canvas.drawPath(linePath, dashedPaint)
        drawXLabel(state, x, y, labelColor, coordinate)
    }

    /** A dashed guide from a point to its area's right, with its price on the price axis. */
    fun drawHorizontalLine(state: ChartState, canvas: Canvas, x: Float, y: Float, labelColor: Color, coordinate: ChartPoint) {
        val rect = state.drawingAreas.findById(areaId)?.rect ?: return
        linePath.reset()
        linePath.moveTo(x, y)
        linePath.lineTo(rect.right, y)
        canvas.drawPath(linePath, dashedPaint)
        drawYLabel(state, x, y, labelColor, coordinate)
    }

    fun drawXLabel(state: ChartState, x: Float, y: Float, color: Color, coordinate: ChartPoint) {
        state.labels.addLabel(areaId, x, y, LabelAxis.XAxis, color, coordinate, null)
    }

    fun drawYLabel(state: ChartState, x: Float, y: Float, color: Color, coordinate: ChartPoint) {
        state.labels.addLabel(areaId, x, y, LabelAxis.YAxis, color, coordinate, null)
    }

    /**
     * The measure label's text: the sign and price change with its percent in brackets, then the
     * number of bars and the time between the two points (whole days, hours and minutes).
     */
    fun buildText(
        state: ChartState,
        sign: String? = null,
        change: CharSequence? = null,
        percent: String? = null,
        barDelta: Int? = null,
        timeDelta: Long? = null,
        time: Long? = null,
        referenceTime: Long? = null,
    ): SpannedString = with(textBuffer) {
        clear()
        clearSpans()
        sign?.let { append(it) }
        change?.let { append(it) }
        percent?.let { append(" (").append(it).append("%)") }
        if (barDelta != null && barDelta != 0) {
            if (isNotEmpty()) append('\n')
            append(chartSettings.context.getString(R.string.measure_bars, abs(barDelta).toString()))
            if (timeDelta != null) {
                val days = TimeUnit.MILLISECONDS.toDays(timeDelta)
                val hours = TimeUnit.MILLISECONDS.toHours(timeDelta) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDelta) % 60
                append(", ")
                if (days > 0) append(days.toString()).append("d ")
                if (hours > 0) append(hours.toString()).append("h ")
                if (minutes > 0) append(minutes.toString()).append("m ")
            }
        }
        SpannedString.valueOf(this)
    }

    /**
     * Equal shapes hold equal data: the same shape whatever its area, payload or paint state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeRenderer) return false
        return shapeData == other.shapeData && shapeId == other.shapeId &&
            visible == other.visible && labelVisible == other.labelVisible
    }

    override fun hashCode(): Int {
        var result = shapeData.hashCode()
        result = 31 * result + shapeId.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + labelVisible.hashCode()
        return result
    }

    companion object {
        val defaultColor: Color = Color.Gray4

        /**
         * The distance from ([px], [py]) to the line through ([x1], [y1]) and ([x2], [y2]); 0 when
         * both ends coincide. Line (0,0)-(2,0) and point (1,3) give 3.
         */
        fun pointLineDistance(px: Float, py: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val a = y1 - y2
            val b = x2 - x1
            val c = x1 * y2 - x2 * y1
            val denominator = kotlin.math.sqrt(a.toDouble().pow(2.0) + b.toDouble().pow(2.0)).toFloat()
            return if (denominator == 0f) 0f else abs((py * b + px * a + c) / denominator)
        }

        /** Where a point lies from (left, top): a point on either line counts as right or below. */
        fun quadrantOf(x: Float, y: Float, left: Float, top: Float): TextAnchor = when {
            x >= left && y >= top -> TextAnchor.BottomRight
            x >= left && y < top -> TextAnchor.TopRight
            x < left && y >= top -> TextAnchor.BottomLeft
            x < left && y < top -> TextAnchor.TopLeft
            else -> TextAnchor.TopRight
        }
    }
}
