/*
 * Draws a horizontal price line across one drawing area of a chart. A title label sits above the
 * line, and while the line is hovered after a change, a label at the right edge shows its distance
 * from the current bar value. draw runs updateYPosition, drawTitle and drawLine in that order, and
 * the last two read the yPosition the first computes. updateGeometry stores the price and marks
 * the line initialized. The drawn title's bounds become the hit area whose test sets hovered,
 * which gates the coordinate mapper and the measurement label.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import java.util.UUID
import kotlin.jvm.functions.Function1
import kotlin.math.pow

class HorizontalLine(
    areaId: UUID,
    shapeData: ShapeData,
    chartResources: ChartResources,
    val fieldId: String,
    val otherPrices: List<PriceLabel>,
) : ShapeRenderer(areaId, shapeData, chartResources, null) {

    override fun getPoints(): List<Color?> = emptyList()
    /**
     * Screen y of the line, recomputed at the start of each draw; it stays 0 before the first
     * draw.
     */
    var yPosition: Float = 0f
    var hovered: Boolean = false
    override fun toShapeData(): ShapeData? {
        return null
    }

    /**
     * Bounds of the last drawn title; while null, isVisibleAt returns false.
     */
    var hitArea: RectF? = null
    /**
     * Carries the line's price: it follows the chart minimum until updateGeometry sets it, and it
     * is passed to the axis label.
     */
    val start = ChartPoint()
    val lineColor: Color
    /**
     * While false, no line, axis label or measurement label is drawn, and updateYPosition keeps
     * resetting the price to the chart minimum.
     */
    var isInitialized: Boolean

    companion object {
        private val DEFAULT_INDEX = 0
    }

    init {
        // Only the first line style is read; a missing color, width or type falls back to a random
        // color or the default.
        lineColor = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
        val lineWidth = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
        val lineType = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
        isInitialized = false
        val transparency = 100

        setStrokeStyle(lineColor, lineWidth, lineType, transparency)
        applyTitle(
            shapeData.title,
            textColor = chartResources.getTextColor(lineColor)
        )
        // The title sits on an opaque background in the line's color, with a text color chosen by
        // chartResources for that color.
        titleStyle.setBackgroundColor(lineColor.value, 255)
    }

    override fun isRotatable(): Boolean = false

    /**
     * Reports a hit at every point; hover comes from isVisibleAt against the title bounds instead.
     */
    override fun hitTest(x: Int, y: Int, timeline: List<Long>): Boolean = true

    override fun createCoordinateMapper(): ChartPoint? {
        return if (hovered) start else null
    }

    override fun recalculate(
        timeOffset: Long,
        barCount: Int,
        yValue: Double,
        x2Value: Double,
        y2Value: Double,
        area: RectF,
        chartScale: ChartScale,
        pxp: Double,
        scaleFactor: Float,
        timeframe: Timeframe
    ) {
        // The position is taken from the chart state in draw(); this entry point must not be used
        throw IllegalStateException("This shape initialized in special way")
    }

    // No-op
    override fun onUpdate(initializer: (Long) -> Number) {
    }

    // Moves the line to the given price
    override fun updateGeometry(
        timeline: ChartState,
        pivotPriceCoord: Double,
        p2PriceCoord: Float,
        candleCount: Int,
    ) {
        start.price = pivotPriceCoord
        isInitialized = true
        titleStyle.setCornerRadius(chartSettings.measureLabelCornerRadius, false)
    }

    override fun isSavable(): Boolean = false

    override fun isVisibleAt(
        screenX: Float,
        screenY: Float,
        timeframe: Timeframe
    ): Boolean {
        // Also stores the result in hovered, so a point outside the title, or no title drawn yet,
        // clears hover.
        val result = hitArea?.contains(screenX, screenY) ?: false
        hovered = result
        return result
    }

    override fun reset() {
        hovered = false
    }

    /**
     * The value -1 marks the offset as not yet computed, so drawTitle works it out once and reuses
     * it on later draws.
     */
    var titleOffset = -1f

    fun drawTitle(canvas: Canvas, timeline: ChartState) {
        val actualBounds = timeline.drawingAreas.findById(areaId)?.rect ?: return

        // The title sits one line height plus padding above the line. Drawing is skipped when the
        // line is above the area's top or the label's top is below its bottom, and drawLine uses
        // the same check.
        val labelTop = yPosition - titleStyle.lineHeight - chartSettings.orderPriceLabelPadding

        // Add vertical bounds check for title
        if (yPosition < actualBounds.top ||
            labelTop > actualBounds.bottom
        ) {
            return // Skip title drawing if outside vertical bounds
        }

        // When the title is not drawn (hidden, changed, or its text null or empty), hitArea keeps
        // its last value.
        if (shapeData.title.visible && !changed) {
            val content = shapeData.title.text ?: return
            if (content.isEmpty()) return
            if (titleOffset < 0F) {
                val startX = actualBounds.left
                val initialOffset = chartSettings.orderPriceLabelPadding
                titleOffset = initialOffset
                // Shift the title past the labels listed before this line's own one
                for ((index, s) in otherPrices.withIndex()) {
                    // Stops at this line's own label; if fieldId is absent from otherPrices, every
                    // label is counted.
                    if (s.fieldId == fieldId) break
                    val width = timeline.drawingAreas.width - chartSettings.scaleFactor
                    val nextMeasure = titleStyle.measureMultiLine(
                        chartSettings,
                        canvas,
                        startX, labelTop,
                        s.label,
                        chartSettings.orderPriceLabelPadding,
                        chartSettings.orderPriceLabelPadding * 1.5f,
                    )
                    val labelWidth = nextMeasure.width()
                    val padding = chartSettings.orderPriceLabelPadding
                    val myWidth = labelWidth + padding * 2

                    val nextPrice = otherPrices.getOrNull(index + 1)
                    val nextWidth = nextPrice?.let { next ->
                        val nextMeasure = titleStyle.measureMultiLine(
                            chartSettings,
                            canvas,
                            startX, labelTop,
                            next.label,
                            chartSettings.orderPriceLabelPadding,
                            chartSettings.orderPriceLabelPadding * 1.5f
                        )
                        nextMeasure.width() + padding * 2
                    }
                    titleOffset += myWidth
                    // Wraps back to the start when the following label would cross the width.
                    // Example: padding 8, width 300, labels 100 wide (116 with padding). The
                    // offset goes 8, 124, 240, then 240 + 116 > 300 resets it to 8.
                    if (nextWidth != null && titleOffset + nextWidth > width) {
                        titleOffset = initialOffset
                    }
                }
            }
            val firstMeasure = titleStyle.drawMultiLine(
                chartSettings,
                canvas,
                (actualBounds.left + titleOffset),
                labelTop,
                shapeData.title.text,
                chartSettings.orderPriceLabelPadding,
                chartSettings.orderPriceLabelPadding * 1.5f
            )
            hitArea = firstMeasure
        }

        // Drawn at the chart bounds' right edge minus scaleFactor, just above the line.
        if (isInitialized && changed && hovered) {
            val x =
                timeline.drawingAreas.bounds.right - chartSettings.scaleFactor // Right edge of the visible chart area
            val y = yPosition - chartSettings.measureLabelMarginVertical

            val stop = start.price

            val d = stop - timeline.currentBarCoordinate.value
            // With barWidth 2, bas is 100, so a difference d of 250 gives s = 2.5.
            val bas = 10.0.pow(timeline.barWidth.toDouble()).toInt()
            // A line at 105 against a current value of 100 gives d = 5 and ds = 5.0 percent. Only
            // a positive d gets an explicit plus sign.
            val ds = (d / timeline.currentBarCoordinate.value * 100)
            val percent = priceFormat.format(ds)
            val s = (d / bas)
            val plus = if (d > 0) "+" else ""
            val price = chartSettings.decimalFormatter.formatShrinkZeros(s, timeline.barWidth)
            val text = buildText(timeline, plus, price, "$plus$percent")
            headerStyle.drawLabel(
                chartSettings,
                canvas,
                x,
                y,
                actualBounds,
                TextAnchor.TopLeft,
                text,
                chartSettings.measureLabelPadding,
                chartSettings.measureLabelPadding
            )
        }
    }

    fun drawLine(canvas: Canvas, timeline: ChartState) {
        // Bounds of the area this shape belongs to
        val actualBounds = timeline.drawingAreas.findById(areaId)?.rect ?: return
        val labelTop = yPosition - titleStyle.lineHeight - chartSettings.orderPriceLabelPadding

        // Add vertical bounds check for line
        if (yPosition < actualBounds.top ||
            labelTop > actualBounds.bottom
        ) {
            return // Skip line drawing if outside vertical bounds
        }

        // The path spans the full area width at yPosition.
        if (isInitialized) {
            linePath.also { path ->
                path.reset()
                path.moveTo(actualBounds.left, yPosition)
                path.lineTo(actualBounds.right, yPosition)
            }
            canvas.drawPath(linePath, strokePaint)
        }

        // Axis label only while the line lies inside the area
        if (actualBounds.contains(actualBounds.left, yPosition) && isInitialized) {
            // With x fixed at the left edge, RectF.contains reduces to top <= yPosition < bottom.
            // A y-axis label is added on every such draw.
            timeline.labels.addLabel(
                areaId,
                0f,
                yPosition,
                LabelAxis.YAxis,
                lineColor,
                start,
                null,
            )

        }
    }

    fun updateYPosition(timeline: ChartState) {
        // Position is calculated against the rect of this shape's own area
        val actualBounds = timeline.drawingAreas.findById(areaId)?.rect ?: return
        // Without a min/max entry for this area the method returns early, and yPosition keeps its
        // previous value.
        val minMaxes = timeline.areaMinMax.get(areaId) ?: return
        val (min, max) = minMaxes

        if (!isInitialized) {
            start.price = timeline.minPrice
        }

        yPosition = timeline.chartScale.priceToY(
            start.price,
            min,
            max,
            actualBounds.height(),
            actualBounds.top,
            timeline.maxPrice
        )
        val scaleFactor = chartSettings.scaleFactor
    }

    /**
     * The order matters: the title and line read the yPosition just computed, and the line is
     * painted after, so over, the title.
     */
    override fun draw(canvas: Canvas, timeline: ChartState) {
        updateYPosition(timeline)
        drawTitle(canvas, timeline)
        drawLine(canvas, timeline)
    }

    override val isCopyable: Boolean
        get() = false

    override val isDeletable: Boolean
        get() = false
    override val isLockable: Boolean
        get() = false

}
