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

class TrendChannelShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    cursor: CursorLineShape?,
    private val topLeft: ChartPoint,
    private val bottomRight: ChartPoint
) : ShapeRenderer(areaId, shapeData, r, cursor) {

    private val endPoint = ChartPoint()
    private val startPoint = ChartPoint()
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f

    private val bounds = RectF()
    /**
     * When no style is stored, a random colour is chosen once per instance, so getPoints and
     * drawing report the same colour.
     */
    private val lineColor: Color = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    private val fillVisible: Boolean = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.visible ?: true
    private val fillColor: Color = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.color ?: randomColor()
    private var activeHandle: ShapeHandle = ShapeHandle.None

    private val interactive = true

    override val isDeletable: Boolean = interactive
    override val isLockable: Boolean = false
    override val isCopyable: Boolean = false

    init {
        val lineWidth: Width = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.width ?: Width.DEFAULT
        val lineType: LineType = shapeData.lineStyles.getOrNull(DEFAULT_INDEX)?.lineType ?: LineType.DEFAULT
        // The fill opacity defaults to 30 percent when no fill style exists.
        val fillAlpha: Int = shapeData.fillStyles.getOrNull(DEFAULT_INDEX)?.alphaPercent ?: 30
        setStrokeStyle(lineColor, lineWidth, lineType, 100)
        setFillColor(fillColor, fillAlpha)
        applyHighlight(lineColor)
        applyTitle(shapeData.title, Paint.Align.CENTER)
    }

    override fun getPoints(): List<Color> {
        val colors = mutableListOf<Color>()
        colors += lineColor

        if (fillVisible)
            colors += fillColor

        if (data.title.visible && !data.title.text.isNullOrEmpty())
            colors += data.title.color

        return colors
    }

    /**
     * This returns the stored point that the active corner handle moves. Side handles, Entire and
     * None have no point.
     */
    override fun createCoordinateMapper(): ChartPoint? = when (activeHandle) {
        ShapeHandle.TopLeft     -> topLeft
        ShapeHandle.TopRight    -> endPoint
        ShapeHandle.BottomLeft  -> startPoint
        ShapeHandle.BottomRight -> bottomRight
        else                    -> null
    }

    override fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean {
        // An index of -1 on either corner means the shape is not placed on the timeline yet, so it
        // cannot be hit.
        if (timeline.isEmpty() || bottomRight.index == -1 || topLeft.index == -1)
            return false

        // startIndex and endIndex have to be valid positions in timeline. Neither is checked here.
        val startTime: Long = timeline[startIndex]
        val endTime: Long = timeline[endIndex]
        val screenArea: LongRange = startTime..endTime

        val minLine: Long = min(topLeft.time, bottomRight.time)
        val maxLine: Long = max(topLeft.time, bottomRight.time)
        val candleArea: LongRange = minLine..maxLine

        /** the shape starts after the first stamp of the timeline */
        val firstStamp: Long = timeline.first()
        // A shape is rejected when either of its times is at or before the first stamp of the
        // timeline.
        val afterFirstStamp: Boolean = minLine > firstStamp && maxLine > firstStamp

        /** the shape's time span and the visible span overlap */
        val intersectsScreen: Boolean =
            minLine in screenArea || maxLine in screenArea ||
            startTime in candleArea || endTime in candleArea

        return afterFirstStamp && intersectsScreen
    }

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
        // All four points start at the same spot, and BottomRight is made active so the next drag
        // stretches the shape out from there.
        topLeft.time          = timestamp;       topLeft.index       = index;          topLeft.price         = maxHigh
        bottomRight.time      = timestamp;       bottomRight.index   = index;          bottomRight.price     = maxHigh
        endPoint.time         = timestamp;       endPoint.index      = index;          endPoint.price        = maxHigh
        startPoint.time       = timestamp;       startPoint.index    = index;          startPoint.price      = maxHigh
        activeHandle          = ShapeHandle.BottomRight
    }

    /**
     * This maps each stored time back to an index when the timeline changes. The times are the
     * source of truth, not the indices.
     */
    override fun onUpdate(initializer: (Long) -> Int) {
        topLeft.index       = initializer (topLeft.time)
        bottomRight.index   = initializer (bottomRight.time)
        endPoint.index      = initializer (endPoint.time)
        startPoint.index    = initializer (startPoint.time)
    }

    override fun updateGeometry(
        s: ChartState,
        orderPrice: Double,
        vy: Float,
        vx: Int
    ) {

        val area   = s.cursorLinesArea.areaById(areaId) ?: return
        val rect   = area.rect ?: return
        val layerMaxMin = s.layersMaxMin[areaId] ?: return

        val (minPrice, maxPrice) = layerMaxMin

        when (activeHandle) {
            ShapeHandle.TopLeft     -> {
                // The new index is only used when it falls inside s.stamps, which keeps time in
                // step with index. The price is always updated, even if the index is out of range.
                val topLeftIndex = topLeft.index + vx
                if (topLeftIndex < s.stamps.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time  = s.stamps[topLeftIndex]
                }

                topLeft.price = orderPrice
            }
            ShapeHandle.TopRight    -> {
                val bottomRightIndex = bottomRight.index + vx
                if (bottomRightIndex < s.stamps.size && bottomRightIndex >= 0) {
                    bottomRight.index = bottomRightIndex
                    bottomRight.time  = s.stamps[bottomRightIndex]
                }
                topLeft.price = orderPrice
            }
            ShapeHandle.BottomLeft  -> {
                val topLeftIndex = topLeft.index + vx
                if (topLeftIndex < s.stamps.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time  = s.stamps[topLeftIndex]
                }

                bottomRight.price = orderPrice
            }
            ShapeHandle.BottomRight -> {
                val bottomRightIndex = bottomRight.index + vx
                if (bottomRightIndex < s.stamps.size && bottomRightIndex >= 0) {
                    bottomRight.index = bottomRightIndex
                    bottomRight.time  = s.stamps[bottomRightIndex]
                }

                bottomRight.price = orderPrice
            }
            // A side drag changes only time. topLeft and endPoint get the same index, so the edge
            // and its corner point stay together.
            ShapeHandle.LeftSide    -> {
                val topLeftIndex = topLeft.index + vx
                if (topLeftIndex < s.stamps.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time  = s.stamps[topLeftIndex]
                    endPoint.index = topLeftIndex
                    endPoint.time  = s.stamps[topLeftIndex]
                }
            }
            ShapeHandle.TopSide     -> {
                topLeft.price     = orderPrice
                startPoint.price   = orderPrice
            }
            // startPoint and bottomRight are moved to the same index so the right edge stays
            // together. draw() rebuilds startPoint from topLeft anyway.
            ShapeHandle.RightSide   -> {
                val bottomRightIndex = bottomRight.index + vx
                if (bottomRightIndex < s.stamps.size && bottomRightIndex >= 0) {
                    startPoint.index = bottomRightIndex
                    startPoint.time  = s.stamps[bottomRightIndex]
                    bottomRight.index = bottomRightIndex
                    bottomRight.time  = s.stamps[bottomRightIndex]
                }
            }
            ShapeHandle.BottomSide  -> {
                endPoint.price     = orderPrice
                bottomRight.price = orderPrice
            }
            else                    -> {
                // When vx is 0 no index is touched. Each edge is moved on its own and only when
                // its new index stays in 0 until stamps.size, so near an edge one side can move
                // while the other stays put.
                if (vx != 0) {
                    val topLeftIndex: Int = topLeft.index + vx
                    val bottomRightIndex: Int = bottomRight.index + vx

                    if (topLeftIndex < s.stamps.size && topLeftIndex >= 0) {
                        topLeft.index = topLeftIndex
                        topLeft.time  = s.stamps[topLeftIndex]
                    }
                    if (bottomRightIndex < s.stamps.size && bottomRightIndex >= 0) {
                        bottomRight.index = bottomRightIndex
                        bottomRight.time  = s.stamps[bottomRightIndex]
                    }
                }
                // For areas other than BASE, the price range is mapped to the rect shrunk by
                // layerVerticalCandlePadding at the top and at the bottom. BASE uses the full
                // rect. draw() uses the same mapping, so the points line up with what is drawn.
                val topLeftY: Float = s.chartScale.priceToY(
                    topLeft.price,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - settings.layerVerticalCandlePadding * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + settings.layerVerticalCandlePadding
                    },
                    s.maxPrice
                )

                // Same height and top as the priceToY call above, so the Y is converted back with
                // that mapping before vy is applied.
                val bottomRightY: Float = s.chartScale.priceToY(
                    bottomRight.price,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - settings.layerVerticalCandlePadding * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + settings.layerVerticalCandlePadding
                    },
                    s.maxPrice
                )

                // For any area except BASE, when both edges are on screen but either would leave
                // it after the vy shift, the drag returns before any price is written, so both
                // edges keep the same distance. The time shift above has already been applied by
                // then.
                if (rect.containsY(topLeftY) && rect.containsY(bottomRightY) &&
                    areaId != AreaIds.BASE && (!rect.containsY(topLeftY - vy) ||
                    !rect.containsY(bottomRightY - vy)))
                    return

                // Each edge's price is found by moving its Y by vy and mapping it back, so a
                // vertical drag moves both edges by the same screen distance rather than the same
                // price amount.
                topLeft.price = s.chartScale.yToPrice(
                    topLeftY - vy,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - settings.layerVerticalCandlePadding * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + settings.layerVerticalCandlePadding
                    },
                    s.maxPrice
                )

                bottomRight.price = s.chartScale.yToPrice(
                    bottomRightY - vy,
                    minPrice,
                    maxPrice,
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.height()
                        else rect.height() - settings.layerVerticalCandlePadding * 2
                    },
                    layerMaxMin.let {
                        if (areaId == AreaIds.BASE) rect.top
                        else rect.top + settings.layerVerticalCandlePadding
                    },
                    s.maxPrice
                )
            }
        }
    }

    override fun reset() { activeHandle = ShapeHandle.None }

    /**
     * Only corner handles count as complete. Side, Entire and None do not.
     */
    override fun isComplete(): Boolean = when (activeHandle) {
        ShapeHandle.BottomLeft,
        ShapeHandle.TopRight,
        ShapeHandle.TopLeft,
        ShapeHandle.BottomRight -> true
        else -> false
    }

    /**
     * Only the two opposite corners are saved. The other two are built again from them in draw().
     */
    override fun toShapeData(): ShapeData = data.copy(
        coordinates = listOf(
            ShapeCoordinate(topLeft.time,     topLeft.price),
            ShapeCoordinate(bottomRight.time, bottomRight.price)
        )
    )

    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || timeframe !in timeframes) {
            return false
        }
        /** checking if the touch is outside the shape bounds */
        if (max(startX, endX) < x - settings.touchLimitDp
            || min(startX, endX) > x + settings.touchLimitDp
            || max(startY, endY) < y - settings.touchLimitDp
            || min(startY, endY) > y + settings.touchLimitDp
        ) {
            activeHandle = ShapeHandle.None
            return false
        }

        val threshold = settings.touchLimitDp

        // Each edge is tested first for its corners and then for its midpoint. When changed is
        // false, any hit on a handle selects the whole shape instead.
        if (pointLineDistance(x, y, startX, startY, endX, startY) < threshold) {
            when {
                (abs(startX - x) < threshold && abs(startY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.TopLeft else ShapeHandle.Entire
                    return true
                }
                (abs(endX - x) < threshold && abs(startY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.TopRight else ShapeHandle.Entire
                    return true
                }
                (abs(startX - (startX - endX) / 2f - x) < threshold && abs(startY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.TopSide else ShapeHandle.Entire
                    return true
                }
            }
        }
        if (pointLineDistance(x, y, startX, endY, endX, endY) < threshold) {
            when {
                (abs(startX - x) < threshold && abs(endY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.BottomLeft else ShapeHandle.Entire
                    return true
                }
                (abs(endX - x) < threshold && abs(endY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.BottomRight else ShapeHandle.Entire
                    return true
                }
                (abs(startX - (startX - endX) / 2f - x) < threshold && abs(endY - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.BottomSide else ShapeHandle.Entire
                    return true
                }
            }
        }
        if (pointLineDistance(x, y, startX, (startY - (startY - endY) / 2f), endX, (startY - (startY - endY) / 2f)) < threshold) {
            when {
                (abs(startX - x) < threshold && abs(startY - (startY - endY) / 2f - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.LeftSide else ShapeHandle.Entire
                    return true
                }
                (abs(endX - x) < threshold && abs(startY - (startY - endY) / 2f - y) < threshold) -> {
                    activeHandle = if (changed) ShapeHandle.RightSide else ShapeHandle.Entire
                    return true
                }
            }
        }
        // A touch near any edge that is not on a handle moves the whole shape.
        if (pointLineDistance(x, y, startX, startY, startX, endY) < threshold ||
            pointLineDistance(x, y, endX, startY, endX, endY) < threshold ||
            pointLineDistance(x, y, startX, startY, endX, startY) < threshold ||
            pointLineDistance(x, y, startX, endY, endX, endY) < threshold) {
            activeHandle = ShapeHandle.Entire
            return true
        }
        activeHandle = ShapeHandle.None
        return false
    }
    override fun draw(c: Canvas, s: ChartState) {
        val area = s.cursorLinesArea.areaById(areaId) ?: return
        val rect = area.rect ?: return
        val layerMaxMin = s.layersMaxMin[areaId] ?: return
        val (minPrice: Double, maxPrice: Double) = layerMaxMin
        val spacing: Float = s.spacing
        val visibleEnd: Int = s.visibleEnd
        val scrollOffset: Float = s.zoom
        val chartScale: ChartScale = s.chartScale
        val chartMaxPrice: Double = s.maxPrice
        val rightEdge: Float = rect.right + scrollOffset

        // startX and endX, together with startY and endY below, are saved for isVisibleAt. Hit
        // testing therefore uses the geometry from the last draw.
        startX = indexToX(topLeft.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, rightEdge)
        endX   = indexToX(bottomRight.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, rightEdge)

        val originTop: Float
        val originHeight: Float
        val mainScaleHeight: Float = rect.height()
        val isBaseLayer: Boolean = areaId == AreaIds.BASE

        if (isBaseLayer) {
            originTop    = rect.top
            originHeight = mainScaleHeight
        } else {
            originTop    = rect.top    + settings.layerVerticalCandlePadding
            originHeight = mainScaleHeight - settings.layerVerticalCandlePadding * 2
        }

        startY = chartScale.priceToY(topLeft.price, minPrice, maxPrice, originHeight, originTop, chartMaxPrice)
        endY   = chartScale.priceToY(bottomRight.price, minPrice, maxPrice, originHeight, originTop, chartMaxPrice)

        // Every exit after this save point has to go through restoreToCount(clipId) at the end,
        // otherwise the clip would stay on the canvas.
        val clipId: Int = c.save()
        if (isBaseLayer) c.clipRect(rect)
        else             c.clipRect(s.cursorLinesArea.bounds)

        // bounds is normalised with min and max, so the rectangle stays valid even when a drag
        // moves one corner past the other.
        bounds.run {
            left   = min(startX, endX)
            top    = min(startY, endY)
            right  = max(startX, endX)
            bottom = max(startY, endY)
        }

        // startPoint and endPoint are the other two corners: the time of one stored point and the
        // price of the other. They are rebuilt on every draw, after the handles have changed the
        // stored points, so only topLeft and bottomRight persist, as toShapeData shows.
        startPoint.apply { time = topLeft.time;     index = topLeft.index;     price = bottomRight.price }
        endPoint.apply   { time = bottomRight.time; index = bottomRight.index; price = topLeft.price }

        if (labelVisible || changed) {
            when (activeHandle) {
                ShapeHandle.TopLeft -> {
                    if (containsPoint(rect, endX, endY, true))
                        drawVerticalLine(s, c, endX, endY, lineColor, bottomRight)

                    if (containsPoint(rect, endX, endY, false))
                        drawHorizontalLine(s, c, endX, endY, lineColor, bottomRight)

                    drawXLabel(s, startX, startY, lineColor, topLeft)
                    drawYLabel(s, startX, startY, lineColor, topLeft)
                }
                ShapeHandle.TopRight -> {
                    if (containsPoint(rect, startX, startY, true))
                        drawVerticalLine(s, c, startX, startY, lineColor, topLeft)

                    if (containsPoint(rect, startX, startY, false))
                        drawHorizontalLine(s, c, endX, endY, lineColor, bottomRight)

                    drawXLabel(s, startX, startY, lineColor, topLeft)
                    drawYLabel(s, endX, endY, lineColor, bottomRight)
                }
                ShapeHandle.BottomLeft -> {
                    drawHorizontalLine(s, c, startX, startY, lineColor, topLeft)
                    if (containsPoint(rect, endX, endY, true)) {
                        drawVerticalLine(s, c, endX, endY, lineColor, bottomRight)
                        drawYLabel(s, startX, startY, lineColor, topLeft)
                    }

                    if (containsPoint(rect, endX, endY, false))
                        drawXLabel(s, endX, endY, lineColor, bottomRight)

                    drawYLabel(s, startX, startY, lineColor, topLeft)
                }
                ShapeHandle.BottomRight -> {
                    if (containsPoint(rect, startX, startY, true))
                        drawVerticalLine(s, c, startX, startY, lineColor, topLeft)

                    if (containsPoint(rect, startX, startY, false))
                        drawHorizontalLine(s, c, startX, startY, lineColor, topLeft)

                    drawXLabel(s, endX, endY, lineColor, bottomRight)
                    drawYLabel(s, endX, endY, lineColor, bottomRight)
                }
                else -> {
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
        linePath.reset()

        // While the shape is selected, a visible fill is drawn as a rounded rect grown by half the
        // highlight stroke. Without a fill, the rounded rect is drawn with highlightPaint.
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
            linePath.addRect(bounds, Path.Direction.CW)
            c.drawPath(linePath, fillPaint)
        }
        // The outline is always drawn last, over the fill or the highlight.
        linePath.reset()
        linePath.addRect(bounds, Path.Direction.CW)
        c.drawPath(linePath, strokePaint)

        if (changed && !locked) {
            cursorLine?.areaId2 = areaId
            when (activeHandle) {
                ShapeHandle.TopLeft     -> { cursorLine?.lastCoordinate = bottomRight;  cursorLine?.drawAt(c, s, topLeft) }
                ShapeHandle.TopRight    -> { cursorLine?.lastCoordinate = startPoint;   cursorLine?.drawAt(c, s, endPoint)  }
                ShapeHandle.BottomLeft  -> { cursorLine?.lastCoordinate = endPoint;     cursorLine?.drawAt(c, s, startPoint)}
                ShapeHandle.BottomRight -> { cursorLine?.lastCoordinate = topLeft;      cursorLine?.drawAt(c, s, bottomRight)   }
                ShapeHandle.LeftSide    -> drawDurationLabel(s, c, rect.right - settings.scaleFactor, startY - settings.labelSpacing, rect, topLeft, bottomRight)
                ShapeHandle.TopSide     -> drawPriceLabel(s,    c, rect.right - settings.scaleFactor, startY - settings.labelSpacing, rect, topLeft, bottomRight)
                ShapeHandle.RightSide   -> drawDurationLabel(s, c, rect.right - settings.scaleFactor, startY - settings.labelSpacing, rect, startPoint, endPoint)
                ShapeHandle.BottomSide  -> drawPriceLabel(s,    c, rect.right - settings.scaleFactor, endY   - settings.labelSpacing, rect, bottomRight, topLeft)
                ShapeHandle.Entire      -> { }
                ShapeHandle.None        -> {
                    settings.coordinateDrawable.run {
                        drawCentered(c, startX.toInt(), startY.toInt())
                        drawCentered(c, endX.toInt(), endY.toInt())
                        drawCentered(c, endX.toInt(), startY.toInt())
                        drawCentered(c, startX.toInt(), endY.toInt())

                        drawCentered(c, (startX - (startX - endX) / 2f).toInt(), startY.toInt())
                        drawCentered(c, (startX - (startX - endX) / 2f).toInt(), endY.toInt())
                        drawCentered(c, startX.toInt(), (startY - (startY - endY) / 2f).toInt())
                        drawCentered(c, endX.toInt(), (startY - (startY - endY) / 2f).toInt())
                    }
                    val quadrant = quadrantOf(startX, startY, endX, endY)
                    pointLabelDrawer.drawLabel(settings, c, startX, startY, rect, quadrant, "A", settings.textVerticalPadding, settings.textHorizontalPadding)
                    val endQuadrant = quadrantOf(endX, endY, startX, startY)
                    pointLabelDrawer.drawLabel(settings, c, endX, endY, rect, endQuadrant, "B", settings.textVerticalPadding, settings.textHorizontalPadding)
                }
            }

            if (activeHandle == ShapeHandle.TopLeft ||
                activeHandle == ShapeHandle.BottomRight ||
                activeHandle == ShapeHandle.TopRight ||
                activeHandle == ShapeHandle.BottomLeft
            )
                c.drawRect(bounds, strokePaint)
        }

        if (data.title.visible) {
            val text = data.title.text
            if (text != null && text.isNotEmpty()) {
                val padding: Float = settings.titlePadding
                val doublePadding: Float = padding * 2
                /** title is centered in the rectangle and cut to the lines that fit */
                val maxLines: Float = max(bounds.height() - doublePadding, 0f) / titlePaint.lineHeight()
                val maxWidth: Float = bounds.width().toInt() - doublePadding
                val layout = titlePaint.buildLayout(text, titlePaint.textPaint, maxWidth.toInt(), maxLines.toInt())
                if (layout != null) {
                    // The layout is centred vertically. Translating to centerX works with the
                    // CENTER alignment set in init.
                    val offsetY: Float = (bounds.height() - layout.height) / 2
                    val centerX: Float = bounds.centerX()
                    val top: Float = bounds.top + offsetY
                    val titleSave: Int = c.save()
                    c.translate(centerX, top)
                    try {
                        layout.draw(c)
                    } finally {
                        c.restoreToCount(titleSave)
                    }
                }
            }
        }

        c.restoreToCount(clipId)
    }

    fun drawDurationLabel(
        state: ChartState,
        canvas: Canvas,
        labelX: Float,
        labelY: Float,
        rect: RectF,
        first: ChartPoint,
        second: ChartPoint
    ) {
        // Both ends are counted. For example, indices 10 and 14 give 5 bars. The duration also
        // adds one timeframe for the same reason.
        val barCount = abs(second.index - first.index) + 1
        val duration = abs(first.time - second.time) + state.timeframe.millisecond
        val mainLabel = buildText(
            state,
            barCount          = barCount,
            durationTimestamp = duration,
            startTimestamp    = first.time,
            endTimestamp      = second.time
        )
        labelDrawer.drawLabel(settings, canvas, labelX, labelY, rect, Quadrant.TopLeft, mainLabel, settings.labelPadding, settings.labelPadding)
    }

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
        // factor is 10 to the power of precision. The price difference is divided by it before it
        // is formatted.
        val factor = 10.0.pow(state.precision).toInt()

        // The percentage is taken relative to the cursor line's price, not to either edge. A price
        // of 0 there gives an infinite or NaN percentage.
        val percentChange = (priceDiff / state.cursorLineCoordinate.price) * 100
        val percentLabel = percentFormat.format(percentChange)
        val scaledDiff = priceDiff / factor

        // A plus sign is added only for positive changes. A zero change gets no sign.
        val sign = if (priceDiff > 0.0) "+" else ""
        val formattedDiff = settings.decimalFormat.formatShrinkZeros(scaledDiff, state.precision)

        val mainLabel = buildText(
            state,
            sign,
            formattedDiff,
            combine(sign, percentLabel)
        )
        labelDrawer.drawLabel(settings, canvas, labelX, labelY, rect, Quadrant.TopLeft, mainLabel, settings.labelPadding, settings.labelPadding)
    }
    companion object { const val DEFAULT_INDEX: Int = 0 }
}
