/*
 * Draws an open trading position on the main chart area as a horizontal line at its entry price,
 * with optional labels for the position size and for profit/loss and percent change. The
 * constructor fixes colors, paints and the size text. draw() then recomputes the line's Y,
 * rebuilds the profit/loss text when the price it reads changes, and paints the line, the label
 * backgrounds, the labels and a Y-axis marker. The line coordinates saved by draw() are read later
 * by isVisibleAt() for touch tests. Most editing, copying and geometry hooks are switched off or
 * left empty.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LabelType
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.PositionDirection
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import com.zalveria.android.util.extensions.isNegative
import com.zalveria.android.util.extensions.isPositive
import com.zalveria.android.util.extensions.setAlpha
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class PositionShape(
    data: ShapeData,
    bd: ChartResources,
    private val position: Position,
    private val params: ChartPositionParams,
) : ShapeRenderer(AreaIds.MAIN, data, bd) {
    /**
     * The shape can be selected and moved, but every delete, edit, copy, flip, lock and drag flag
     * returns false.
     */
    override val isSelectable: Boolean = true

    override val isDeletable: Boolean
        get() = false
    override val isEditable: Boolean
        get() = false

    override val isCopyable: Boolean
        get() = false

    override val isFlippable: Boolean
        get() = false

    override fun getPoints(): List<Color?> {
        return emptyList()
    }

    override val isLabelEnabled: Boolean
        get() = false

    override val isAutoScaled: Boolean
        get() = false

    /**
     * Stays unset until the first draw. lastPrice starts as null and so never matches, which means
     * draw() always builds this text before it is read.
     */
    private lateinit var pnlFormatted: SpannedString

    private lateinit var percentFormatted: String

    /**
     * The price the cached percent and profit/loss text were built from. A null here forces a
     * rebuild.
     */
    private var lastPrice: BigDecimal? = null
    override val isLockable: Boolean
        get() = false

    override val isMovable: Boolean = true

    override fun createCoordinateMapper(): ChartPoint? {
        return null
    }

    private val start = ChartPoint()
    private val color: Color
    private val profitColor: Color
    private val labelType: LabelType
    private val paint: Paint
    private val fillPath = Path()
    /**
     * draw() writes these three values and isVisibleAt() reads them. Before the first draw they
     * are all zero.
     */
    private var lineLeft: Float = 0F
    private var lineRight: Float = 0F
    private var lineY: Float = 0F
    private lateinit var sizeFormatted: SpannedString

    init {
        // Only the first line style is used. With no styles, the color is random and the width and
        // line type fall back to their defaults.
        val lineStyle = data.lineStyles.getOrNull(0)
        val pnl = position.profitLoss
        color = lineStyle?.color ?: randomColor()
        val width = lineStyle?.width ?: Width.DEFAULT
        val lineType = lineStyle?.lineType ?: LineType.DEFAULT
        // The line and its axis label sit at the position's entry price.
        start.price = position.price.toDouble()

        // Picks the label and fill color from the sign of profit/loss. Zero gives the neutral
        // color.
        profitColor = when {
            pnl.isNegative() -> Color.ChartOrderSell
            pnl.isPositive() -> Color.ChartOrderBuy
            else -> Color.ChartCandleNeutral
        }

        // Only an Up direction counts as long. Any other direction, or a null side, gets the short
        // axis label.
        labelType = when (position.side?.direction
        ) {
            PositionDirection.Up -> LabelType.PositionLong

            else -> LabelType.PositionShort
        }

        // This paint fills the rounded background behind the profit/loss label. It is separate
        // from the stroke and highlight paints used for the line.
        paint = createAntiAliasPaint(true).apply {
            style = Paint.Style.FILL_AND_STROKE
        }

        this.setStrokeStyle(color, width, lineType, 100)

        applyHighlight(this.color, Paint.Style.FILL_AND_STROKE)

        this.paint.strokeWidth = bd.getLineWidth(Width.Thin)

        // Gives the fill 20% alpha of the profit color, so the label text stays readable on top of
        // it.
        this.paint.color = profitColor.value.setAlpha(0.2F)

        applyTitle(data.title, Paint.Align.LEFT)

        // Built once from the position given here, as the size and then the asset after a space
        // when showAsset is set. draw() never rebuilds it.
        sizeFormatted = SpannableStringBuilder().apply {
            append(position.sizeFormatted)
            if (params.showAsset)
                append(' ').append(position.sizeAsset)
        }.let { SpannedString(it) }
    }


    override fun recalculate(
        firstTimestamp: Long,
        lastTimestamp: Int,
        firstIndex: Double,
        lastIndex: Double,
        offset: Double,
        area: RectF,
        chartScale: ChartScale,
        retractSize: Double,
        candleWidth: Float,
        timeframe: Timeframe
    ) {
    }

    override fun onUpdate(initializer: (Long) -> Number) {

    }

    override fun updateGeometry(
        state: ChartState,
        offset: Double,
        candleWidth: Float,
        index: Int
    ) {
    }

    /**
     * Returns true for any index range, so this check never excludes the shape.
     */
    override fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean {
        return true
    }

    override fun isComplete(): Boolean = false
    override val isDraggable: Boolean
        get() = false
    override val isVolumeVisible: Boolean
        get() = false

    override val isLocked: Boolean
        get() = false

    override fun reset() {
    }

    override fun toShapeData(): ShapeData {
        return shapeData
    }

    /**
     * Measures the distance from the touch point to the segment drawn last, from lineLeft to
     * lineRight at lineY. The shape is hit only if that distance is under lineTouchLimit and the
     * shape is visible.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (this.visible) {
            val distance = pointLineDistance(x, y, lineLeft, lineY, lineRight, lineY)

            if (distance < chartSettings.lineTouchLimit) {
                return true
            }
        }

        return false
    }

    /**
     * Equality adds the position to the base class check, and hashCode() below combines the same
     * two parts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PositionShape

        if (position != other.position) return false

        return true
    }

    override fun draw(canvas: Canvas, state: ChartState) {
        // Any missing area, rect or min/max range ends the draw before the canvas is saved, so
        // nothing needs restoring.
        val drawingArea = state.drawingAreas.findById(areaId) ?: return
        val drawRect = drawingArea.rect ?: return
        val (min, max) = state.areaMinMax[areaId] ?: return
        val rightX = drawRect.right - chartSettings.scaleFactor
        val areEqual = lastPrice == state.minPrice.toString().toBigDecimal()
        // For example, with entry price 100, a price of 105 and leverage 10: 5/100 gives 0.05,
        // times 100 gives 5, times 10 gives 50. abs() drops the sign, so the sign is added later
        // from profit/loss.
        if (!areEqual) {
            // Change from the entry price in percent, scaled by the leverage
            val percentDiff = state.minPrice.toString().toBigDecimal()
                .minus(position.price)
                .divide(position.price, MathContext(4, RoundingMode.HALF_DOWN))
                .multiply(BigDecimal(100))
                .multiply(position.leverage, MathContext(4, RoundingMode.HALF_DOWN))
                .abs()
            lastPrice = state.minPrice.toString().toBigDecimal()
            // Calls the formatter with 2 as the decimal-place argument. The result is cached with
            // lastPrice, so it is only reformatted when the price changes.
            percentFormatted = chartSettings.decimalFormatter.formatDecimal(percentDiff, 2)
            pnlFormatted = SpannableStringBuilder()
                .apply {
                    if (params.showPnl) {
                        append(position.profitLossFormatted)
                        if (params.showAsset)
                            append(' ').append(position.profitLossAsset)
                    }

                    if (params.showPercent) {
                        if (params.showPnl)
                            append(" | ")
                        // The sign comes from the profit/loss value, not from the price
                        // difference. The example above would show "+", then the formatted 50,
                        // then "%" when profit/loss is positive, and no sign at all when it is
                        // zero.
                        if (position.profitLoss.isNegative()) {
                            append('-');
                        } else if (position.profitLoss.isPositive()) {
                            append('+');
                        }
                        append(percentFormatted).append('%')
                    }
                }
                .let { SpannedString(it) }
        }
        lineY = state.chartScale
            .priceToY(start.price, min, max, drawRect.height(), drawRect.top, state.maxPrice)

        lineLeft = drawRect.left
        lineRight = drawRect.right - chartSettings.scaleFactor

        // With percent hidden, a line outside the area skips all drawing. With percent shown,
        // drawing goes on and the clip below trims whatever falls outside.
        if (!params.showPercent) {
            if (lineY < drawRect.top || lineY > drawRect.bottom) {
                return
            }
        }
        // Each path that reaches this save ends at the restore at the bottom of this method.
        canvas.save()
        canvas.clipRect(drawRect)

        linePath.reset()
        linePath.moveTo(drawRect.left, lineY)
        linePath.lineTo(drawRect.right, lineY)

        fillPath.reset()

        // When changed is set, the highlight outline is the line plus the measured rect of each
        // shown label. It is drawn with highlightPaint.
        if (changed) {
            auxPath.reset()
            auxPath.addPath(linePath)
            if (params.showPercent) {
                auxPath.moveTo(rightX, lineY)
            }
            val drawingArea = state.drawingAreas.findById(areaId)
            if (drawingArea != null) {
                val rect = drawingArea.rect
                if (rect != null) {
                    if (params.showAmount) {
                        val rectF = titleStyle.measureLabel(
                            chartSettings,
                            getTitleX(this.params.amountPosition, rect),
                            lineY,
                            this.params.amountPosition.toAnchor(),
                            sizeFormatted,
                            chartSettings.titlePadding,
                            chartSettings.titlePadding
                        )

                        auxPath.addRect(rectF, Path.Direction.CW)
                    }
                    if (params.showPnl || params.showPercent) {
                        val rectF = titleStyle.measureLabel(
                            chartSettings,
                            getTitleX(this.params.pnlPosition, rect),
                            lineY,
                            this.params.pnlPosition.toAnchor(),
                            pnlFormatted,
                            chartSettings.titlePadding,
                            chartSettings.titlePadding
                        )

                        auxPath.addRect(rectF, Path.Direction.CW)
                    }
                }
            }

            auxPath.close()

            canvas.drawPath(auxPath, highlightPaint)
        }

        // Measured with the same inputs as the profit/loss label drawn below, so the background
        // matches where the text lands.
        val pnlTextRect = if (params.showPnl || params.showPercent) {
            titleStyle.measureLabel(
                chartSettings,
                getTitleX(params.pnlPosition, drawRect),
                lineY,
                params.pnlPosition.toAnchor(),
                pnlFormatted,
                chartSettings.pnlTitlePadding,
                chartSettings.titlePadding
            )
        } else {
            null
        }
        // Insets the top and the bottom by half of pnlTitlePadding each, so the filled box is
        // shorter by one full pnlTitlePadding before its corners are rounded.
        pnlTextRect?.let { rect ->
            val pad = chartSettings.pnlTitlePadding / 2
            rect.bottom -= pad
            rect.top += pad

            val r = chartSettings.measureLabelCornerRadius
            fillPath.addRoundRect(rect, r, r, Path.Direction.CW)
        }
        canvas.drawPath(linePath, strokePaint)
        // The filled background is skipped while changed is set, because the highlight outline
        // already marks the labels then.
        if (!fillPath.isEmpty && !changed) {
            canvas.drawPath(fillPath, paint)
        }

        val labelArea = state.drawingAreas.findById(areaId)
        if (labelArea != null) {
            val rect = labelArea.rect
            if (rect != null) {
                if (params.showAmount) {
                    // Resets the title style before each label. The size label keeps the default
                    // color, while the profit/loss label below gets profitColor.
                    applyTitle(shapeData.title, Paint.Align.LEFT)
                    titleStyle.drawLabel(
                        chartSettings,
                        canvas,
                        getTitleX(params.amountPosition, rect),
                        lineY,
                        null,
                        params.amountPosition.toAnchor(),
                        sizeFormatted,
                        chartSettings.titlePadding,
                        chartSettings.titlePadding
                    )
                }

                if (params.showPnl || params.showPercent) {
                    applyTitle(shapeData.title, Paint.Align.LEFT, profitColor.value)
                    titleStyle.drawLabel(
                        chartSettings,
                        canvas,
                        getTitleX(params.pnlPosition, rect),
                        lineY,
                        null,
                        params.pnlPosition.toAnchor(),
                        pnlFormatted,
                        chartSettings.pnlTitlePadding,
                        chartSettings.titlePadding
                    )
                }
            }
        }

        // The Y-axis marker is added only if lineY lies inside the drawing rect. It is placed at
        // the entry-price point in the line color, with the long or short label type.
        if (labelVisible || changed) {
            if (drawRect.contains(drawRect.left, lineY)) {
                state.labels.addLabel(
                    areaId, 0F, lineY, LabelAxis.YAxis, color, start, labelType
                )
            }
        }
        canvas.restore()
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    /**
     * Swaps left and right while keeping top, bottom and center, so TopLeft maps to TopRight. Any
     * value not listed falls back to TopRight.
     */
    private fun ShapeTitlePosition.toAnchor(): TextAnchor {
        return when (this) {
            ShapeTitlePosition.TopLeft -> TextAnchor.TopRight
            ShapeTitlePosition.BottomLeft -> TextAnchor.BottomRight
            ShapeTitlePosition.TopCenter -> TextAnchor.TopCenter
            ShapeTitlePosition.BottomCenter -> TextAnchor.BottomCenter
            ShapeTitlePosition.TopRight -> TextAnchor.TopLeft
            ShapeTitlePosition.BottomRight -> TextAnchor.BottomLeft
            else -> TextAnchor.TopRight
        }
    }
}
