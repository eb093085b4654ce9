/*
 * Draws and edits a two-point rectangle on a chart area that measures the price and time span
 * between its corners. Only topLeft and bottomRight are stored; topRight and bottomLeft are
 * derived corners that draw rebuilds from them each frame. Each draw converts the base points to
 * pixels and caches leftX, rightX, topY and bottomY. isVisibleAt uses those cached pixels to
 * choose a dragHandle for a touch, and updateGeometry then moves the points that handle names, so
 * a draw must run before hit testing gives meaningful results. recalculate starts a new shape with
 * the bottom-right corner grabbed, and subclasses change fill, dashing and the guide lines and
 * labels through the open properties.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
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
 * Прямоугольник с двумя базовыми точками.
 */
open class RectangleShape2(
    areaId: UUID,
    shapeData: ShapeData,
    chartResources: ChartResources,
    cursor: CursorLineShape?,
    val topLeft: ChartPoint,
    val bottomRight: ChartPoint,
) : ShapeRenderer(
    areaId,
    shapeData,
    chartResources,
    cursor
) {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Pixel edges cached by draw and read by isVisibleAt. They stay 0 until the first draw, so a
     * hit test before that works on a degenerate box at the origin.
     */
    var leftX: Float = 0f
    var topY: Float = 0f
    var rightX: Float = 0f
    var bottomY: Float = 0f

    /**
     * Stroke settings come from the first line style, and each falls back separately when that
     * style or its value is absent.
     */
    val lineColor: Color = shapeData.lineStyles.getOrNull(0)?.color ?: randomColor()
    val lineWidth: Width = shapeData.lineStyles.getOrNull(0)?.width ?: Width.DEFAULT
    val lineType: LineType = shapeData.lineStyles.getOrNull(0)?.lineType ?: LineType.DEFAULT
    /**
     * Alpha comes from the first fill style and defaults to 30 percent. Visibility and colour
     * below come from the second fill style, so a list holding a single fill style leaves the fill
     * invisible with the default colour.
     */
    val fillAlpha:Int = shapeData.fillStyles.getOrNull(0)?.alphaPercent ?: 30
    val fillVisible:Boolean = shapeData.fillStyles.getOrNull(1)?.visible ?: false
    open val fillColor:Color = shapeData.fillStyles.getOrNull(1)?.color ?: Color.DEFAULT

    /**
     * Each derived corner takes its time and index from one base point and its price from the
     * other. They are separate objects, so they go stale when the base points move until draw
     * copies the values again.
     */
    val topRight: ChartPoint = ChartPoint(bottomRight.time, topLeft.price, bottomRight.index)
    val bottomLeft: ChartPoint = ChartPoint(topLeft.time, bottomRight.price, topLeft.index)


    /**
     * Part of the shape that the last touch grabbed. isVisibleAt and recalculate set it, and
     * updateGeometry, createCoordinateMapper, isComplete and the label code in draw read it.
     */
    var dragHandle: ShapeHandle3 = ShapeHandle3.None

    /**
     * Switches draw from the configured colours to the red and green scheme chosen by price
     * direction.
     */
    open val isFillVisible get() = fillVisible

    open val isDashed: Boolean get() = false

    open val fillAlphaPercent: Int get() = fillAlpha

    final override val isDeletable: Boolean = true
    /**
     * Gates the horizontal middle line: its touch area in isVisibleAt, and the bar-count and time
     * text and arrow in draw.
     */
    open val hasMiddleHandle: Boolean = true
    open val hasFillHandles: Boolean = true
    open val hasCornerHandles: Boolean = true

    init {
        applyHighlight(lineColor)
    }

    /**
     * Returns the two colours draw can use. In the direction-coloured mode these are the fixed
     * falling and rising colours; otherwise they are the line and fill colours.
     */
    override fun getPoints(): List<Color> =
        if (isFillVisible) listOf(
            Color.Red4, Color.Green4
        ) else listOf(
            lineColor, fillColor
        )

    final override val isCopyable: Boolean get() = false
    final override val isSelectable: Boolean get() = false
    final override val isLockable: Boolean get() = false


    /**
     * Gives the point that follows the pointer only while a corner is held. Sides and whole-shape
     * moves give null.
     */
    final override fun createCoordinateMapper(): ChartPoint? = when (dragHandle) {
        ShapeHandle3.TopLeft -> topLeft
        ShapeHandle3.TopRight -> topRight
        ShapeHandle3.BottomLeft -> bottomLeft
        ShapeHandle3.BottomRight -> bottomRight
        else -> null
    }

    final override fun hitTest(startIndex: Int, endIndex: Int, timeline: List<Long>): Boolean {
        // The checks run before timeline[startIndex] is read, and an index of -1 on either base
        // point makes the shape report false.
        if (timeline.isEmpty()) return false
        if (bottomRight.index == -1) return false
        if (topLeft.index == -1) return false

        val startTime = timeline[startIndex]
        val endTime = timeline[endIndex]
        val visibleRange = LongTimeRange(startTime, endTime)

        val left = min(topLeft.time, bottomRight.time)
        val right = max(topLeft.time, bottomRight.time)

        val topLeftRange = LongTimeRange(left, right)
        val minTime = timeline.first()
        val anchorOutOfBounds = left > minTime && right > minTime

        val fullyVisible = (left > visibleRange.end || startTime > left) && (right > visibleRange.end || startTime > right) && (startTime > topLeftRange.end || left > startTime) && (endTime > topLeftRange.end || left > endTime)

        return anchorOutOfBounds && !fullyVisible
    }

    /**
     * Starts a shape at a single spot. All four points get the same time, index and price, and
     * grabbing BottomRight makes the following drags stretch the opposite corner away from the
     * start point while isComplete reports true.
     */
    final override fun recalculate(time: Long, index: Int, price: Double, priceLow: Double, priceHigh: Double, area: RectF, chartScale: ChartScale, priceStep: Double, pixelSize: Float, timeframe: Timeframe) {
        topLeft.time = time
        topLeft.index = index
        topLeft.price = price
        bottomRight.time = time
        bottomRight.index = index
        bottomRight.price = price
        topRight.time = time
        topRight.index = index
        topRight.price = price
        bottomLeft.time = time
        bottomLeft.index = index
        bottomLeft.price = price
        dragHandle = ShapeHandle3.BottomRight
    }

    /**
     * Пересчитывает индексированные позиции координат точек объекта
     */
    final override fun onUpdate(initializer: (Long) -> Number) {
        // Rebinds every point's bar index to its stored time through the supplied mapping, for
        // example after the timeline has changed, while times and prices are kept.
        topLeft.index = initializer(topLeft.time).toInt()
        bottomRight.index = initializer(bottomRight.time).toInt()
        topRight.index = initializer(topRight.time).toInt()
        bottomLeft.index = initializer(bottomLeft.time).toInt()
    }

    /**
     * Moves the points named by dragHandle. indexDelta is a bar count and price is the absolute
     * price under the pointer, while pixelDelta is the vertical pixel shift used for whole-shape
     * moves.
     */
    final override fun updateGeometry(state: ChartState, price: Double, pixelDelta: Float, indexDelta: Int) {
        val area = state.drawingAreas.findById(areaId) ?: return
        val chartRect = area.rect ?: return

        when (dragHandle) {
            ShapeHandle3.TopLeft -> {
                // A horizontal step that would leave the timeline is dropped, but the price below
                // is still applied. At the first bar with indexDelta -1, for example, the corner
                // only moves vertically.
                val newIndex = topLeft.index + indexDelta
                if (newIndex < state.timeline.size && newIndex >= 0) {
                    topLeft.index = newIndex
                    topLeft.time = state.timeline[newIndex]
                }
                topLeft.price = price
            }
            ShapeHandle3.TopRight -> {
                val newIndex = bottomRight.index + indexDelta
                if (newIndex < state.timeline.size && newIndex >= 0) {
                    bottomRight.index = newIndex
                    bottomRight.time = state.timeline[newIndex]
                }
                // The top-right corner has no stored price of its own, so its height is held in
                // topLeft.price and draw copies it back into topRight.
                topLeft.price = price
            }
            ShapeHandle3.BottomLeft -> {
                val newIndex = topLeft.index + indexDelta
                if (newIndex < state.timeline.size && newIndex >= 0) {
                    topLeft.index = newIndex
                    topLeft.time = state.timeline[newIndex]
                }
                bottomRight.price = price
            }
            ShapeHandle3.BottomRight -> {
                val newIndex = bottomRight.index + indexDelta
                if (newIndex < state.timeline.size && newIndex >= 0) {
                    bottomRight.index = newIndex
                    bottomRight.time = state.timeline[newIndex]
                }
                bottomRight.price = price
            }
            ShapeHandle3.TopSide -> {
                val newIndex = topLeft.index + indexDelta
                if (newIndex < state.timeline.size && newIndex >= 0) {
                    topLeft.index = newIndex
                    topLeft.time = state.timeline[newIndex]
                    topRight.index = newIndex
                    topRight.time = state.timeline[newIndex]
                }
            }
            ShapeHandle3.LeftSide -> {
                topLeft.price = price
                bottomLeft.price = price
            }
            ShapeHandle3.BottomSide -> {
                val newIndex = bottomRight.index + indexDelta
                if (newIndex < state.timeline.size && newIndex >= 0) {
                    bottomLeft.index = newIndex
                    bottomLeft.time = state.timeline[newIndex]

                    bottomRight.index = newIndex
                    bottomRight.time = state.timeline[newIndex]
                }
            }
            ShapeHandle3.RightSide -> {
                topRight.price = price
                bottomRight.price = price
            }
            else -> {
                // Whole-shape moves shift both base points by the same bar count; the index move is
                // dropped unless both sides stay on the timeline, so the width is kept.
                if (indexDelta != 0) {
                    // Both new indices are computed before either is applied, so a shift is all or
                    // nothing. With indices 2 and 8 and indexDelta -3, tlNew is -1 and neither
                    // side moves.
                    val tlNew = topLeft.index + indexDelta
                    val brNew = bottomRight.index + indexDelta
                    if (tlNew < state.timeline.size && tlNew >= 0 && brNew < state.timeline.size && brNew >= 0) {
                        topLeft.index = tlNew
                        topLeft.time = state.timeline[tlNew]
                        bottomRight.index = brNew
                        bottomRight.time = state.timeline[brNew]
                    }
                }
                // Without the area's price range nothing more can be done, but any horizontal
                // shift above has already been kept.
                val (minVal, maxVal) = state.areaMinMax[areaId] ?: return

                val startValue = state.maxPrice
                val top: Float
                val height: Float
                // This must match the vertical frame used in draw: indicator areas are inset by
                // the padding at top and bottom, so prices map to the same pixels that the user
                // sees.
                if (areaId == AreaIds.MAIN) {
                    top = chartRect.top
                    height = chartRect.height()
                } else {
                    top = chartRect.top + chartSettings.indicatorPaddingVertical
                    height = chartRect.height() - 2 * chartSettings.indicatorPaddingVertical
                }

                // The shift is made in pixel space. Both prices go to y, move by pixelDelta and
                // come back through yToPrice, so on a non-linear scale the two edges keep their
                // on-screen distance rather than their price difference.
                val y1 = state.chartScale.priceToY(topLeft.price, minVal, maxVal, height, top, startValue)
                val y2 = state.chartScale.priceToY(bottomRight.price, minVal, maxVal, height, top, startValue)

                // An indicator area keeps the shape in place when the shift would push it out of bounds
                if (chartRect.containsY(y1) && chartRect.containsY(y2) && areaId != AreaIds.MAIN &&
                    (chartRect.containsY(y1 - pixelDelta) && chartRect.containsY(y2 - pixelDelta)).not()
                ) {
                    return
                }
                topLeft.price = state.chartScale.yToPrice(y1 - pixelDelta, minVal, maxVal, height, top, startValue)
                bottomRight.price = state.chartScale.yToPrice(y2 - pixelDelta, minVal, maxVal, height, top, startValue)
            }
        }
    }

    /**
     * A shape counts as complete only while one of the four corners is held, as it is right after
     * recalculate.
     */
    final override fun isComplete(): Boolean =
        dragHandle in listOf(
            ShapeHandle3.TopLeft,
            ShapeHandle3.TopRight,
            ShapeHandle3.BottomLeft,
            ShapeHandle3.BottomRight
        )

    /**
     * Only the two base points are saved, with time and price and no index, because the derived
     * corners and the indices can be rebuilt from them.
     */
    override fun toShapeData(): ShapeData? {
        val coords = listOf(
            ShapeCoordinate(topLeft.time, topLeft.price),
            ShapeCoordinate(bottomRight.time, bottomRight.price),
        )
        return shapeData.copy(coordinates = coords)
    }

    /**
     * Sets dragHandle as a side effect on every call: it becomes None whenever the result is
     * false.
     */
    final override fun isVisibleAt(x: Float, y: Float, timeframe: Timeframe): Boolean {
        if (!visible || timeframe !in timeframes) return false
        // The box is normalised because a drag can put the right point left of the left one or the
        // bottom above the top.
        val maxX = max(leftX, rightX)
        val minX = min(leftX, rightX)
        val minY = min(topY, bottomY)
        val maxY = max(topY, bottomY)
        val db = chartSettings.lineTouchLimit
        // A quick reject on the bounding box widened by db on every side, made before any distance
        // is computed.
        if (maxX < x - db || minX > x + db) {
            dragHandle = ShapeHandle3.None
            return false
        }
        if (maxY < y - db || minY > y + db) {
            dragHandle = ShapeHandle3.None
            return false
        }

        // The top edge is checked first, so a shape shorter than db resolves to the top. Near a
        // corner, with db 10, leftX 100 and topY 50, a touch at (105, 55) is 5 pixels off on both
        // axes and selects TopLeft.
        val distanceTop = pointLineDistance(x, y, leftX, topY, rightX, topY)
        if (distanceTop < db) {
            dragHandle = if (abs(leftX - x) < db && abs(topY - y) < db) {
                ShapeHandle3.TopLeft
            } else if (abs(rightX - x) < db && abs(topY - y) < db) {
                ShapeHandle3.TopRight
            } else {
                ShapeHandle3.TopSide
            }
            return true
        }

        // Bottom corners are matched the same way as the top ones, with each axis checked against
        // db.
        val distanceBottom = pointLineDistance(x, y, leftX, bottomY, rightX, bottomY)
        if (distanceBottom < db) {
            dragHandle = if (abs(leftX - x) < db && abs(bottomY - y) < db) {
                ShapeHandle3.BottomLeft
            } else if (abs(rightX - x) < db && abs(bottomY - y) < db) {
                ShapeHandle3.BottomRight
            } else {
                ShapeHandle3.BottomSide
            }
            return true
        }

        // The vertical edges are checked only after both horizontal edges have missed, so at a
        // corner the horizontal edge wins.
        val distanceLeft = pointLineDistance(x, y, leftX, topY, leftX, bottomY)
        if (distanceLeft < db) {
            dragHandle = ShapeHandle3.LeftSide
            return true
        }

        val distanceRight = pointLineDistance(x, y, rightX, topY, rightX, bottomY)
        if (distanceRight < db) {
            dragHandle = ShapeHandle3.RightSide
            return true
        }

        if (hasMiddleHandle) {
            // Vertical midpoint of the box. With topY 50 and bottomY 150 this is 150 - 50...
            // namely 50 - (-100)/2 = 100.
            val middle = topY - (topY - bottomY) / 2
            val distanceMid = pointLineDistance(x, y, leftX, middle, rightX, middle)
            if (distanceMid < db) {
                dragHandle = ShapeHandle3.Entire
                return true
            }
        }

        if (hasFillHandles) {
            // Horizontal midpoint, so this vertical line runs through the middle of the box. A
            // touch on it moves the whole shape, the same as the middle horizontal line.
            val middleX = leftX - (leftX - rightX) / 2
            val distanceMiddle = pointLineDistance(x, y, middleX, topY, middleX, bottomY)
            val midTouch = distanceMiddle < db
            if (midTouch) {
                dragHandle = ShapeHandle3.Entire
                return true
            }
        }

        // A touch inside the box that misses every line selects nothing.
        dragHandle = ShapeHandle3.None
        return false
    }

    /**
     * Releases the grabbed part, so later calls treat the shape as untouched.
     */
    final override fun reset() {
        dragHandle = ShapeHandle3.None
    }

    final override fun draw(canvas: Canvas, state: ChartState) {
        val area = state.drawingAreas.findById(areaId) ?: return
        val chartRect = area.rect ?: return
        val (minVal, maxVal) = state.areaMinMax[areaId] ?: return
        val higherBarPadding = state.spacing
        val visibleEnd = state.visibleEnd
        val transformedMax = state.zoom + chartRect.right
        val factor = state.barWidth

        val save = canvas.save()
        val isMainArea = areaId == AreaIds.MAIN

        // The main area is clipped to its own rectangle, while indicator areas may draw across the
        // combined bounds of all areas.
        if (isMainArea) {
            canvas.clipRect(chartRect)
        } else {
            canvas.clipRect(state.drawingAreas.bounds)
        }

        val scale = state.chartScale
        val startValue = state.maxPrice

        // Both x positions come from bar indices rather than times, so they rely on onUpdate
        // having refreshed the indices.
        leftX = indexToX(topLeft.index.toFloat(), visibleEnd.toFloat(), 0.5f, higherBarPadding, transformedMax)
        rightX = indexToX(bottomRight.index.toFloat(), visibleEnd.toFloat(), 0.5f, higherBarPadding, transformedMax)

        val top: Float
        val height: Float
        if (isMainArea) {
            top = chartRect.top
            height = chartRect.height()
        } else {
            top = chartRect.top + chartSettings.indicatorPaddingVertical
            height = chartRect.height() - 2 * chartSettings.indicatorPaddingVertical
        }

        topY = scale.priceToY(topLeft.price, minVal, maxVal, height, top, startValue)
        bottomY = scale.priceToY(bottomRight.price, minVal, maxVal, height, top, startValue)

        // Syncs the derived corners from the base points before the corner labels below read them.
        bottomLeft.time = topLeft.time
        bottomLeft.index = topLeft.index
        bottomLeft.price = bottomRight.price

        topRight.time = bottomRight.time
        topRight.index = bottomRight.index
        topRight.price = topLeft.price

        // A normalised rectangle is used for drawing, so inverted drags still draw a positive
        // rectangle.
        val rectTop = min(topY, bottomY)
        val rectLeft = min(leftX, rightX)
        val rectRight = max(leftX, rightX)
        val rectBottom = max(topY, bottomY)

        val type = lineType
        val width = lineWidth
        var color: Color
        // Red is chosen when the start price is above the end price. Any other case, including
        // equal prices, is green, and the stroke is drawn fully opaque.
        if (isFillVisible) {
            if (topLeft.price > bottomRight.price) {
                color = Color.Red4
                setFillColor(color, fillAlphaPercent)
                setStrokeStyle(color, width, type, 100)
            } else {
                color = Color.Green4
                setFillColor(color, fillAlphaPercent)
                setStrokeStyle(color, width, type, 100)
            }
        } else {
            setFillColor(fillColor, fillAlphaPercent)

            color = lineColor

            setStrokeStyle(color, width, type, 100)
        }

        val paint = strokePaint

        // The dash effect is set on the shared strokePaint, which the guide lines below then use.
        if (isDashed) {
            val interval = chartSettings.labelLineInterval
            paint.pathEffect = DashPathEffect(floatArrayOf(interval, interval), 0f)
        }

        // The rectangle body is filled only; the visible lines are the guide arrows drawn below.
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, fillPaint)

        // Signed price change from the start point to the end point. Its sign picks the "+" prefix
        // and the direction of the vertical arrow.
        val rightLeftDelta = bottomRight.price - topLeft.price
        // One timeframe is added so that both end bars count. Two points three one-minute bars
        // apart give four minutes.
        val timeDelta = if (hasMiddleHandle) abs(topLeft.time - bottomRight.time) + state.timeframe.millisecond else null
        // Inclusive bar count. Indices 10 and 14 give 5, and a one-bar box gives 1.
        val indexDelta = if (hasMiddleHandle) abs(bottomRight.index - topLeft.index) + 1 else null
        // Percentage change relative to the start price. Going from 100 to 110 gives 10.
        val percentDelta = if (hasFillHandles) priceFormat.format(rightLeftDelta / topLeft.price * 100) else null
        val formattedDelta = if (hasFillHandles) chartSettings.decimalFormatter.formatShrinkZeros(rightLeftDelta / 10.0.pow(factor).toInt(), factor) else null
        val sign = if (rightLeftDelta > 0) "+" else ""
        val leftAreaText = buildText(
            state, sign, formattedDelta, percentDelta, indexDelta, timeDelta, topLeft.time, bottomRight.time
        )

        // Horizontal centre of the box, used for the text anchor and the vertical arrow.
        val labelX = (rectRight - rectLeft) / 2 + rectLeft

        // Half the stroke width, so the guide lines end inside the box edges instead of running
        // over them.
        val rectBorder = paint.strokeWidth / 2

        val labelRect = if (isMainArea) chartRect else state.drawingAreas.bounds

        headerStyle.drawLabel(
            chartSettings,
            canvas,
            labelX,
            rectTop,
            labelRect,
            TextAnchor.TopCenter,
            leftAreaText,
            chartSettings.measureLabelPadding,
            chartSettings.measureLabelPadding
        )

        val path = linePath

        // The horizontal arrow runs across the middle of the box. Its head is at the bottomRight
        // side: the left edge when leftX > rightX, otherwise the right edge.
        if (hasMiddleHandle && indexDelta != null && indexDelta != 0) {
            val middle = (rectBottom - rectTop) / 2 + rectTop

            path.reset()
            path.moveTo(rectRight - rectBorder, middle)
            path.lineTo(rectLeft + rectBorder, middle)
            canvas.drawPath(path, paint)

            // indexDelta is at least 1 here, so the head's base lies measureTriangleWidth inward
            // from the tip on the edge.
            val addendum = if (indexDelta > 0) chartSettings.measureTriangleWidth else -chartSettings.measureTriangleWidth

            path.reset()
            if (leftX > rightX) {
                path.moveTo(rectLeft + rectBorder + addendum, middle - chartSettings.measureTriangleWidth)
                path.lineTo(rectLeft + rectBorder, middle - rectBorder)
                path.lineTo(rectLeft + rectBorder, middle + rectBorder)
                path.lineTo(rectLeft + rectBorder + addendum, middle + chartSettings.measureTriangleWidth)
            } else {
                path.moveTo(rectRight - rectBorder - addendum, middle - chartSettings.measureTriangleWidth)
                path.lineTo(rectRight - rectBorder, middle - rectBorder)
                path.lineTo(rectRight - rectBorder, middle + rectBorder)
                path.lineTo(rectRight - rectBorder - addendum, middle + chartSettings.measureTriangleWidth)
            }
            path.close()
            // The arrowhead is filled with the shared paint, which is set back to STROKE
            // afterwards so later line drawing is not filled.
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.STROKE
        }

        // The vertical arrow is skipped for a flat box. Its head is at the top edge when the price
        // rose and at the bottom edge when it fell.
        if (hasFillHandles && rightLeftDelta != 0.0) {
            path.reset()
            val top = rectTop + rectBorder
            path.moveTo(labelX, top)
            val bottom = rectBottom - rectBorder
            path.lineTo(labelX, bottom)
            canvas.drawPath(path, paint)

            // The sign of addendum follows the direction, so the head's base always lies inside
            // the box, measureTriangleWidth away from the tip.
            val variableY = if (rightLeftDelta > 0) top else bottom
            val addendum = if (rightLeftDelta > 0) chartSettings.measureTriangleWidth else -chartSettings.measureTriangleWidth

            path.reset()
            path.moveTo(labelX - chartSettings.measureTriangleWidth, variableY + addendum)
            path.lineTo(labelX - rectBorder, variableY)
            path.lineTo(labelX + rectBorder, variableY)
            path.lineTo(labelX + chartSettings.measureTriangleWidth, variableY + addendum)
            path.close()
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.STROKE
        }

        // Corner handles are shown only while the shape is being edited and is not locked.
        if (changed && !locked) {
            val cachedDrawable = chartSettings.smallPointDrawable

            cachedDrawable.drawCentered(canvas, leftX.toInt(), topY.toInt())
            cachedDrawable.drawCentered(canvas, rightX.toInt(), bottomY.toInt())

            cachedDrawable.drawCentered(canvas, rightX.toInt(), topY.toInt())
            cachedDrawable.drawCentered(canvas, leftX.toInt(), bottomY.toInt())
        }

        // The clip is released here, so the A and B labels below can draw outside the area;
        // chartRect is passed as their bounds instead.
        canvas.restoreToCount(save)

        if (changed) {
            val labels = state.labels
            val valueStyle = valueStyle

            // Axis labels follow the grabbed part: both axes for a corner, and a single axis for a
            // side, each tied to the matching ChartPoint.
            when (dragHandle) {
                ShapeHandle3.TopLeft -> {
                    labels.addLabel(areaId, leftX, topY, LabelAxis.YAxis, color, topLeft, null)
                    labels.addLabel(areaId, leftX, topY, LabelAxis.XAxis, color, topLeft, null)
                }
                ShapeHandle3.TopRight -> {
                    labels.addLabel(areaId, rightX, topY, LabelAxis.YAxis, color, topRight, null)
                    labels.addLabel(areaId, rightX, topY, LabelAxis.XAxis, color, topRight, null)
                }
                ShapeHandle3.BottomLeft -> {
                    labels.addLabel(areaId, leftX, bottomY, LabelAxis.YAxis, color, bottomLeft, null)
                    labels.addLabel(areaId, leftX, bottomY, LabelAxis.XAxis, color, bottomLeft, null)
                }
                ShapeHandle3.BottomRight -> {
                    labels.addLabel(areaId, rightX, bottomY, LabelAxis.YAxis, color, bottomRight, null)
                    labels.addLabel(areaId, rightX, bottomY, LabelAxis.XAxis, color, bottomRight, null)
                }
                ShapeHandle3.TopSide -> {
                    labels.addLabel(areaId, leftX, bottomY, LabelAxis.XAxis, color, bottomLeft, null)
                }
                ShapeHandle3.LeftSide -> {
                    labels.addLabel(areaId, leftX, topY, LabelAxis.YAxis, color, topLeft, null)
                }
                ShapeHandle3.BottomSide -> {
                    labels.addLabel(areaId, rightX, bottomY, LabelAxis.XAxis, color, bottomRight, null)
                }
                ShapeHandle3.RightSide -> {
                    labels.addLabel(areaId, leftX, bottomY, LabelAxis.YAxis, color, bottomLeft, null)
                }
                ShapeHandle3.Entire -> {
                    // For a whole-shape move, "A" marks the start point and "B" marks the end
                    // point. Each anchor comes from quadrantOf, with the opposite corner passed
                    // second.
                    if (hasCornerHandles) {
                        if (!locked) {
                            val firstQuadrant = quadrantOf(leftX, topY, rightX, bottomY)
                            valueStyle.drawLabel(
                                chartSettings,
                                canvas,
                                leftX,
                                topY,
                                chartRect,
                                firstQuadrant,
                                "A",
                                chartSettings.coordinatePaddingVertical,
                                chartSettings.coordinatePaddingHorizontal
                            )

                            val secondQuadrant = quadrantOf(rightX, bottomY, leftX, topY)
                            valueStyle.drawLabel(
                                chartSettings,
                                canvas,
                                rightX,
                                bottomY,
                                chartRect,
                                secondQuadrant,
                                "B",
                                chartSettings.coordinatePaddingVertical,
                                chartSettings.coordinatePaddingHorizontal
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
