/*
 * Draws and edits a risk/reward box on a price chart. The box spans the bars from topLeft's time
 * to bottomRight's time and is split at the entry price (middle) into an upper zone bounded by
 * topLeft.price and a lower zone bounded by bottomRight.price. recalculate places a new box around
 * a tapped price, and updateGeometry moves corners, edges, the entry or the whole box according to
 * dragHandle. draw converts the points to pixels, replays the bars inside the span to find where a
 * trade entered at the middle price would have exited, and paints zones, markers, labels and
 * handles. dragHandle is shared state: isVisibleAt sets it from the pixel edges cached by the last
 * draw, reset clears it, and updateGeometry, isComplete, createCoordinateMapper and draw all
 * branch on it.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.text.inSpans
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.SubsBarModel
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
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Chart shape whose three stored points, topLeft, bottomRight and middle, come from the caller and
 * are mutated in place; only the time and price of each are persisted by toShapeData.
 */
class RiskRewardShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    y: CursorLineShape?,
    val topLeft: ChartPoint,
    val bottomRight: ChartPoint,
    val middle: ChartPoint,
) : ShapeRenderer(areaId, shapeData, r, y) {
    /**
     * Derived corners. bottomLeft holds bottomRight's time and index with topLeft's price, which
     * is the corner drawn at (rightX, topY). topRight holds topLeft's time and index with
     * bottomRight's price, the corner at (leftX, bottomY). draw rewrites both on every pass.
     */
    private val bottomLeft = ChartPoint()
    private val topRight = ChartPoint()

    /**
     * Pixel edges of the box and the Y of the entry line, written by draw. isVisibleAt hit-tests
     * against these, so they reflect the points as of the last draw and stay 0 until the first
     * one.
     */
    private var leftX = 0f
    private var topY = 0f
    private var rightX = 0f
    private var bottomY = 0f
    private var middleY = 0f

    /**
     * Pixel X of the replayed trade's entry and exit bars and pixel Y of its exit price; written
     * by draw only when the area's min/max are known.
     */
    private var entryX = 0f
    private var exitX = 0f
    private var exitPriceY = 0f

    /**
     * Reused rectangles for the two zones: fillBox spans the top edge to the entry line and
     * fillBoxBottom the entry line to the bottom edge.
     */
    private val fillBox = RectF()
    private val fillBoxBottom = RectF()

    /**
     * bars receives the bars between the box's two times from fillRange, and the trade replay in
     * draw walks its barList. labelText is cleared and rebuilt with the RR text on each draw.
     */
    private val bars = BarSeries()
    private val labelText = SpannableStringBuilder()
    /**
     * Result of the replay: None when no usable entry bar was found, Open when no exit condition
     * was met, or the cause that closed the trade.
     */
    private var tradeState: TradeState = TradeState.None

    /**
     * Only time and index are set on entryPoint, because the entry is drawn at middleY. exitPoint
     * also gets a price, clamped into the box.
     */
    private val entryPoint = ChartPoint()
    private val exitPoint = ChartPoint()

    /**
     * Line style is read from the first line style entry. A missing entry gives a random color, so
     * two instances built from the same data can differ in color.
     */
    private val lineColor = shapeData.lineStyles.getOrNull(zeroIndex)?.color ?: randomColor()
    private val lineWidth = shapeData.lineStyles.getOrNull(zeroIndex)?.width ?: Width.DEFAULT
    private val lineType = shapeData.lineStyles.getOrNull(zeroIndex)?.lineType ?: LineType.DEFAULT

    /**
     * The first fill style drives fill visibility and the upper zone, and the second drives the
     * lower zone. Each missing field falls back to green or red at 30 percent.
     */
    private val fillVisible = shapeData.fillStyles.getOrNull(zeroIndex)?.visible ?: true
    private val topAlpha = shapeData.fillStyles.getOrNull(zeroIndex)?.alphaPercent ?: DEFAULT_FILL_ALPHA_PERCENT
    private val bottomAlpha = shapeData.fillStyles.getOrNull(1)?.alphaPercent ?: DEFAULT_FILL_ALPHA_PERCENT
    private val topColor = shapeData.fillStyles.getOrNull(zeroIndex)?.color ?: Color.Green4
    private val bottomColor = shapeData.fillStyles.getOrNull(1)?.color ?: Color.Red4

    private val titleVisible = shapeData.title.visible

    /**
     * Part of the box picked by the last isVisibleAt call, or set to Entire by recalculate.
     */
    private var dragHandle: DragHandle = DragHandle.None

    /**
     * Always true, so isDeletable always returns true.
     */
    private val interactive = true

    /**
     * Gray dashed stroke for the entry-to-exit line and its arrow head; dash and gap both equal
     * r.labelLineInterval.
     */
    private val dashPaint = MiscHelpers.createAntiAliasPaint(true).apply {
        style = Paint.Style.STROKE
        color = Color.Gray6.value
        pathEffect = DashPathEffect(floatArrayOf(r.labelLineInterval, r.labelLineInterval), 0f)
    }

    /**
     * Labels are left-aligned on a black background at alpha 120, with rounded corners and a
     * border width equal to the measure label margin. draw re-applies the title with a new color
     * before each label, and this background applies to every label.
     */
    init {
        applyTitle(shapeData.title, Paint.Align.LEFT)
        titleStyle.setBackgroundColor(Color.Black.value, 120)
        titleStyle.setCornerRadius(r.measureLabelCornerRadius, true)
        titleStyle.borderWidth = r.measureLabelMargin
    }

    companion object {
        /**
         * Index of the first style entry; the second fill style is read with a literal 1.
         */
        private const val zeroIndex = 0
        private const val DEFAULT_FILL_ALPHA_PERCENT = 30
    }

    /**
     * Returns the stored point that a corner drag writes to. TopRight maps to bottomLeft and
     * BottomLeft maps to topRight, because those derived points carry the right time with the top
     * price and the left time with the bottom price. Side, center and whole-box drags return null.
     */
    override fun createCoordinateMapper(): ChartPoint? = when (dragHandle) {
        DragHandle.TopLeft -> topLeft
        DragHandle.TopRight -> bottomLeft
        DragHandle.BottomLeft -> topRight
        DragHandle.BottomRight -> bottomRight
        else -> null
    }

    /**
     * Deleting follows interactive, while copying and locking are always refused.
     */
    override fun isDeletable(): Boolean = interactive

    override fun isCopyable(): Boolean = false

    override fun isLockable(): Boolean = false

    /**
     * Decides whether the box is drawn for the visible window startIndex..endIndex of timeline.
     * Both stored times must lie after the first timeline time, and the box's time span must
     * overlap the visible span. startIndex and endIndex are used directly as positions in
     * timeline, so they must be valid there.
     */
    override fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean {
        // An index of -1 marks a point whose time is not on the timeline, and such a box is never
        // reported visible.
        if (timeline.isEmpty() || bottomRight.index == -1 || topLeft.index == -1) return false

        val visibleStartTime = timeline[startIndex]
        val visibleEndTime = timeline[endIndex]
        val drawingRange = visibleStartTime..visibleEndTime

        // upperTime is the earlier of the two times and lowerTime the later, so the range is valid
        // even when the box was dragged inside out.
        val upperTime = minOf(topLeft.time, bottomRight.time)
        val lowerTime = maxOf(topLeft.time, bottomRight.time)
        val mainRange = upperTime..lowerTime

        val globalStartTime = timeline.first()

        // Both ends must be strictly later than the first bar, so a box starting exactly on the
        // first bar returns false.
        val objectIsPastGraphBoundaries = upperTime > globalStartTime && lowerTime > globalStartTime

        // The overlap test has two halves: an end of the box lies inside the view, or an end of
        // the view lies inside the box. The second half covers a box wider than the view; for a
        // view 100..200 and a box 50..300 only the second half holds, since 100 is in 50..300.
        val partiallyInViewRange = upperTime in drawingRange || lowerTime in drawingRange

        val entirelyInViewRange = visibleStartTime in mainRange || visibleEndTime in mainRange

        return objectIsPastGraphBoundaries && (partiallyInViewRange || entirelyInViewRange)
    }

    /**
     * Places a new box around the tapped price. The entry is set to price, the upper and lower
     * bounds sit priceOffset pixels above and below it on screen, and the box extends
     * widthBarCount bars to the right of the tapped bar.
     */
    override fun recalculate(
        time: Long,
        index: Int,
        price: Double,
        minValue: Double,
        maxValue: Double,
        area: RectF,
        chartScale: ChartScale,
        scaleOffset: Double,
        widthFactor: Float,
        timeframe: Timeframe,
    ) {
        // Non-main areas lose r.verticalPadding at the top and at the bottom. updateGeometry and
        // draw compute the same top and height pair, so price/Y conversions agree across all
        // three.
        val top = if (areaId == mainArea) area.top else area.top + r.verticalPadding
        val height = if (areaId == mainArea) area.height() else area.height() - r.verticalPadding * 2

        // The half-height is capped at r.riskToRewardMaxSize and then halved again. With height
        // 800 and a cap of 300, the 400 is capped to 300, giving an offset of 150 px each way and
        // a box 300 px tall.
        val initialPriceOffset = height / 2
        val priceOffset = (if (initialPriceOffset > r.riskToRewardMaxSize) {
            r.riskToRewardMaxSize
        } else {
            initialPriceOffset
        }) / 2

        // Half the area width, capped by the same maximum, becomes a bar count by dividing by
        // widthFactor and rounding. For example, width 1000, cap 300 and widthFactor 12 give
        // round(25.0) = 25 bars.
        val halfWidth = area.width() / 2
        val widthBarCount =
            ((if (halfWidth > r.riskToRewardMaxSize) r.riskToRewardMaxSize else halfWidth) / widthFactor).roundToInt()

        // Both Y values come from the same price; they differ only in the direction of the offset
        // applied below.
        val topLeftPriceY = chartScale.priceToY(price, minValue, maxValue, height, top, scaleOffset)
        val bottomRightPriceY = chartScale.priceToY(price, minValue, maxValue, height, top, scaleOffset)

        // topValue is the price priceOffset pixels above the tapped price on screen, and
        // bottomValue the price the same distance below it.
        val topValue = chartScale.yToPrice(topLeftPriceY - priceOffset, minValue, maxValue, height, top, scaleOffset)
        val bottomValue =
            chartScale.yToPrice(bottomRightPriceY + priceOffset, minValue, maxValue, height, top, scaleOffset)

        middle.price = price

        topLeft.time = time
        topLeft.index = index
        topLeft.price = topValue

        // The right end is projected forward by widthBarCount bars of this timeframe, so its time
        // may lie past the last loaded bar.
        bottomRight.time = time + widthBarCount * timeframe.millisecond
        bottomRight.index = index + widthBarCount
        bottomRight.price = bottomValue

        // The derived corners are set to the same layout that draw rebuilds: the right time with
        // the upper price, and the left time with the lower price.
        bottomLeft.time = time + widthBarCount * timeframe.millisecond
        bottomLeft.index = index + widthBarCount
        bottomLeft.price = topValue

        topRight.time = time
        topRight.index = index
        topRight.price = bottomValue

        // Entire makes isComplete return false and sends updateGeometry and draw into their
        // general branches.
        dragHandle = DragHandle.Entire
    }

    /**
     * Recomputes every stored index from its time through initializer. middle is not updated here.
     */
    override fun onUpdate(initializer: (Long) -> Number) {
        topLeft.index = initializer(topLeft.time).toInt()
        bottomRight.index = initializer(bottomRight.time).toInt()
        bottomLeft.index = initializer(bottomLeft.time).toInt()
        topRight.index = initializer(topRight.time).toInt()
    }

    /**
     * Applies one drag step for the current dragHandle: newPrice is the price under the pointer,
     * dy the vertical pixel move and indexDelta the bar move. An index move is applied only when
     * the new index stays inside state.timeline, and the matching time is then read from it.
     * Nothing changes when the area or its min/max is missing.
     */
    override fun updateGeometry(state: ChartState, newPrice: Double, dy: Float, indexDelta: Int) {
        val rect = state.drawingAreas.findById(areaId)?.rect ?: return
        val (areaMin, areaMax) = state.areaMinMax[areaId] ?: return

        // When the dragged edge crosses the middle line, the opposite edge is mirrored across it
        when (dragHandle) {
            // Top-left corner: moves the left time and the upper bound.
            DragHandle.TopLeft -> {
                val topLeftIndex = topLeft.index + indexDelta

                if (topLeftIndex < state.timeline.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time = state.timeline[topLeftIndex]
                }

                // Mirror example: with middle 100 and bottomRight 90, the top is dragged to 95.
                // Both are below the middle, so bottomRight becomes 100 - (90 - 100) = 110, and
                // the zones swap sides instead of collapsing onto one side of the entry.
                if (newPrice > middle.price && bottomRight.price > middle.price) {
                    val bottomPriceFromMiddle = middle.price - bottomRight.price
                    bottomRight.price = middle.price + bottomPriceFromMiddle
                } else if (newPrice < middle.price && bottomRight.price < middle.price) {
                    val bottomPriceFromMiddle = bottomRight.price - middle.price
                    bottomRight.price = middle.price - bottomPriceFromMiddle
                }

                topLeft.price = newPrice
            }

            // The top-right corner pairs the right time, kept in bottomRight, with the upper
            // bound, kept in topLeft.price. This matches the bottomLeft point that
            // createCoordinateMapper returns for it.
            DragHandle.TopRight -> {
                val bottomRightIndex = bottomRight.index + indexDelta

                if (bottomRightIndex < state.timeline.size && bottomRightIndex >= 0) {
                    bottomRight.index = bottomRightIndex
                    bottomRight.time = state.timeline[bottomRightIndex]
                }

                if (newPrice > middle.price && bottomRight.price > middle.price) {
                    val bottomPriceFromMiddle = middle.price - bottomRight.price
                    bottomRight.price = middle.price + bottomPriceFromMiddle
                } else if (newPrice < middle.price && bottomRight.price < middle.price) {
                    val bottomPriceFromMiddle = bottomRight.price - middle.price
                    bottomRight.price = middle.price - bottomPriceFromMiddle
                }

                topLeft.price = newPrice
            }

            // The bottom-left corner pairs the left time with the lower bound. The upper bound is
            // mirrored when the new price lands on its side of the entry.
            DragHandle.BottomLeft -> {
                val topLeftIndex = topLeft.index + indexDelta

                if (topLeftIndex < state.timeline.size && topLeftIndex >= 0) {
                    topLeft.index = topLeftIndex
                    topLeft.time = state.timeline[topLeftIndex]
                }

                if (newPrice > middle.price && topLeft.price > middle.price) {
                    val topPriceFromMiddle = topLeft.price - middle.price
                    topLeft.price = middle.price - topPriceFromMiddle
                } else if (newPrice < middle.price && topLeft.price < middle.price) {
                    val topPriceFromMiddle = middle.price - topLeft.price
                    topLeft.price = middle.price + topPriceFromMiddle
                }

                bottomRight.price = newPrice
            }

            // Bottom-right corner: moves the right time and the lower bound, mirroring the upper
            // bound as in BottomLeft.
            DragHandle.BottomRight -> {
                val bottomRightIndex = bottomRight.index + indexDelta

                if (bottomRightIndex < state.timeline.size && bottomRightIndex >= 0) {
                    bottomRight.index = bottomRightIndex
                    bottomRight.time = state.timeline[bottomRightIndex]
                }

                if (newPrice > middle.price && topLeft.price > middle.price) {
                    val topPriceFromMiddle = topLeft.price - middle.price
                    topLeft.price = middle.price - topPriceFromMiddle
                } else if (newPrice < middle.price && topLeft.price < middle.price) {
                    val topPriceFromMiddle = middle.price - topLeft.price
                    topLeft.price = middle.price + topPriceFromMiddle
                }

                bottomRight.price = newPrice
            }

            // The left end of the entry line moves the left time and the entry price. The entry is
            // clamped between the two bounds, so it cannot leave the box. bottomLeft is rebuilt
            // from bottomRight on the next draw.
            DragHandle.LeftSide -> {
                val leftIndex = topLeft.index + indexDelta

                if (leftIndex < state.timeline.size && leftIndex >= 0) {
                    topLeft.index = leftIndex
                    topLeft.time = state.timeline[leftIndex]
                    bottomLeft.index = leftIndex
                    bottomLeft.time = state.timeline[leftIndex]
                }

                middle.price = clamp(newPrice, min(topLeft.price, bottomRight.price), max(topLeft.price, bottomRight.price))
            }

            // Top edge midpoint: price only, with the same mirroring as the top corners.
            DragHandle.TopSide -> {
                if (newPrice > middle.price && bottomRight.price > middle.price) {
                    val bottomPriceFromMiddle = middle.price - bottomRight.price
                    bottomRight.price = middle.price + bottomPriceFromMiddle
                } else if (newPrice < middle.price && bottomRight.price < middle.price) {
                    val bottomPriceFromMiddle = bottomRight.price - middle.price
                    bottomRight.price = middle.price - bottomPriceFromMiddle
                }

                topLeft.price = newPrice
            }

            // The right end of the entry line moves only the right time; unlike LeftSide, the
            // entry price does not follow the pointer.
            DragHandle.RightSide -> {
                val rightIndex = bottomRight.index + indexDelta

                if (rightIndex < state.timeline.size && rightIndex >= 0) {
                    topRight.index = rightIndex
                    topRight.time = state.timeline[rightIndex]
                    bottomRight.index = rightIndex
                    bottomRight.time = state.timeline[rightIndex]
                }
            }

            // Bottom edge midpoint: price only, mirroring the upper bound as the bottom corners
            // do.
            DragHandle.BottomSide -> {
                if (newPrice > middle.price && topLeft.price > middle.price) {
                    val topPriceFromMiddle = topLeft.price - middle.price
                    topLeft.price = middle.price - topPriceFromMiddle
                } else if (newPrice < middle.price && topLeft.price < middle.price) {
                    val topPriceFromMiddle = middle.price - topLeft.price
                    topLeft.price = middle.price + topPriceFromMiddle
                }

                bottomRight.price = newPrice
            }

            // Entry center: moves only the entry price, clamped between the bounds.
            DragHandle.Center -> {
                middle.price = clamp(newPrice, min(topLeft.price, bottomRight.price), max(topLeft.price, bottomRight.price))
            }

            else -> {
                // Whole-box move for Entire, None and any other handle. Each end shifts and is
                // bounds-checked on its own, so near the timeline's ends one side can stop while
                // the other moves and the width changes.
                if (indexDelta != 0) {
                    val leftIndex = topLeft.index + indexDelta
                    val rightIndex = bottomRight.index + indexDelta

                    if (leftIndex < state.timeline.size && leftIndex >= 0) {
                        topLeft.index = leftIndex
                        topLeft.time = state.timeline[leftIndex]
                    }

                    if (rightIndex < state.timeline.size && rightIndex >= 0) {
                        bottomRight.index = rightIndex
                        bottomRight.time = state.timeline[rightIndex]
                    }
                }

                // Prices are moved in pixel space: each is converted to Y, shifted by dy and
                // converted back, so the move follows the chart scale rather than adding a fixed
                // price. state.maxPrice is passed as the scale offset here, as it is in draw.
                val maxPrice = state.maxPrice
                val top = if (areaId == mainArea) rect.top else rect.top + r.verticalPadding
                val height = if (areaId == mainArea) rect.height() else rect.height() - r.verticalPadding * 2

                val topLeftPriceY =
                    state.chartScale.priceToY(topLeft.price, areaMin, areaMax, height, top, maxPrice)
                val bottomRightPriceY =
                    state.chartScale.priceToY(bottomRight.price, areaMin, areaMax, height, top, maxPrice)
                val middlePriceY = state.chartScale.priceToY(middle.price, areaMin, areaMax, height, top, maxPrice)

                // In a non-main area, a box lying fully inside the rect is not pushed out of it.
                // That step returns before any price changes, but the index shift above has
                // already been applied.
                if (rect.containsY(topLeftPriceY) && rect.containsY(bottomRightPriceY)) {
                    if (areaId != mainArea) {
                        val topLeftPriceAfterY = topLeftPriceY - dy
                        val bottomRightPriceAfterY = bottomRightPriceY - dy
                        if (!rect.containsY(topLeftPriceAfterY) || !rect.containsY(bottomRightPriceAfterY)) {
                            return
                        }
                    }
                }

                topLeft.price = state.chartScale.yToPrice(topLeftPriceY - dy, areaMin, areaMax, height, top, maxPrice)
                bottomRight.price =
                    state.chartScale.yToPrice(bottomRightPriceY - dy, areaMin, areaMax, height, top, maxPrice)

                middle.price = state.chartScale.yToPrice(middlePriceY - dy, areaMin, areaMax, height, top, maxPrice)
            }
        }
    }

    /**
     * Reports completion only while a corner handle is held.
     */
    override fun isComplete(): Boolean = when (dragHandle) {
        DragHandle.TopLeft -> true
        DragHandle.TopRight -> true
        DragHandle.BottomLeft -> true
        DragHandle.BottomRight -> true
        else -> false
    }

    /**
     * Writes three coordinates in a fixed order: the top-left corner, the bottom-right corner, and
     * the entry price at the left time. Only time and price are kept.
     */
    override fun toShapeData(): ShapeData = shapeData.copy(
        coordinates = listOf(
            ShapeCoordinate(topLeft.time, topLeft.price),
            ShapeCoordinate(bottomRight.time, bottomRight.price),
            ShapeCoordinate(topLeft.time, middle.price),
        ),
    )

    /**
     * Hit-tests a touch at (x, y) against the pixel edges from the last draw and records the part
     * hit in dragHandle. Checks run in a fixed order, so where parts overlap the earlier one wins:
     * top edge, bottom edge, entry line ends, center, then the entry line and left edge as a
     * whole. While changed is false every hit yields Entire, and a miss sets None.
     */
    override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || timeframe !in timeframes) return false

        val lineTouchLimit = r.lineTouchLimit

        // xLeft is the larger X and yTop the larger Y, so on screen these four are the right,
        // left, bottom and top bounds. isFar rejects points more than lineTouchLimit outside that
        // box.
        val xLeft = max(leftX, rightX)
        val xRight = min(leftX, rightX)
        val yTop = max(topY, bottomY)
        val yBottom = min(topY, bottomY)

        val isFar = xLeft < x - lineTouchLimit
                || xRight > x + lineTouchLimit
                || yTop < y - lineTouchLimit
                || yBottom > y + lineTouchLimit

        if (isFar) {
            dragHandle = DragHandle.None
            return false
        }

        // Near the top edge, the pick is a corner when close to one of its ends, or TopSide when
        // close to its midpoint, leftX - (leftX - rightX) / 2. For leftX 100 and rightX 300 the
        // midpoint is 200. A touch elsewhere on the edge falls through to the later checks.
        if (pointLineDistance(x, y, leftX, topY, rightX, topY) < lineTouchLimit) {
            if (abs(leftX - x) < lineTouchLimit && abs(topY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.TopLeft else DragHandle.Entire
                return true
            } else if (abs(rightX - x) < lineTouchLimit && abs(topY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.TopRight else DragHandle.Entire
                return true
            } else if (abs(leftX - (leftX - rightX) / 2 - x) < lineTouchLimit && abs(topY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.TopSide else DragHandle.Entire
                return true
            }
        }

        // The bottom edge is tested the same way, after the top edge, so a box flattened to one
        // line resolves to the top handles.
        if (pointLineDistance(x, y, leftX, bottomY, rightX, bottomY) < lineTouchLimit) {
            if (abs(leftX - x) < lineTouchLimit && abs(bottomY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.BottomLeft else DragHandle.Entire
                return true
            } else if (abs(rightX - x) < lineTouchLimit && abs(bottomY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.BottomRight else DragHandle.Entire
                return true
            } else if (abs(leftX - (leftX - rightX) / 2 - x) < lineTouchLimit && abs(bottomY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.BottomSide else DragHandle.Entire
                return true
            }
        }

        // Ends of the entry line: the left end is LeftSide and the right end RightSide.
        if (pointLineDistance(x, y, leftX, middleY, rightX, middleY) < lineTouchLimit) {
            if (abs(leftX - x) < lineTouchLimit && abs(middleY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.LeftSide else DragHandle.Entire
                return true
            } else if (abs(rightX - x) < lineTouchLimit && abs(middleY - y) < lineTouchLimit) {
                dragHandle = if (changed) DragHandle.RightSide else DragHandle.Entire
                return true
            }
        }

        // The midpoint of the entry line is Center, tested even when the touch was not within
        // range of the line as a whole.
        if (abs(leftX - (leftX - rightX) / 2 - x) < lineTouchLimit && abs(middleY - y) < lineTouchLimit) {
            dragHandle = if (changed) DragHandle.Center else DragHandle.Entire
            return true
        }

        // Anywhere along the entry line or the left vertical edge selects the whole box. The top,
        // bottom and right edges away from their handles do not.
        if (pointLineDistance(x, y, leftX, middleY, rightX, middleY) < lineTouchLimit || pointLineDistance(
                x,
                y,
                leftX,
                topY,
                leftX,
                bottomY,
            ) < lineTouchLimit
        ) {
            dragHandle = DragHandle.Entire
            return true
        }

        dragHandle = DragHandle.None
        return false
    }

    override fun reset() {
        dragHandle = DragHandle.None
    }

    /**
     * Draws the bar count and the time span between two points as a header label anchored top-left
     * at (x, y), kept within rect.
     */
    fun drawDurationLabel(
        state: ChartState,
        canvas: Canvas,
        x: Float,
        y: Float,
        rect: RectF,
        start: ChartPoint,
        end: ChartPoint,
    ) {
        // Both figures include the end bar, and abs allows the points in either order. Indexes 10
        // and 14 give 5 bars; with a one-hour timeframe, times 10:00 and 14:00 give 4 h plus 1 h =
        // 5 h.
        val barCount = abs(end.index - start.index) + 1
        val timeDiff = abs(start.time - end.time) + state.timeframe.millisecond

        headerStyle.drawLabel(
            r = r,
            canvas = canvas,
            x = x,
            y = y,
            dependencyRect = rect,
            align = TextAnchor.TopLeft,
            text = buildText(state = state, barCount = barCount, timeDiff = timeDiff, startTime = start.time, endTime = end.time),
            vPadding = r.measureLabelPadding,
            hPadding = r.measureLabelPadding,
        )
    }

    /**
     * Colors in a fixed order: line, upper fill, lower fill.
     */
    override fun getPoints(): List<Color> = listOf(lineColor, topColor, bottomColor)

    /**
     * Renders one frame. First, when the area and its min/max exist, it converts the points to
     * pixels and replays the trade. Then it clips the canvas and paints markers, zones, the trade
     * overlay, the entry line and labels. When editable and idle it also paints the handles. If
     * min/max is missing, the pixel fields keep their values from the previous frame.
     */
    override fun draw(canvas: Canvas, state: ChartState) {
        val rect = state.drawingAreas.findById(areaId)?.rect ?: return
        val areaBounds = state.drawingAreas.findById(areaId)?.rect

        if (areaBounds != null) {
            val minMax = state.areaMinMax[areaId]
            if (minMax != null) {
                val (areaMin, areaMax) = minMax

                val spacing = state.spacing
                val visibleEnd = state.visibleEnd
                val zoom = state.zoom
                val xOffset = areaBounds.right + zoom

                // Both box ends use the same interpolate arguments as entryX and exitX below, so
                // the box edges and the trade overlay share one mapping.
                leftX = interpolate(topLeft.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, xOffset)
                rightX = interpolate(bottomRight.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, xOffset)

                val top = if (areaId == mainArea) areaBounds.top else areaBounds.top + r.verticalPadding
                val height = if (areaId == mainArea) areaBounds.height() else areaBounds.height() - r.verticalPadding * 2

                topY = state.chartScale.priceToY(topLeft.price, areaMin, areaMax, height, top, state.maxPrice)
                bottomY = state.chartScale.priceToY(bottomRight.price, areaMin, areaMax, height, top, state.maxPrice)
                middleY = state.chartScale.priceToY(middle.price, areaMin, areaMax, height, top, state.maxPrice)

                // Times are ordered before fetching, so a box whose ends were dragged past each
                // other still gets its bars. With no data set, bars is not refilled on this frame.
                state.graphDataSet?.let { dataSet ->
                    val upperTime = minOf(topLeft.time, bottomRight.time)
                    val lowerTime = maxOf(topLeft.time, bottomRight.time)

                    dataSet.fillRange(bars, upperTime, lowerTime)
                }

                val timeline = state.timeline

                // Replays a trade entered at the middle price. The first bar whose range contains
                // that price is the entry, and later bars are checked against the box bounds until
                // one is crossed, the box's time span ends or the current bar is reached. If the
                // loop runs out without a break, the state stays Open and the exit is the bar with
                // the best close on the current side.
                if (bars.barList.isNotEmpty()) {
                    tradeState = TradeState.Open

                    var fromBar: SubsBarModel? = null
                    var toBar: SubsBarModel? = null
                    var lastIsGreen = false

                    for (bar in bars.barList) {
                        when {
                            // If the entry bar itself already reaches past either bound, there is
                            // no clean entry and no trade is shown.
                            fromBar == null && bar.contains(middle.price) -> {
                                if (bar.low < min(topLeft.price, bottomRight.price) || bar.high > max(
                                        topLeft.price,
                                        bottomRight.price,
                                    )
                                ) {
                                    tradeState = TradeState.None
                                    break
                                }

                                // The side of the entry: true when the entry bar closed above the
                                // entry price.
                                lastIsGreen = bar.close > middle.price
                                fromBar = bar
                                toBar = bar
                            }

                            fromBar != null -> {
                                when {
                                    // A bar opening at or after the later end time closes the
                                    // trade by time. Like the current-bar case below, it falls
                                    // through to the break and becomes the exit bar.
                                    bar.openTime >= max(topLeft.time, bottomRight.time) -> {
                                        tradeState = TradeState.ClosedByTime
                                    }

                                    // A bar marked current ends the scan as the exit bar, with the
                                    // state left Open.
                                    bar.isCurrent == true -> Unit

                                    else -> {
                                        // A bar that closes on the other side of the entry flips
                                        // the side and becomes the exit. Its high and low are not
                                        // tested against the bounds on that step.
                                        val isGreen = bar.close > middle.price

                                        if (isGreen != lastIsGreen) {
                                            lastIsGreen = isGreen
                                            toBar = bar
                                            continue
                                        }

                                        val currentBar = toBar ?: continue

                                        // Above the entry, the exit follows the highest close
                                        // until a high passes the upper bound, which closes by
                                        // take profit. Below it, the exit follows the lowest close
                                        // until a low passes the lower bound, a stop loss.
                                        // Example: with entry 100 and bounds 90..120, closes of
                                        // 105 and 108 followed by a bar with high 121 close by
                                        // take profit on that bar.
                                        if (lastIsGreen) {
                                            if (!(bar.high > max(topLeft.price, bottomRight.price))) {
                                                if (bar.close > currentBar.close) {
                                                    toBar = bar
                                                }
                                                continue
                                            }
                                            tradeState = TradeState.ClosedByTakeProfit
                                        } else {
                                            if (!(bar.low < min(topLeft.price, bottomRight.price))) {
                                                if (bar.close < currentBar.close) {
                                                    toBar = bar
                                                }
                                                continue
                                            }
                                            tradeState = TradeState.ClosedByStopLoss
                                        }
                                    }
                                }

                                // the trade ends on this bar
                                toBar = bar
                                break
                            }
                        }
                    }

                    if (fromBar != null && toBar != null) {
                        // indexOf gives -1 when an open time is not in timeline.
                        entryPoint.time = fromBar.openTime
                        entryPoint.index = timeline.indexOf(fromBar.openTime)

                        exitPoint.time = toBar.openTime
                        exitPoint.index = timeline.indexOf(toBar.openTime)
                        // The exit price is the low for a stop, the high for a take profit and the
                        // close otherwise, clamped into the box. In the example above, the high of
                        // 121 is clamped to 120.
                        exitPoint.price = clamp(
                            value = when (tradeState) {
                                TradeState.ClosedByStopLoss -> toBar.low
                                TradeState.ClosedByTakeProfit -> toBar.high
                                else -> toBar.close
                            },
                            min = min(topLeft.price, bottomRight.price),
                            max = max(topLeft.price, bottomRight.price),
                        )
                    } else {
                        tradeState = TradeState.None
                    }
                } else {
                    tradeState = TradeState.None
                }

                // entryX, exitX and exitPriceY are computed even when tradeState is None; they are
                // read only when a trade is drawn.
                val offset = (areaBounds.right + zoom)

                entryX = interpolate(entryPoint.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, offset)
                exitX = interpolate(exitPoint.index.toFloat(), visibleEnd.toFloat(), 0.5f, spacing, offset)
                exitPriceY = state.chartScale.priceToY(exitPoint.price, areaMin, areaMax, height, top, state.maxPrice)
            }
        }

        // Clipping is scoped by save and restoreToCount. A non-main area clips to the bounds of
        // all drawing areas rather than to its own rect.
        val saveCount = canvas.save()

        if (areaId == mainArea) {
            canvas.clipRect(rect)
        } else {
            canvas.clipRect(state.drawingAreas.bounds)
        }

        // min and max normalize both zones, so they stay valid rectangles when the box is flipped
        // or the entry sits at an edge.
        fillBox.set(min(leftX, rightX), min(topY, middleY), max(leftX, rightX), max(topY, middleY))
        fillBoxBottom.set(min(leftX, rightX), min(middleY, bottomY), max(leftX, rightX), max(middleY, bottomY))

        // The derived corners are rebuilt from the stored points every frame, so
        // createCoordinateMapper and the corner drawAt calls below read the current layout.
        topRight.time = topLeft.time
        topRight.index = topLeft.index
        topRight.price = bottomRight.price

        bottomLeft.time = bottomRight.time
        bottomLeft.index = bottomRight.index
        bottomLeft.price = topLeft.price

        // Markers and axis labels appear only while the shape is selected or being edited. color
        // is the lower fill color when topLeft is above bottomRight in price, and the upper fill
        // color otherwise.
        if (selected || changed) {
            val color = if (topLeft.price > bottomRight.price) bottomColor else topColor

            owner?.areaId2 = areaId

            // With a corner held, markers go to related corners and axis labels to the held point,
            // and the placement differs per corner. With no corner held, time and price markers
            // are drawn at both ends wherever isInRect allows.
            when (dragHandle) {
                DragHandle.TopLeft -> {
                    if (isInRect(rect, rightX, bottomY, true)) {
                        drawPriceMarker(state, canvas, rightX, bottomY, bottomColor, bottomRight)
                    }
                    if (isInRect(rect, rightX, bottomY, false)) {
                        drawTimeMarker(state, canvas, rightX, bottomY, color, bottomRight)
                    }
                    addTimeAxisLabel(state, leftX, topY, color, topLeft)
                    addPriceAxisLabel(state, leftX, topY, bottomColor, topLeft)
                }

                DragHandle.TopRight -> {
                    if (isInRect(rect, leftX, topY, true)) {
                        drawPriceMarker(state, canvas, leftX, topY, bottomColor, topLeft)
                    }
                    if (isInRect(rect, rightX, bottomY, false)) {
                        drawTimeMarker(state, canvas, rightX, bottomY, color, bottomRight)
                    }
                    addTimeAxisLabel(state, leftX, topY, color, topLeft)
                    addPriceAxisLabel(state, rightX, bottomY, bottomColor, bottomRight)
                }

                DragHandle.BottomLeft -> {
                    drawTimeMarker(state, canvas, leftX, topY, color, topLeft)
                    if (isInRect(rect, rightX, bottomY, true)) {
                        drawPriceMarker(state, canvas, rightX, bottomY, topColor, bottomRight)
                    }
                    if (isInRect(rect, rightX, bottomY, false)) {
                        addTimeAxisLabel(state, rightX, bottomY, color, bottomRight)
                    }
                    addPriceAxisLabel(state, leftX, topY, topColor, topLeft)
                }

                DragHandle.BottomRight -> {
                    if (isInRect(rect, leftX, topY, true)) {
                        drawPriceMarker(state, canvas, leftX, topY, topColor, topLeft)
                    }
                    if (isInRect(rect, leftX, topY, false)) {
                        drawTimeMarker(state, canvas, leftX, topY, color, topLeft)
                    }
                    addTimeAxisLabel(state, rightX, bottomY, color, bottomRight)
                    addPriceAxisLabel(state, rightX, bottomY, topColor, bottomRight)
                }

                else -> {
                    if (isInRect(rect, leftX, topY, false) || isInRect(rect, leftX, bottomY, false)) {
                        drawTimeMarker(state, canvas, leftX, max(topY, bottomY), color, topLeft)
                    }
                    if (isInRect(rect, leftX, topY, true) || isInRect(rect, rightX, topY, true)) {
                        drawPriceMarker(state, canvas, max(leftX, rightX), topY, topColor, topLeft)
                    }
                    if (isInRect(rect, rightX, bottomY, true) || isInRect(rect, leftX, bottomY, true)) {
                        drawPriceMarker(state, canvas, max(leftX, rightX), bottomY, bottomColor, bottomRight)
                    }
                    if (isInRect(rect, rightX, bottomY, false) || isInRect(rect, rightX, topY, false)) {
                        drawTimeMarker(state, canvas, rightX, max(topY, bottomY), color, bottomRight)
                    }
                }
            }

            // In every branch, the entry price gets a marker at the right end of the entry line
            // and an axis label at its left end.
            if (isInRect(rect, max(leftX, rightX), middleY, true)) {
                drawPriceMarker(state, canvas, max(leftX, rightX), middleY, lineColor, middle)
            }
            if (isInRect(rect, min(leftX, rightX), middleY, true)) {
                addPriceAxisLabel(state, min(leftX, rightX), middleY, lineColor, middle)
            }
        }

        // With fill on and a non-zero upper alpha, both zones are filled. Otherwise each zone is
        // outlined by a three-sided path that starts and ends on the entry line, which is drawn
        // later and closes it.
        if (fillVisible && topAlpha != 0) {
            setFillStyle(topColor, topAlpha)
            canvas.drawRect(fillBox.left, fillBox.top, fillBox.right, fillBox.bottom, shapePaint)
            setFillStyle(bottomColor, bottomAlpha)
            canvas.drawRect(fillBoxBottom.left, fillBoxBottom.top, fillBoxBottom.right, fillBoxBottom.bottom, shapePaint)
        } else {
            setLineStyle(topColor, lineWidth, lineType, topAlpha)
            path.reset()
            path.moveTo(leftX, middleY)
            path.lineTo(leftX, topY)
            path.lineTo(rightX, topY)
            path.lineTo(rightX, middleY)
            canvas.drawPath(path, borderPaint)

            setLineStyle(bottomColor, lineWidth, lineType, bottomAlpha)
            path.reset()
            path.moveTo(leftX, middleY)
            path.lineTo(leftX, bottomY)
            path.lineTo(rightX, bottomY)
            path.lineTo(rightX, middleY)
            canvas.drawPath(path, borderPaint)
        }

        // Trade overlay: a rectangle from entry to exit in the color of the zone the exit price
        // lies in, plus a dashed line from the exit back to the entry. Canvas Y grows downward, so
        // exitPriceY > middleY means the exit is below the entry on screen, and topY > bottomY
        // means the upper-color zone is drawn underneath.
        if (tradeState != TradeState.None) {
            val entryAlpha = if (fillVisible) topAlpha else 0
            val exitAlpha = if (fillVisible) bottomAlpha else 0

            // Drawn only when fill is visible and both alphas are non-zero. When exitPriceY equals
            // middleY no branch matches, and the paint keeps the last fill style set, the lower
            // zone's.
            if (entryAlpha != 0 && exitAlpha != 0) {
                if (exitPriceY > middleY && topY > bottomY) {
                    setFillStyle(topColor, entryAlpha)
                } else if (exitPriceY > middleY && topY < bottomY) {
                    setFillStyle(bottomColor, exitAlpha)
                } else if (exitPriceY < middleY && topY > bottomY) {
                    setFillStyle(bottomColor, exitAlpha)
                } else if (exitPriceY < middleY && topY < bottomY) {
                    setFillStyle(topColor, entryAlpha)
                }
                canvas.drawRect(entryX, min(middleY, exitPriceY), exitX, max(middleY, exitPriceY), shapePaint)
            }

            val dx = exitX - entryX
            val dy = exitPriceY - middleY
            // Line length in pixels; with r.arrowSize 10, only lines longer than 20 px get the
            // arrow head.
            val length = sqrt(dy * dy + dx * dx)

            // the arrow head only fits on a long enough line
            if (length > r.arrowSize * 2) {
                drawArrowHead(canvas, dashPaint, path, r, exitX, exitPriceY, entryX, middleY)
            }
            canvas.drawLine(exitX, exitPriceY, entryX, middleY, dashPaint)
        }

        // The entry line is drawn after the fills and the trade overlay, so it sits on top at 100
        // percent alpha.
        setLineStyle(lineColor, lineWidth, lineType, 100)
        canvas.drawLine(leftX, middleY, rightX, middleY, borderPaint)

        // Three labels centered horizontally on the box: the lower-bound distance in red at
        // bottomY, the upper-bound distance in green at topY, and the RR text in white on the
        // entry line. applyTitle runs before each to set its color.
        if (titleVisible) {
            val isRising = topLeft.price < bottomRight.price
            val labelX = leftX - (leftX - rightX) / 2

            // Distances are signed prices from the entry, and percentages are relative to
            // state.referencePoint.price, not to the entry. Entry 100, bottom 110 and reference
            // 200 give a distance of 10 and 5 percent before formatting.
            val lowerDiff = bottomRight.price - middle.price
            val lowerPercent = percentFormat.format(lowerDiff / state.referencePoint.price * 100)
            // Only a positive distance gets an explicit plus sign.
            val lowerSign = if (lowerDiff > 0.0) "+" else ""
            val lowerText = buildText(
                state,
                lowerSign,
                r.formatter.formatShrinkZeros(lowerDiff, state.priceDecimals),
                lowerSign + lowerPercent,
            )

            // The lower label is anchored by isRising, and the upper label below uses the opposite
            // anchor, so the two always sit on opposite anchors.
            applyTitle(shapeData.title, Paint.Align.LEFT, Color.Red4.value)
            titleStyle.drawLabel(
                r,
                canvas,
                labelX,
                bottomY,
                null,
                if (isRising) TextAnchor.TopCenter else TextAnchor.BottomCenter,
                lowerText,
                r.measureLabelPadding,
                r.measureLabelPadding,
            )

            val upperDiff = topLeft.price - middle.price
            val upperPercent = percentFormat.format(upperDiff / state.referencePoint.price * 100)
            val upperSign = if (upperDiff > 0.0) "+" else ""
            val upperText = buildText(
                state,
                upperSign,
                r.formatter.formatShrinkZeros(upperDiff, state.priceDecimals),
                upperSign + upperPercent,
            )

            applyTitle(shapeData.title, Paint.Align.LEFT, Color.Green4.value)
            titleStyle.drawLabel(
                r,
                canvas,
                leftX - (leftX - rightX) / 2,
                topY,
                null,
                if (isRising) TextAnchor.BottomCenter else TextAnchor.TopCenter,
                upperText,
                r.measureLabelPadding,
                r.measureLabelPadding,
            )

            // RR text: a state-dependent prefix followed by the planned ratio of the upper
            // distance to the lower distance.
            labelText.clear()
            labelText.append("RR: ")

            // A stop loss shows -1/ and take profit or None show only the planned ratio. Open and
            // ClosedByTime show the exit's move relative to the lower distance: green when the
            // exit is above the entry, and red with a minus otherwise.
            when (tradeState) {
                TradeState.ClosedByTakeProfit -> Unit

                TradeState.ClosedByStopLoss -> {
                    labelText.append("-1/")
                }

                TradeState.None -> Unit

                TradeState.Open,
                TradeState.ClosedByTime,
                    -> {
                    if (exitPoint.price > middle.price) {
                        labelText.inSpans(ForegroundColorSpan(Color.Green4.value), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                            // Ratio example: entry 100, upper 120, lower 90 and exit 105 give |5 /
                            // -10| = 0.5 in green, and the planned ratio appended below is |20 /
                            // -10| = 2. A zero lower distance yields 0 instead of dividing by
                            // zero.
                            append(r.formatter.formatFixed(if (lowerDiff != 0.0) abs((exitPoint.price - middle.price) / lowerDiff) else 0.0, 2))
                        }
                        labelText.append('/')
                    } else {
                        labelText.inSpans(ForegroundColorSpan(Color.Red4.value), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                            append('-')
                            append(
                                r.formatter.formatFixed(
                                    if (middle.price != bottomRight.price) {
                                        // bottomRight.price - middle.price equals lowerDiff, and
                                        // it is guarded against zero the same way.
                                        abs((exitPoint.price - middle.price) / (bottomRight.price - middle.price))
                                    } else {
                                        0.0
                                    },
                                    2,
                                ),
                            )
                        }
                        labelText.append('/')
                    }
                }
            }

            // The planned ratio is appended for every state, as |upperDiff / lowerDiff| or 0 when
            // the lower distance is zero.
            labelText.append(r.formatter.formatFixed(if (lowerDiff != 0.0) abs(upperDiff / lowerDiff) else 0.0, 2))

            // Only an open trade moves the RR label according to the exit's side of the entry
            // line; every other state uses BottomCenter.
            val anchor = if (tradeState == TradeState.Open) {
                if (exitPriceY > middleY) TextAnchor.TopCenter else TextAnchor.BottomCenter
            } else {
                TextAnchor.BottomCenter
            }

            applyTitle(shapeData.title, Paint.Align.LEFT, Color.White.value)
            titleStyle.drawLabel(
                r,
                canvas,
                leftX - (leftX - rightX) / 2,
                middleY,
                null,
                anchor,
                labelText,
                r.measureLabelPadding,
                r.measureLabelPadding,
            )
        }

        // Runs while changed is set and no drag is in progress. A held corner shows the owner's
        // label at that corner point without its price label, an end of the entry line shows the
        // duration label, and with nothing held the edit handles and point labels are drawn.
        if (changed && !dragging) {
            when (dragHandle) {
                DragHandle.TopLeft -> {
                    owner?.showPriceLabel = false
                    owner?.drawAt(canvas, state, topLeft)
                }

                DragHandle.TopRight -> {
                    owner?.showPriceLabel = false
                    owner?.drawAt(canvas, state, bottomLeft)
                }

                DragHandle.BottomLeft -> {
                    owner?.showPriceLabel = false
                    owner?.drawAt(canvas, state, topRight)
                }

                DragHandle.BottomRight -> {
                    owner?.showPriceLabel = false
                    owner?.drawAt(canvas, state, bottomRight)
                }

                DragHandle.LeftSide -> {
                    // Duration from topLeft to bottomRight. The RightSide branch passes topRight
                    // and bottomLeft, which carry the same two times in reverse order, so both
                    // give the same figures.
                    drawDurationLabel(state, canvas, rect.right - r.labelOffsetX, topY - r.labelOffsetY, rect, topLeft, bottomRight)
                }

                DragHandle.TopSide,
                DragHandle.BottomSide,
                DragHandle.Center,
                DragHandle.Entire,
                    -> Unit

                DragHandle.RightSide -> {
                    drawDurationLabel(state, canvas, rect.right - r.labelOffsetX, topY - r.labelOffsetY, rect, topRight, bottomLeft)
                }

                // Handles are drawn at the four corners, at the midpoints of the top and bottom
                // edges, and at the left end, right end and center of the entry line. These match
                // the hit zones in isVisibleAt.
                DragHandle.None -> {
                    val cornerHandle = r.cornerHandle
                    val sideHandle = r.sideHandle
                    val centerX = leftX - (leftX - rightX) / 2

                    cornerHandle.drawCentered(canvas, leftX.toInt(), topY.toInt())
                    cornerHandle.drawCentered(canvas, rightX.toInt(), bottomY.toInt())
                    cornerHandle.drawCentered(canvas, rightX.toInt(), topY.toInt())
                    cornerHandle.drawCentered(canvas, leftX.toInt(), bottomY.toInt())
                    sideHandle.drawCentered(canvas, centerX.toInt(), topY.toInt())
                    sideHandle.drawCentered(canvas, centerX.toInt(), bottomY.toInt())
                    cornerHandle.drawCentered(canvas, leftX.toInt(), middleY.toInt())
                    sideHandle.drawCentered(canvas, rightX.toInt(), middleY.toInt())
                    sideHandle.drawCentered(canvas, centerX.toInt(), middleY.toInt())

                    // Point labels: A at the top-left corner and B at the bottom-right, each given
                    // the opposite corner through anchorFor, and C at the center of the entry
                    // line.
                    pointLabelStyle.drawLabel(
                        r,
                        canvas,
                        leftX,
                        topY,
                        rect,
                        anchorFor(leftX, topY, rightX, bottomY),
                        "A",
                        r.pointLabelPaddingV,
                        r.pointLabelPaddingH,
                    )
                    pointLabelStyle.drawLabel(
                        r,
                        canvas,
                        rightX,
                        bottomY,
                        rect,
                        anchorFor(rightX, bottomY, leftX, topY),
                        "B",
                        r.pointLabelPaddingV,
                        r.pointLabelPaddingH,
                    )
                    pointLabelStyle.drawLabel(
                        r,
                        canvas,
                        centerX,
                        middleY,
                        rect,
                        TextAnchor.TopLeft,
                        "C",
                        r.pointLabelPaddingV,
                        r.pointLabelPaddingH,
                    )
                }
            }
        }

        // Restores the canvas to the state before the clip, undoing the clip for whatever draws
        // next.
        canvas.restoreToCount(saveCount)
    }
}
