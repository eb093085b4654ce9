/*
 * Draws and edits a rectangular chart box anchored by two stored corners, topLeft and bottomRight,
 * each holding a time, a bar index and a price. draw turns those corners into screen coordinates,
 * caches them, and rebuilds the other two corners from them. isVisibleAt then uses the cached
 * coordinates to choose which corner, side or whole box a touch grabs. That choice is stored in
 * activeHandle, which steers updateGeometry, createCoordinateMapper, isComplete and the extra
 * handles and labels in draw, so a touch test must follow a draw. reset clears the choice, and
 * toShapeData saves only the two stored corners.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.enums.randomColor
import com.zalveria.android.util.extensions.containsY
import com.zalveria.android.util.extensions.drawCentered
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * topLeft and bottomRight come from the caller and are changed in place by recalculate, onUpdate
 * and updateGeometry. They are not kept in any fixed order, so topLeft can end up right of or
 * below bottomRight, and every screen calculation sorts them with min and max.
 */
class TrendChannelShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    cursor: CursorLineShape?,
    private val topLeft: ChartPoint,
    private val bottomRight: ChartPoint
) : ShapeRenderer(areaId, shapeData, r, cursor) {

    /**
     * Derived corners that draw fills in on every pass. startPoint takes its time and index from
     * topLeft and its price from bottomRight, and endPoint takes the opposite mix. Any value
     * written to them elsewhere lasts only until the next draw.
     */
    private val endPoint = ChartPoint()
    private val startPoint = ChartPoint()
    /**
     * Screen coordinates of the two stored corners, cached by draw and read by isVisibleAt. They
     * stay 0 until the first draw that gets past its early returns.
     */
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f

    /**
     * Reused every frame and sorted with min and max, so a box dragged past its opposite corner
     * still has a positive width and height.
     */
    private val bounds = RectF()
    /**
     * With no line style at DEFAULT_INDEX, a random colour is picked on each construction. The
     * same ShapeData can then show different colours each time it is rebuilt, unless toShapeData
     * output carries a style.
     */
    private val lineColor: Color = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    /**
     * A missing fill style counts as visible, so a box with no styles is filled.
     */
    private val fillVisible: Boolean = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.visible ?: true
    private val fillColor: Color = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    /**
     * Set by isVisibleAt, recalculate and reset. None means no part is grabbed, and Entire means
     * the whole box moves.
     */
    private var activeHandle: ShapeHandle3 = ShapeHandle3.None

    private val interactive = true

    /**
     * The box can be deleted but not locked or copied, because interactive is a constant true.
     */
    override val isDeletable: Boolean = interactive
    override val isLockable: Boolean = false
    override val isCopyable: Boolean = false

    /**
     * This runs after the field initializers above, so lineColor and fillColor are already fixed.
     * The line falls back to default width and type, the fill to 30 percent alpha, and the stroke
     * is set at 100.
     */
    init {
        val lineWidth: Width = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
        val lineType: LineType = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
        val fillAlpha: Int = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.alphaPercent ?: 30
        setStrokeStyle(lineColor, lineWidth, lineType, 100)
        setFillColor(fillColor, fillAlpha)
        applyHighlight(lineColor)
        applyTitle(shapeData.title, Paint.Align.CENTER)
    }

    /**
     * Returns one to three colours in a fixed order: line, then fill if visible, then title if it
     * is visible and has text. A hidden fill is left out even though fillColor still exists.
     */
    override fun getPoints(): List<Color> {
        val colors = mutableListOf<Color>()
        colors += lineColor

        if (fillVisible)
            colors += fillColor

        if (shapeData.title.visible && !shapeData.title.text.isNullOrEmpty())
            colors += shapeData.title.color

        return colors
    }

    /**
     * Gives the point that the grabbed corner moves. The top-right and bottom-left corners map to
     * endPoint and startPoint, which are the derived corners. Sides, Entire and None return null.
     */
    override fun createCoordinateMapper(): ChartPoint? = when (activeHandle) {
        ShapeHandle3.TopLeft     -> topLeft
        ShapeHandle3.TopRight    -> endPoint
        ShapeHandle3.BottomLeft  -> startPoint
        ShapeHandle3.BottomRight -> bottomRight
        else                    -> null
    }

    /**
     * Tells whether the box's time span overlaps the visible span from timeline[startIndex] to
     * timeline[endIndex].
     */
    override fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean {
        // An index of -1 means a corner has no bar position, so the shape is skipped.
        if (timeline.isEmpty() || bottomRight.index == -1 || topLeft.index == -1)
            return false

        val startTime: Long = timeline[startIndex]
        val endTime: Long = timeline[endIndex]
        val screenArea: LongRange = startTime..endTime

        // The corners may be in either order, so the time range is sorted before the ranges are
        // built.
        val minLine: Long = min(topLeft.time, bottomRight.time)
        val maxLine: Long = max(topLeft.time, bottomRight.time)
        val candleArea: LongRange = minLine..maxLine

        /** the shape starts after the first stamp of the timeline */
        val firstStamp: Long = timeline.first()
        // The comparison is strict, so a box whose corner sits exactly on the first stamp returns
        // false.
        val afterFirstStamp: Boolean = minLine > firstStamp && maxLine > firstStamp

        /** the shape's time span and the visible span overlap */
        val intersectsScreen: Boolean =
            minLine in screenArea || maxLine in screenArea ||
            startTime in candleArea || endTime in candleArea

        // For example, a visible span of 1000..2000 and a box spanning 1500..3000 overlap because
        // 1500 lies in the visible span. A box spanning 500..3000 still overlaps because 1000 lies
        // inside the box.
        return afterFirstStamp && intersectsScreen
    }

    /**
     * Starts a new box. All four points collapse onto one bar and the maxHigh price, and the other
     * parameters are ignored.
     */
    override fun recalculate(
        timestamp: Long,
        index: Int,
        maxHigh: Double,
        maxLow: Double,
        minLow: Double,
        area: RectF,
        chartScale: ChartScale,
        step: Double,
        offset: Float,
        timeframe: Timeframe
    ) {
        topLeft.time          = timestamp;       topLeft.index       = index;          topLeft.price         = maxHigh
        bottomRight.time      = timestamp;       bottomRight.index   = index;          bottomRight.price     = maxHigh
        endPoint.time         = timestamp;       endPoint.index      = index;          endPoint.price        = maxHigh
        startPoint.time       = timestamp;       startPoint.index    = index;          startPoint.price      = maxHigh
        // With the bottom-right corner grabbed, the next drags stretch the box out of its starting
        // point, and isComplete already reports true.
        activeHandle          = ShapeHandle3.BottomRight
    }

    /**
     * Keeps time as the anchor. Each point's index is worked out again from its time through
     * initializer, so the box stays on the same bars when the index mapping changes.
     */
    override fun onUpdate(initializer: (Long) -> Number) {
        topLeft.index       = initializer (topLeft.time).toInt()
        bottomRight.index   = initializer (bottomRight.time).toInt()
        endPoint.index      = initializer (endPoint.time).toInt()
        startPoint.index    = initializer (startPoint.time).toInt()
    }

    /**
     * Applies one drag step. vx is a change in bar index and orderPrice is the price under the
     * finger. vy is a pixel shift, used only when the whole box moves.
     */
    override fun updateGeometry(
        s: ChartState,
        orderPrice: Double,
        vy: Float,
        vx: Int
    ) {

        // Without the area, its rect or its price range, the step is dropped and nothing changes.
        val area   = s.drawingAreas.findById(areaId) ?: return
        val rect   = area.rect ?: return
        val layerMaxMin = s.areaMinMax[areaId] ?: return

        val (minPrice, maxPrice) = layerMaxMin

        when (activeHandle) {
            // The top-left corner is moved by changing topLeft's index and price.
            ShapeHandle3.TopLeft     -> {
                // The new index is only used when it falls inside s.timeline, which keeps time in
                // step with index. The price is always updated, even if the index is out of range.
                val topLeftIndex = topLeft.index + vx
                if (topLeftIndex < s.timeline.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time  = s.timeline[topLeftIndex]
                }

                topLeft.price = orderPrice
            }
            // The top-right corner takes its time from bottomRight and its price from topLeft, so
            // each of those is moved on its own axis.
            ShapeHandle3.TopRight    -> {
                val bottomRightIndex = bottomRight.index + vx
                if (bottomRightIndex < s.timeline.size && bottomRightIndex >= 0) {
                    bottomRight.index = bottomRightIndex
                    bottomRight.time  = s.timeline[bottomRightIndex]
                }
                topLeft.price = orderPrice
            }
            // The bottom-left corner mirrors the top-right one, taking its time from topLeft and
            // its price from bottomRight.
            ShapeHandle3.BottomLeft  -> {
                val topLeftIndex = topLeft.index + vx
                if (topLeftIndex < s.timeline.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time  = s.timeline[topLeftIndex]
                }

                bottomRight.price = orderPrice
            }
            ShapeHandle3.BottomRight -> {
                val bottomRightIndex = bottomRight.index + vx
                if (bottomRightIndex < s.timeline.size && bottomRightIndex >= 0) {
                    bottomRight.index = bottomRightIndex
                    bottomRight.time  = s.timeline[bottomRightIndex]
                }

                bottomRight.price = orderPrice
            }
            // Only the time of the left edge moves, and prices stay the same. An index outside the
            // timeline leaves the edge where it is.
            ShapeHandle3.LeftSide    -> {
                val topLeftIndex = topLeft.index + vx
                if (topLeftIndex < s.timeline.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time  = s.timeline[topLeftIndex]
                    endPoint.index = topLeftIndex
                    endPoint.time  = s.timeline[topLeftIndex]
                }
            }
            // Only the top edge's price changes. topLeft.price is what draw reads, because
            // startPoint.price is rebuilt from bottomRight on the next draw.
            ShapeHandle3.TopSide     -> {
                topLeft.price     = orderPrice
                startPoint.price   = orderPrice
            }
            // Only the time of the right edge moves. bottomRight carries it, and startPoint is
            // rebuilt on the next draw.
            ShapeHandle3.RightSide   -> {
                val bottomRightIndex = bottomRight.index + vx
                if (bottomRightIndex < s.timeline.size && bottomRightIndex >= 0) {
                    startPoint.index = bottomRightIndex
                    startPoint.time  = s.timeline[bottomRightIndex]
                    bottomRight.index = bottomRightIndex
                    bottomRight.time  = s.timeline[bottomRightIndex]
                }
            }
            // Only the bottom edge's price changes, through bottomRight.price.
            ShapeHandle3.BottomSide  -> {
                endPoint.price     = orderPrice
                bottomRight.price = orderPrice
            }
            else                    -> {
                // When vx is 0 no index is touched. Both edges move together, and only when both
                // new indexes stay in 0 until stamps.size, so the width is kept near an edge.
                if (vx != 0) {
                    // For example, with 100 stamps, indexes 10 and 98 and vx = 3, the right edge
                    // would reach 101. That fails the check, so neither edge moves and the box
                    // keeps its 88-bar width.
                    val topLeftIndex: Int = topLeft.index + vx
                    val bottomRightIndex: Int = bottomRight.index + vx

                    if (topLeftIndex < s.timeline.size && topLeftIndex >= 0 && bottomRightIndex < s.timeline.size && bottomRightIndex >= 0) {
                        topLeft.index = topLeftIndex
                        topLeft.time  = s.timeline[topLeftIndex]
                        bottomRight.index = bottomRightIndex
                        bottomRight.time  = s.timeline[bottomRightIndex]
                    }
                }
                // Each price is turned into its current Y. The BASE area uses the full rect, and
                // other areas lose indicatorPaddingVertical at the top and bottom. With top 100,
                // height 300 and padding 10, the mapping uses top 110 and height 280.
                val topLeftY: Float = s.chartScale.priceToY(
                    topLeft.price,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - chartSettings.indicatorPaddingVertical * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + chartSettings.indicatorPaddingVertical
                    },
                    s.maxPrice
                )

                val bottomRightY: Float = s.chartScale.priceToY(
                    bottomRight.price,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - chartSettings.indicatorPaddingVertical * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + chartSettings.indicatorPaddingVertical
                    },
                    s.maxPrice
                )

                // Outside the BASE area, a box that is fully inside the rect refuses a vertical
                // step that would push either edge out. The time shift done above is kept.
                if (rect.containsY(topLeftY) && rect.containsY(bottomRightY) &&
                    areaId != AreaIds.BASE && (!rect.containsY(topLeftY - vy) ||
                    !rect.containsY(bottomRightY - vy)))
                    return

                // The shifted Y is converted back to a price with the same height and top as
                // above, so both edges move by the same vy pixels.
                topLeft.price = s.chartScale.yToPrice(
                    topLeftY - vy,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - chartSettings.indicatorPaddingVertical * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + chartSettings.indicatorPaddingVertical
                    },
                    s.maxPrice
                )

                bottomRight.price = s.chartScale.yToPrice(
                    bottomRightY - vy,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - chartSettings.indicatorPaddingVertical * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + chartSettings.indicatorPaddingVertical
                    },
                    s.maxPrice
                )
            }
        }
    }

    /**
     * Drops the grabbed part. The next isVisibleAt or recalculate sets it again.
     */
    override fun reset() { activeHandle = ShapeHandle3.None }

    /**
     * True only while a corner is grabbed. Sides, Entire and None report the box as not complete.
     */
    override fun isComplete(): Boolean = when (activeHandle) {
        ShapeHandle3.BottomLeft,
        ShapeHandle3.TopRight,
        ShapeHandle3.TopLeft,
        ShapeHandle3.BottomRight -> true
        else -> false
    }

    /**
     * Only the two stored corners are saved. The other two can always be rebuilt from them.
     */
    override fun toShapeData(): ShapeData = shapeData.copy(
        coordinates = listOf(
            ShapeCoordinate(topLeft.time,     topLeft.price),
            ShapeCoordinate(bottomRight.time, bottomRight.price)
        )
    )

    /**
     * Picks the part under the touch and stores it in activeHandle. It returns false without
     * touching activeHandle when the shape is hidden or the timeframe is not enabled.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || timeframe !in timeframes) {
            return false
        }
        /** checking if the touch is outside the shape bounds */
        if (max(startX, endX) < x - chartSettings.lineTouchLimit
            || min(startX, endX) > x + chartSettings.lineTouchLimit
            || max(startY, endY) < y - chartSettings.lineTouchLimit
            || min(startY, endY) > y + chartSettings.lineTouchLimit
        ) {
            // A touch outside the box, padded by lineTouchLimit on every side, also clears any
            // earlier grab.
            activeHandle = ShapeHandle3.None
            return false
        }

        val threshold = chartSettings.lineTouchLimit

        // This checks the top edge. Its corners and midpoint are handles only while the shape is
        // already selected (changed). Before that, they grab the whole box.
        if (pointLineDistance(x, y, startX, startY, endX, startY) < threshold) {
            when {
                (abs(startX - x) < threshold && abs(startY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.TopLeft else ShapeHandle3.Entire
                    return true
                }
                (abs(endX - x) < threshold && abs(startY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.TopRight else ShapeHandle3.Entire
                    return true
                }
                (abs(startX - (startX - endX) / 2f - x) < threshold && abs(startY - y) < threshold) -> {
                    // The midpoint is startX - (startX - endX) / 2, so with startX 100 and endX
                    // 300 it is 200.
                    activeHandle = if (changed) ShapeHandle3.TopSide else ShapeHandle3.Entire
                    return true
                }
            }
        }
        // The bottom edge works like the top edge, using endY in place of startY.
        if (pointLineDistance(x, y, startX, endY, endX, endY) < threshold) {
            when {
                (abs(startX - x) < threshold && abs(endY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.BottomLeft else ShapeHandle3.Entire
                    return true
                }
                (abs(endX - x) < threshold && abs(endY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.BottomRight else ShapeHandle3.Entire
                    return true
                }
                (abs(startX - (startX - endX) / 2f - x) < threshold && abs(endY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.BottomSide else ShapeHandle3.Entire
                    return true
                }
            }
        }
        // Side handles for left and right sit on the horizontal line halfway between startY and
        // endY, at each vertical edge.
        if (pointLineDistance(x, y, startX, (startY - (startY - endY) / 2f), endX, (startY - (startY - endY) / 2f)) < threshold) {
            when {
                (abs(startX - x) < threshold && abs(startY - (startY - endY) / 2f - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.LeftSide else ShapeHandle3.Entire
                    return true
                }
                (abs(endX - x) < threshold && abs(startY - (startY - endY) / 2f - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle3.RightSide else ShapeHandle3.Entire
                    return true
                }
            }
        }
        // A touch near any of the four edges that matched no handle above grabs the whole box.
        if (pointLineDistance(x, y, startX, startY, startX, endY) < threshold ||
            pointLineDistance(x, y, endX, startY, endX, endY) < threshold ||
            pointLineDistance(x, y, startX, startY, endX, startY) < threshold ||
            pointLineDistance(x, y, startX, endY, endX, endY) < threshold) {
            activeHandle = ShapeHandle3.Entire
            return true
        }
        // Inside the padded box but away from every edge, such as the middle of a large box,
        // nothing is grabbed.
        activeHandle = ShapeHandle3.None
        return false
    }
    /**
     * Refreshes the cached screen coordinates and derived corners first, then draws guides, fill,
     * outline, handles and title inside one saved clip.
     */
    override fun draw(c: Canvas, s: ChartState) {
        // These early returns leave startX through endY at their last values, so isVisibleAt keeps
        // testing against the last drawn position.
        val area = s.drawingAreas.findById(areaId) ?: return
        val rect = area.rect ?: return
        val layerMaxMin = s.areaMinMax[areaId] ?: return
        val (minPrice: Double, maxPrice: Double) = layerMaxMin
        val spacing: Float = s.spacing
        val visibleEnd: Int = s.visibleEnd
        val scrollOffset: Float = s.zoom
        val chartScale: ChartScale = s.chartScale
        val chartMaxPrice: Double = s.maxPrice
        val rightEdge: Float = rect.right + scrollOffset

        // Both corners use the same bar-to-x mapping with offset 0.5f. rightEdge is rect.right
        // shifted by s.zoom.
        startX = indexToX(topLeft.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, rightEdge)
        endX   = indexToX(bottomRight.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, rightEdge)

        val originTop: Float
        val originHeight: Float
        val mainScaleHeight: Float = rect.height()
        val isBaseLayer: Boolean = areaId == AreaIds.BASE

        // This uses the same padding rule as updateGeometry, so drawn Y values and dragged prices
        // match.
        if (isBaseLayer) {
            originTop    = rect.top
            originHeight = mainScaleHeight
        } else {
            originTop    = rect.top    + chartSettings.indicatorPaddingVertical
            originHeight = mainScaleHeight - chartSettings.indicatorPaddingVertical * 2
        }

        startY = chartScale.priceToY(topLeft.price, minPrice, maxPrice, originHeight, originTop, chartMaxPrice)
        endY   = chartScale.priceToY(bottomRight.price, minPrice, maxPrice, originHeight, originTop, chartMaxPrice)

        // Saved here and restored at the end. There is no return between the save and the restore,
        // so the save stack stays balanced.
        val clipId: Int = c.save()
        if (isBaseLayer) c.clipRect(rect)
        else             c.clipRect(s.drawingAreas.bounds)

        // The bounds are sorted here, so the fill, outline and title work for any corner order.
        bounds.run {
            left   = min(startX, endX)
            top    = min(startY, endY)
            right  = max(startX, endX)
            bottom = max(startY, endY)
        }

        // The derived corners must be rebuilt before the handle switch below, which reads them
        // through owner.
        startPoint.apply { time = topLeft.time;     index = topLeft.index;     price = bottomRight.price }
        endPoint.apply   { time = bottomRight.time; index = bottomRight.index; price = topLeft.price }

        // The guide lines and axis labels depend on which corner is grabbed. They show when labels
        // are enabled or the shape is selected.
        if (labelVisible || changed) {
            when (activeHandle) {
                // While the top-left corner is dragged, guides are drawn from the fixed opposite
                // corner, and labels mark the moving corner.
                ShapeHandle3.TopLeft -> {
                    if (containsPoint(rect, endX, endY, true))
                        drawVerticalLine(s, c, endX, endY, lineColor, bottomRight)

                    if (containsPoint(rect, endX, endY, false))
                        drawHorizontalLine(s, c, endX, endY, lineColor, bottomRight)

                    drawXLabel(s, startX, startY, lineColor, topLeft)
                    drawYLabel(s, startX, startY, lineColor, topLeft)
                }
                ShapeHandle3.TopRight -> {
                    if (containsPoint(rect, startX, startY, true))
                        drawVerticalLine(s, c, startX, startY, lineColor, topLeft)

                    if (containsPoint(rect, startX, startY, false))
                        drawHorizontalLine(s, c, endX, endY, lineColor, bottomRight)

                    drawXLabel(s, startX, startY, lineColor, topLeft)
                    drawYLabel(s, endX, endY, lineColor, bottomRight)
                }
                ShapeHandle3.BottomLeft -> {
                    drawHorizontalLine(s, c, startX, startY, lineColor, topLeft)
                    if (containsPoint(rect, endX, endY, true)) {
                        drawVerticalLine(s, c, endX, endY, lineColor, bottomRight)
                        drawYLabel(s, startX, startY, lineColor, topLeft)
                    }

                    if (containsPoint(rect, endX, endY, false))
                        drawXLabel(s, endX, endY, lineColor, bottomRight)

                    drawYLabel(s, startX, startY, lineColor, topLeft)
                }
                ShapeHandle3.BottomRight -> {
                    if (containsPoint(rect, startX, startY, true))
                        drawVerticalLine(s, c, startX, startY, lineColor, topLeft)

                    if (containsPoint(rect, startX, startY, false))
                        drawHorizontalLine(s, c, startX, startY, lineColor, topLeft)

                    drawXLabel(s, endX, endY, lineColor, bottomRight)
                    drawYLabel(s, endX, endY, lineColor, bottomRight)
                }
                else -> {
                    // With no corner grabbed, each guide is drawn if either of two corners on its
                    // line lies inside the rect.
                    if (containsPoint(rect, startX, startY, false) ||
                        containsPoint(rect, startX, endY, false))
                        drawHorizontalLine(s, c, startX, startY, lineColor, topLeft)

                    if (containsPoint(rect, startX, startY, true) ||
                        containsPoint(rect, endX, startY, true))
                        drawVerticalLine(s, c, startX, startY, lineColor, topLeft)

                    if (containsPoint(rect, endX, endY, true) ||
                        containsPoint(rect, startX, endY, true))
                        drawVerticalLine(s, c, endX, endY, lineColor, bottomRight)

                    if (containsPoint(rect, endX, endY, false) ||
                        containsPoint(rect, endX, startY, false))
                        drawHorizontalLine(s, c, endX, endY, lineColor, bottomRight)
                }
            }
        }
        // linePath is shared and cleared before each path built below.
        linePath.reset()

        // A selected box gets a halo. With a highlight stroke width of 8, the filled rounded rect
        // grows by 4 on each side with corner radius 2. Without a fill, the highlight is stroked
        // on the exact bounds.
        if (changed) {
            val haloWidth: Float = highlightPaint.strokeWidth / 2
            val corner: Float = highlightPaint.strokeWidth / 4
            if (fillVisible) {
                linePath.addRoundRect(
                    bounds.left - haloWidth, bounds.top - haloWidth,
                    bounds.right + haloWidth, bounds.bottom + haloWidth,
                    corner, corner, Path.Direction.CW
                )
                c.drawPath(linePath, fillPaint)
            } else {
                linePath.addRoundRect(bounds, corner, corner, Path.Direction.CW)
                c.drawPath(linePath, highlightPaint)
            }
        } else if (fillVisible) {
            // An unselected box gets a plain fill only when the fill is visible.
            linePath.addRect(bounds, Path.Direction.CW)
            c.drawPath(linePath, fillPaint)
        }
        // The outline is stroked last, on top of whichever fill or halo was drawn.
        linePath.reset()
        linePath.addRect(bounds, Path.Direction.CW)
        c.drawPath(linePath, strokePaint)

        // Edit decorations are drawn only for a selected box that is not locked.
        if (changed && !locked) {
            owner?.areaId2 = areaId
            when (activeHandle) {
                // For a corner drag, owner gets the opposite corner as lastCoordinate and draws at
                // the moving corner.
                ShapeHandle3.TopLeft     -> { owner?.lastCoordinate = bottomRight;  owner?.drawAt(c, s, topLeft) }
                ShapeHandle3.TopRight    -> { owner?.lastCoordinate = startPoint;   owner?.drawAt(c, s, endPoint)  }
                ShapeHandle3.BottomLeft  -> { owner?.lastCoordinate = endPoint;     owner?.drawAt(c, s, startPoint)}
                ShapeHandle3.BottomRight -> { owner?.lastCoordinate = topLeft;      owner?.drawAt(c, s, bottomRight)   }
                // Sides show measure labels at the right of the rect, slightly above the edge they
                // refer to. Left and right show time spans, and top and bottom show price
                // differences.
                ShapeHandle3.LeftSide    -> drawDurationLabel(s, c, rect.right - chartSettings.scaleFactor, startY - chartSettings.measureLabelMargin, rect, topLeft, bottomRight)
                ShapeHandle3.TopSide     -> drawPriceLabel(s,    c, rect.right - chartSettings.scaleFactor, startY - chartSettings.measureLabelMargin, rect, topLeft, bottomRight)
                ShapeHandle3.RightSide   -> drawDurationLabel(s, c, rect.right - chartSettings.scaleFactor, startY - chartSettings.measureLabelMargin, rect, startPoint, endPoint)
                ShapeHandle3.BottomSide  -> drawPriceLabel(s,    c, rect.right - chartSettings.scaleFactor, endY   - chartSettings.measureLabelMargin, rect, bottomRight, topLeft)
                ShapeHandle3.Entire      -> { }
                // When nothing is grabbed, eight dots mark the four corners and the four edge
                // midpoints. These are the spots isVisibleAt tests for handles.
                ShapeHandle3.None        -> {
                    chartSettings.bigPointDrawable.run {
                        drawCentered(c, startX.toInt(), startY.toInt())
                        drawCentered(c, endX.toInt(), endY.toInt())
                        drawCentered(c, endX.toInt(), startY.toInt())
                        drawCentered(c, startX.toInt(), endY.toInt())

                        drawCentered(c, (startX - (startX - endX) / 2f).toInt(), startY.toInt())
                        drawCentered(c, (startX - (startX - endX) / 2f).toInt(), endY.toInt())
                        drawCentered(c, startX.toInt(), (startY - (startY - endY) / 2f).toInt())
                        drawCentered(c, endX.toInt(), (startY - (startY - endY) / 2f).toInt())
                    }
                    // Each end label is placed by comparing its corner with the opposite one, so A
                    // at topLeft and B at bottomRight point away from the box.
                    val quadrant = quadrantOf(startX, startY, endX, endY)
                    valueStyle.drawLabel(chartSettings, c, startX, startY, rect, quadrant, "A", chartSettings.coordinatePaddingVertical, chartSettings.coordinatePaddingHorizontal)
                    val endQuadrant = quadrantOf(endX, endY, startX, startY)
                    valueStyle.drawLabel(chartSettings, c, endX, endY, rect, endQuadrant, "B", chartSettings.coordinatePaddingVertical, chartSettings.coordinatePaddingHorizontal)
                }
            }

            // Stroking the outline again after a corner drag puts it on top of the owner's
            // drawing.
            if (activeHandle == ShapeHandle3.TopLeft ||
                activeHandle == ShapeHandle3.BottomRight ||
                activeHandle == ShapeHandle3.TopRight ||
                activeHandle == ShapeHandle3.BottomLeft
            )
                c.drawRect(bounds, strokePaint)
        }

        // The title is drawn only when it is visible and has text.
        if (shapeData.title.visible) {
            val text = shapeData.title.text
            if (text != null && text.isNotEmpty()) {
                val padding: Float = chartSettings.titlePadding
                val doublePadding: Float = padding * 2
                /** title is centered in the rectangle and cut to the lines that fit */
                val maxLines: Float = max(bounds.height() - doublePadding, 0f) / titleStyle.lineHeight
                val maxWidth: Float = bounds.width().toInt() - doublePadding
                // For example, a box 100 high with padding 10 and a line height of 20 allows (100
                // - 20) / 20 = 4 lines. The width is cut to an Int before the padding is taken
                // off.
                val layout = titleStyle.buildLayout(text, titleStyle.textPaint, maxWidth.toInt(), maxLines.toInt())
                if (layout != null) {
                    // The layout is centred vertically in the bounds. Horizontally it is drawn
                    // from centerX, which relies on the centre alignment set in init.
                    val offsetY: Float = (bounds.height() - layout.height) / 2
                    val centerX: Float = bounds.centerX()
                    val top: Float = bounds.top + offsetY
                    val titleSave: Int = c.save()
                    c.translate(centerX, top)
                    // The finally block restores the canvas even if drawing throws, so the clip
                    // restore at the end still matches.
                    try {
                        layout.draw(c)
                    } finally {
                        c.restoreToCount(titleSave)
                    }
                }
            }
        }

        // This undoes the clip and any transforms applied since the save above.
        c.restoreToCount(clipId)
    }

    /**
     * Shows the bar count and time span between two points, counting both end bars.
     */
    fun drawDurationLabel(
        state: ChartState,
        canvas: Canvas,
        labelX: Float,
        labelY: Float,
        rect: RectF,
        first: ChartPoint,
        second: ChartPoint
    ) {
        // Indexes 10 and 14 give 5 bars, because both ends are included.
        val barCount = abs(second.index - first.index) + 1
        // One timeframe's millisecond is added once. With times 0 and 14,400,000 and a millisecond
        // value of 3,600,000, the duration is 18,000,000.
        val duration = abs(first.time - second.time) + state.timeframe.millisecond
        val mainLabel = buildText(
            state,
            barDelta          = barCount,
            timeDelta         = duration,
            time              = first.time,
            referenceTime     = second.time
        )
        valueStyle.drawLabel(chartSettings, canvas, labelX, labelY, rect, TextAnchor.TopLeft, mainLabel, chartSettings.measureLabelPadding, chartSettings.measureLabelPadding)
    }

    /**
     * Shows first minus second as a price change and a percentage. The TopSide call passes top
     * then bottom, and the BottomSide call passes bottom then top.
     */
    fun drawPriceLabel(
        state: ChartState,
        canvas: Canvas,
        labelX: Float,
        labelY: Float,
        rect: RectF,
        first: ChartPoint,
        second: ChartPoint
    ) {
        val priceDiff = first.price - second.price
        // With barWidth 2, factor is 100, so a diff of 250 is shown as 2.5.
        val factor = 10.0.pow(state.barWidth).toInt()

        // The percentage is relative to state.currentBarCoordinate.value. A diff of 250 against
        // 5000 gives 5.
        val percentChange = (priceDiff / state.currentBarCoordinate.value) * 100
        val percentLabel = priceFormat.format(percentChange)
        val scaledDiff = priceDiff / factor

        // Only a positive change gets "+". Zero gets no sign.
        val sign = if (priceDiff > 0.0) "+" else ""
        val formattedDiff = chartSettings.decimalFormatter.formatShrinkZeros(scaledDiff, state.barWidth)

        val mainLabel = buildText(
            state,
            sign,
            formattedDiff,
            sign + percentLabel
        )
        valueStyle.drawLabel(chartSettings, canvas, labelX, labelY, rect, TextAnchor.TopLeft, mainLabel, chartSettings.measureLabelPadding, chartSettings.measureLabelPadding)
    }
    /**
     * Only the first line and fill style entries are read.
     */
    companion object { const val DEFAULT_INDEX: Int = 0 }
}
