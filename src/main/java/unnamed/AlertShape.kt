/*
 * Draws an alert as a horizontal line at one price across a chart area. It also draws an optional
 * title, a center handle, a y-axis label and, while hovered, a delta label. The price lives in the
 * shared start point: updateGeometry and recalculate write it, and draw turns it into the cached
 * lineY, leftX and rightX. isVisibleAt hit-tests against those cached values, so they reflect only
 * the last draw. Whether a payload is attached switches the capability flags: with none the shape
 * is hidden, draggable, rotatable and flippable; with one it is snappable and local only.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import androidx.core.graphics.withClip

import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LabelType
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.drawCentered

import java.util.UUID

import kotlin.math.pow

open class AlertShape(
    areaId: UUID,
    shapeData: ShapeData,
    resources: ChartResources,
    cursor: CursorLineShape?,
    private val start: ChartPoint = ChartPoint(),
    payload: ShapePayload? = null
) : ShapeRenderer(areaId, shapeData, resources, cursor) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Mutable so setPayload can swap it after construction; each payload-dependent flag below
     * reads it on every access rather than once.
     */
    private var shapePayload: ShapePayload? = payload

    /**
     * Style comes from the first line style entry; a missing entry gives a random color, the
     * default width and the default line type. init applies color to the paints, and draw passes
     * it to the axis label.
     */
    var color: Color = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    private val width: Width = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
    private val lineType: LineType = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
    private val deltaEnabled: Boolean = true

    /**
     * Screen geometry in pixels, set by each draw pass: lineY is the price's y, and leftX and
     * rightX are the ends of the segment that isVisibleAt measures touches against.
     */
    var lineY = 0f
    var leftX = 0f
    var rightX = 0f

    var hovered = false
    var showTitle = true

    /**
     * The highlight uses FILL_AND_STROKE, so the combined path of the line and the title box built
     * in draw is filled rather than only outlined.
     */
    init {
        applyHighlight(color, highlightStyle = Paint.Style.FILL_AND_STROKE)
        setStrokeStyle(color, width, lineType, 100)
        applyTitle(shapeData.title, Paint.Align.LEFT)
    }

    override fun isComplete(): Boolean = false

    override val isHidden: Boolean get() = shapePayload == null

    override fun isRotatable(): Boolean = shapePayload == null

    override val isLockable: Boolean = false

    override val isVolumeVisible: Boolean get() = shapePayload == null

    override val isDeltaVisible: Boolean get() = deltaEnabled

    override val isSnappable: Boolean get() = shapePayload != null

    override val isFlippable: Boolean get() = shapePayload == null

    override val isDeletable: Boolean = false

    override val isCopyable: Boolean = false

    override val isDraggable: Boolean get() = shapePayload == null

    override val isLocalOnly: Boolean get() = shapePayload != null

    /**
     * Returns colors, not coordinates: the line color, plus the title color only when the title is
     * visible and has non-empty text.
     */
    override fun getPoints(): List<Color?> = with(shapeData) {
        buildList {
            add(color)
            if (title.visible && !title.text.isNullOrEmpty()) {
                add(title.color)
            }
        }
    }

    /**
     * Fails when the shape is not visible or not shown on this timeframe. Otherwise it hits when
     * the point is within lineTouchLimit of the cached segment. It also overwrites hovered, so a
     * miss clears it.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || timeframe !in timeframes) return false
        val hit = pointLineDistance(x, y, leftX, lineY, rightX, lineY) < chartSettings.lineTouchLimit
        hovered = hit
        return hit
    }

    override fun hitTest(x: Int, y: Int, timeline: List<Long>): Boolean = true

    /**
     * Only the price is taken, so the alert stays horizontal and keeps its start time.
     */
    override fun updateGeometry(
        state: ChartState,
        price: Double,
        scale: Float,
        index: Int
    ) {
        start.price = price
    }

    override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        min: Double,
        max: Double,
        area: RectF,
        chartScale: ChartScale,
        offset: Double,
        priceScale: Float,
        timeframe: Timeframe
    ) {
        // Unlike updateGeometry, this also marks the shape hovered, which keeps the delta label
        // and the coordinate mapper active until reset.
        start.price = price
        hovered = true
    }

    override val payload: ShapePayload?
        get() = shapePayload

    override fun setPayload(payload: ShapePayload?) {
        shapePayload = payload
    }

    override fun reset() {
        hovered = false
    }

    override fun draw(canvas: Canvas, state: ChartState) {
        // A missing area, rect or min/max pair ends the pass before the cached geometry is
        // touched, so hit tests keep the previous values.
        val area = state.drawingAreas.findById(areaId) ?: return
        val rect = area.rect ?: return
        val (min, max) = state.areaMinMax[areaId] ?: return
        val chartScale = state.chartScale
        val maxY = state.maxPrice
        val isMainArea = areaId == AreaIds.MAIN
        // Indicator areas are inset by indicatorPaddingVertical at top and bottom. For example, a
        // 200 px area with padding 10 maps prices into 180 px starting 10 px below rect.top, while
        // the main area uses its full rect.
        val heightArea = if (isMainArea) rect.height().toDouble() else (rect.height() - chartSettings.indicatorPaddingVertical * 2).toDouble()
        val topY = if (isMainArea) rect.top.toDouble() else (rect.top + chartSettings.indicatorPaddingVertical).toDouble()

        lineY = chartScale.priceToY(start.price, min, max, heightArea.toFloat(), topY.toFloat(), maxY)
        leftX = rect.left
        // The hit segment stops scaleFactor short of the right edge, while linePath is drawn all
        // the way to rect.right.
        rightX = rect.right - chartSettings.scaleFactor
        // The geometry is stored before this check, so hit tests follow the line even when it is
        // off-screen; in that case nothing is drawn.
        if (lineY < rect.top || lineY > rect.bottom) return

        canvas.withClip(rect) {
            linePath.reset()
            linePath.moveTo(rect.left, lineY)
            linePath.lineTo(rect.right, lineY)

            val title = shapeData.title
            val titleX = getTitleX(title.position, rect)
            // The anchor mirrors the title position horizontally: a left position anchors the
            // label by its right side, a right position by its left, and center stays center. Any
            // other position falls back to TopRight.
            val anchor = when (title.position) {
                ShapeTitlePosition.TopLeft -> TextAnchor.TopRight
                ShapeTitlePosition.BottomLeft -> TextAnchor.BottomRight
                ShapeTitlePosition.TopCenter -> TextAnchor.TopCenter
                ShapeTitlePosition.BottomCenter -> TextAnchor.BottomCenter
                ShapeTitlePosition.TopRight -> TextAnchor.TopLeft
                ShapeTitlePosition.BottomRight -> TextAnchor.BottomLeft
                else -> TextAnchor.TopRight
            }

            // While changed is set, the line and, when shown, the measured title rectangle are
            // painted with the highlight paint first. The stroke and title drawn afterwards
            // therefore sit on top of it.
            if (changed) {
                auxPath.run {
                    reset()
                    addPath(linePath)
                    if (title.visible && !title.text.isNullOrEmpty() && showTitle) {
                        addRect(
                            titleStyle.measureLabel(
                                chartSettings,
                                titleX,
                                lineY,
                                anchor,
                                title.text,
                                0f,
                                chartSettings.titlePadding
                            ),
                            Path.Direction.CW
                        )
                    }
                    close()
                }
                canvas.drawPath(auxPath, highlightPaint)
            }

            canvas.drawPath(linePath, strokePaint)

            // The handle is drawn at the horizontal middle of the area on the line, only for an
            // unlocked, changed shape that is not hovered.
            if (changed && !locked && !hovered) {
                val px = rect.left + (rect.right - rect.left) / 2
                chartSettings.bigPointDrawable.drawCentered(canvas, px.toInt(), lineY.toInt())
            }

            if (title.visible && !title.text.isNullOrEmpty() && showTitle) {
                titleStyle.drawLabel(
                    chartSettings,
                    canvas,
                    titleX,
                    lineY,
                    null,
                    anchor,
                    title.text,
                    chartSettings.titlePadding,
                    chartSettings.titlePadding
                )
            }

            // The delta label is drawn on the main area only. value is the alert price minus the
            // current bar value, deltaPercent is value as a percentage of the current bar value,
            // and delta is value divided by 10^barWidth as an Int. For example, price 105 against
            // 100 with barWidth 2 gives value 5, percent 5 and delta 0.05. Only a positive value
            // gets a plus sign; a negative one carries its own minus.
            if (changed && hovered && areaId == AreaIds.MAIN) {
                val x = rect.right - chartSettings.scaleFactor
                val y = lineY - chartSettings.measureLabelMarginVertical

                val value = start.price - state.currentBarCoordinate.value
                val power = 10.0.pow(state.barWidth.toDouble()).toInt()
                val deltaPercent = (value / state.currentBarCoordinate.value) * 100

                val percent = priceFormat.format(deltaPercent)
                val delta = value / power

                val sign = if (value > 0) "+" else ""
                val formattedDelta = chartSettings.decimalFormatter.formatShrinkZeros(delta, state.barWidth)
                val text = buildText(state, sign, formattedDelta, "$sign$percent")
                headerStyle.drawLabel(
                    chartSettings,
                    canvas,
                    x,
                    y,
                    rect,
                    TextAnchor.TopLeft,
                    text,
                    chartSettings.measureLabelPadding,
                    chartSettings.measureLabelPadding
                )
            }

            // The y-axis label is added only when the line's left end lies inside the area and
            // labels are enabled or the shape is changed; its type comes from labelType.
            if ((labelVisible || changed) && rect.contains(leftX, lineY)) {
                state.labels.addLabel(areaId, 0f, lineY, LabelAxis.YAxis, color, start, labelType())
            }
        }
    }

    /**
     * Only an AlertModel payload yields the Alert type; any other payload, or none, yields null.
     * Subclasses may override it.
     */
    open fun labelType(): LabelType? {
        return if (payload is AlertModel) LabelType.Alert else return null
    }

    override fun onUpdate(initializer: (Long) -> Number) = Unit

    /**
     * Replaces any earlier coordinates with a single one made from the start time and the current
     * price.
     */
    override fun toShapeData(): ShapeData? {
        return shapeData.copy(
            coordinates = listOf(
                ShapeCoordinate(start.time, start.price)
            )
        )
    }

    /**
     * Hands out the shared start point itself, not a copy, and only while hovered.
     */
    override fun createCoordinateMapper(): ChartPoint?
        {
            if (hovered) {
                return start
            }
            return null
        }

    /**
     * Adds the payload to the base comparison. The exact-class check means a subclass instance
     * never equals a plain AlertShape, and hashCode mixes in the payload hash to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AlertShape

        return shapePayload == other.shapePayload
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (shapePayload?.hashCode() ?: 0)
        return result
    }
}
