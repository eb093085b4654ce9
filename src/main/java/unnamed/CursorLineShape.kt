/*
 * Draws a crosshair cursor for one chart area. It draws a dashed horizontal line at the cursor
 * price, dashed vertical lines at the cursor bar through every drawing area, and a filled circle
 * where they cross. It can add a text label of bar, time and price differences from a reference
 * point, and it adds highlight labels on both axes. The position lives in one mutable ChartPoint,
 * startCoordinate, which recalculate, onUpdate, updateGeometry or drawAt fill in before draw reads
 * it. Most ShapeRenderer overrides return fixed answers: always hit, complete and visible, never
 * rotatable or lockable, and no ShapeData.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannedString

import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LabelType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width

import java.util.UUID

import kotlin.math.abs

class CursorLineShape(
    var areaId2: UUID,
    shapeData: ShapeData,
    chartResources: ChartResources
) : ShapeRenderer(areaId2, shapeData, chartResources, null) {

    companion object {
        @JvmField
        val lineColor: Color = Color.Gray4
    }

    val showCircle: Boolean = true
    val showVertical: Boolean = true
    /**
     * The single point the cursor is drawn at; createCoordinateMapper hands out this same
     * instance, so writes through it move the cursor.
     */
    val startCoordinate: ChartPoint = ChartPoint()
    val circlePaint: Paint
    /**
     * Distance the vertical lines overshoot each area's top and bottom; with a graphMargin of 20
     * each segment extends 10 px past both edges.
     */
    val extension: Float
    var lineY: Float = 0f
    var lineX: Float = 0f

    /**
     * Reference point for the delta label in the main area; while null, the current bar is used
     * instead.
     */
    var lastCoordinate: ChartPoint? = null

    init {
        val p = Paint()
        p.style = Paint.Style.FILL
        p.color = Color.Gray7.value
        p.strokeWidth = strokePaint.strokeWidth
        circlePaint = p

        extension = chartResources.graphMargin / 2f

        strokePaint.color = lineColor.value
        strokePaint.strokeWidth = chartResources.getLineWidth(Width.Thin)
        val interval = chartResources.crosshairLineInterval
        strokePaint.pathEffect = DashPathEffect(floatArrayOf(interval, interval), 0f)
    }

    var showDelta: Boolean = true
    var showText: Boolean = true
    var showLabel: Boolean = true
    var showHorizontal: Boolean = true

    override fun createCoordinateMapper(): ChartPoint = startCoordinate

    override fun isRotatable(): Boolean = false

    override fun hitTest(yPx: Int, threshold: Int, timeline: List<Long>): Boolean = true

    override fun areaId(): UUID = areaId2

    override val isLockable: Boolean get() = false

    override fun getPoints(): List<Color?> = emptyList()

    override val isDeletable: Boolean get() = showCircle

    override val isCopyable: Boolean get() = showVertical

    override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        minPrice: Double,
        maxPrice: Double,
        area: RectF,
        chartScale: ChartScale,
        priceScale: Double,
        offset: Float,
        timeframe: Timeframe
    ) {
        startCoordinate.time = time
        startCoordinate.index = index
        startCoordinate.price = price
    }

    override fun onUpdate(initializer: (Long) -> Number) {
        // Re-derives the bar index from the stored time through the supplied mapping, truncating
        // its Number result to Int, so the cursor keeps its timestamp when the timeline changes.
        startCoordinate.index = initializer(startCoordinate.time).toInt()
    }

    override fun updateGeometry(
        s: ChartState,
        price: Double,
        offset: Float,
        shift: Int
    ) {
        // Moves the cursor by shift bars. A target outside the timeline leaves index, time and
        // price all unchanged: index 3 with shift -5 gives -2, and nothing is written.
        val newCode = startCoordinate.index + shift
        if (newCode >= 0 && newCode < s.timeline.size) {
            startCoordinate.index = newCode
            startCoordinate.time = s.timeline[newCode]
            startCoordinate.price = price
        }
    }

    override fun isComplete(): Boolean = true

    override fun toShapeData(): ShapeData? = null

    override fun isVisibleAt(yPx: Float, threshold: Float, timeframe: Timeframe): Boolean = true

    override fun reset() {}

    fun drawAt(c: Canvas, s: ChartState, coordinate: ChartPoint) {
        // Copies the three fields instead of keeping the caller's point, so later changes to
        // coordinate do not move the cursor.
        startCoordinate.index = coordinate.index
        startCoordinate.time = coordinate.time
        startCoordinate.price = coordinate.price
        draw(c, s)
    }

    override fun draw(c: Canvas, s: ChartState) {
        val drawingArea = s.drawingAreas.findById(areaId2)
        val rect = drawingArea?.rect ?: return
        val chartScale = s.areaMinMax[areaId2] ?: return
        val finalClose = chartScale.component1()
        val scale = chartScale.component2()

        val areas: List<DrawingArea> = s.drawingAreas.areas
        val tenthPane = s.spacing
        val endIndex = s.visibleEnd
        val barSpacing = s.zoom
        val barWidth = s.barWidth
        // Only the main area measures against a reference point; other areas fall back to the
        // visible start and the current bar below.
        val referenceCoordinate: ChartPoint? = if (areaId2 == AreaIds.MAIN) {
            lastCoordinate ?: s.currentBarCoordinate.let { ChartPoint(it.timestamp, it.value, it.index) }
        } else {
            null
        }

        val chartScale2 = s.chartScale
        val maxPrice = s.maxPrice

        lineY = if (areaId2 == AreaIds.MAIN) {
            chartScale2.priceToY(startCoordinate.price, finalClose, scale, rect.height(), rect.top, maxPrice)
        } else {
            // Other areas map prices into a band inset by the margin at top and bottom: with
            // height 200 and margin 10 the price maps into 180 px starting at top + 10.
            val margin = chartSettings.measureLabelMarginVertical
            chartScale2.priceToY(
                startCoordinate.price,
                finalClose,
                scale,
                rect.height() - margin * 2,
                rect.top + margin,
                maxPrice
            )
        }

        lineX = Interpolation.interpolate(
            startCoordinate.index,
            endIndex,
            0.5f,
            tenthPane,
            rect.right + barSpacing
        )

        if (showText) {
            val spannedString: SpannedString

            if (referenceCoordinate != null) {
                // Bar difference from the reference: cursor index 120 against reference 100 gives
                // 20, and it is negative when the cursor lies to the left.
                val deltaText: Int? = if (showDelta) startCoordinate.index - referenceCoordinate.index else null
                val labelText: CharSequence?
                val percentText: String?
                val sign: String?
                if (showLabel) {
                    // Reference price 50 and cursor 55 give delta 5, sign "+" and percent text "+"
                    // plus the formatted 10. A negative delta gets no prefix here, so its minus
                    // comes from the formatter; zero gets an empty sign.
                    val delta = startCoordinate.price - referenceCoordinate.price
                    sign = if (delta > 0.0) "+" else ""
                    percentText = sign + priceFormat.format(delta / referenceCoordinate.price * 100)
                    labelText = chartSettings.decimalFormatter.formatShrinkZeros(delta, barWidth)
                } else {
                    sign = null
                    labelText = null
                    percentText = null
                }
                spannedString = buildText(
                    s,
                    sign,
                    labelText,
                    percentText,
                    deltaText,
                    abs(startCoordinate.time - referenceCoordinate.time),
                    startCoordinate.time,
                    referenceCoordinate.time
                )
            } else {
                // Outside the main area the bar count runs from the first visible bar and the time
                // difference from the current bar's open time.
                val deltaText: Int? = if (showDelta) startCoordinate.index - s.visibleStart else null
                spannedString = buildText(
                    s,
                    barDelta = deltaText,
                    timeDelta = abs(startCoordinate.time - s.currentBar.openTime),
                    time = startCoordinate.time,
                    referenceTime = s.currentBar.openTime
                )
            }

            val drawingAreaParam: RectF = if (areaId2 == AreaIds.MAIN) {
                rect
            } else {
                s.drawingAreas.fullRect
            }

            headerStyle.drawLabel(
                chartSettings,
                c,
                rect.right - chartSettings.scaleFactor,
                lineY,
                drawingAreaParam,
                TextAnchor.TopRight,
                spannedString,
                chartSettings.measureLabelPadding,
                chartSettings.measureLabelPadding
            )
        }

        val path = linePath
        path.reset()
        if (showHorizontal) {
            path.moveTo(rect.left, lineY)
            path.lineTo(rect.right, lineY)
        }

        // One vertical segment per drawing area at the same x, so the cursor bar is marked in
        // every pane, not just its own.
        for (drawingArea in areas) {
            path.moveTo(lineX, drawingArea.rect.top - extension)
            path.lineTo(lineX, drawingArea.rect.bottom + extension)
        }

        // Horizontal and vertical segments share one path, so a single dashed stroke draws them
        // before the circle is filled on top.
        c.drawPath(path, strokePaint)
        c.drawCircle(lineX, lineY, chartSettings.crosshairCircleRadius, circlePaint)

        val labelStorage = s.labels
        val highlightColor = lineColor
        val currentLabel = startCoordinate

        labelStorage.addLabel(
            areaId2,
            lineX,
            0f,
            LabelAxis.XAxis,
            highlightColor,
            currentLabel,
            LabelType.Highlight
        )
        s.labels.addLabel(
            areaId2,
            0f,
            lineY,
            LabelAxis.YAxis,
            highlightColor,
            currentLabel,
            null
        )
    }
}
