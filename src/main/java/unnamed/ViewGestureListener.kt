/*
 * Routes touch gestures from an Android GestureDetector to one of two views, chosen by the type
 * given at construction. With type 0 the target is a bottom sheet drag handle: taps expand or
 * collapse the sheet, and a double tap hides it. With type 1 the target is a ChartView whose
 * touchMode, zoomMode and orderEditMode fields carry the gesture state from one callback to the
 * next. onDown sorts out each new touch and posts a delayed long-press runnable, which onScroll,
 * onFling and onDoubleTapEvent cancel. onSingleTapUp sets ignoreNextConfirmedTap on the taps it
 * handles, so the later onSingleTapConfirmed skips them.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.util.extensions.containsY

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * onDown, onSingleTapConfirmed and onDoubleTap treat type 0 as the drag handle and any other value
 * as a chart. onFling, onScroll, onDoubleTapEvent and onSingleTapUp act only on 1 and pass every
 * other value to the SimpleOnGestureListener defaults. Each branch casts targetView to the view
 * class it expects, so the type must match the view passed in.
 */
class ViewGestureListener(targetView: View, type: Int) : GestureDetector.SimpleOnGestureListener() {

    val type = type
    val targetView = targetView

    /**
     * For the chart, it records the down position in lastTouchX/Y and downX/Y, which the later
     * checks compare against. It then tries, in order, a highlight-label drag (which returns
     * early), a ruler hit, an order-line hit, the shape edit states and the zoom regions. Once the
     * touch has been sorted it redraws and returns true.
     */
    override fun onDown(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                return (targetView as BottomSheetDragHandleView).isClickable
            }

            else -> {
                val view = targetView as ChartView
                val chart = view.dimensions
                val area = view.drawingAreas
                val data = view.barTimes

                // With no bars or no timeframe the touch is rejected before any position is
                // recorded, so downX and downY keep the values of the previous touch.
                if (data.isEmpty()) {
                    return false
                }
                val timeframe = view.graphDescription?.timeframe ?: return false
                view.lastTouchX = e.x
                view.downX = view.lastTouchX
                view.lastTouchY = e.y
                view.downY = view.lastTouchY

                // a touch on the time-axis label of the highlighted bar starts dragging the highlight
                if (view.highlightedBar != null) {
                    // Centre x of the highlighted bar: bars are laid out at barWidth each, counted
                    // from the anchor index and offset from the area's right edge by scrollOffset.
                    // Example: index 85, anchorIndex 100, barWidth 20, right 1000, offset 0 gives
                    // (85 - 100 + 0.5) * 20 + 1000 = 710.
                    val xPosition =
                        (view.renderState.highlightPosition.index - view.anchorIndex + 0.5f) * view.barWidth +
                            (area.bounds.right + view.scrollOffset)
                    var labelWidth = 0f
                    // An x-axis label counts only if its position equals that x exactly (float
                    // equality) and its anchor index is valid. Its formatted text must also keep
                    // at least two lines once trailing empty lines are dropped; the width is then
                    // the wider of the first two lines plus labelPadding. If no label qualifies,
                    // labelWidth stays 0 and the strict comparisons below can never match.
                    for (label in view.axisLabels.labels) {
                        if (label.axis != LabelAxis.XAxis || xPosition != label.position || label.anchor().index < 0) {
                            continue
                        }
                        val lines = view.dateFormatter.formatLabel(data[label.anchor().index]).split('\n')
                            .dropLastWhile { it.isEmpty() }
                        if (lines.size > 1) {
                            labelWidth = max(
                                chart.labelPaint.measureText(lines[0]),
                                chart.labelPaint.measureText(lines[1])
                            ) + chart.labelPadding
                            break
                        }
                    }
                    val halfWidth = labelWidth / 2
                    // The hit box is labelWidth wide, centred on the bar, and spans the time-axis
                    // strip just below the area bounds, with edges excluded.
                    val xAxisClick =
                        (view.downX > xPosition - halfWidth) && (view.downX < xPosition + halfWidth) && (view.downY > area.bounds.bottom) && (view.downY < area.bounds.bottom + chart.timeAxisHeight)
                    // Returning false here skips the rest of onDown: no long press is posted and a
                    // running fling is not stopped.
                    if (xAxisClick && view.touchMode == ShapeType3.None) {
                        view.touchMode = ShapeType3.DragHighlight
                        return false
                    }
                }

                // An order line is looked up only in EditOrderPrice mode, and only when the touch
                // lies inside the area bounds or the time-axis strip under them. The first line
                // visible at that point wins.
                var orderLine: HorizontalLine? = null
                if (view.orderEditMode == OrderEditMode.EditOrderPrice) {
                    val x = view.downX
                    val y = view.downY
                    val bounds = area.bounds
                    if (x <= bounds.right && bounds.left <= x && y <= bounds.bottom + chart.timeAxisHeight && bounds.top <= y) {
                        val currentTimeframe = view.graphDescription?.timeframe
                        if (currentTimeframe != null) {
                            orderLine = view.orderLines.firstOrNull { it.isVisibleAt(x, y, currentTimeframe) }
                        }
                    }
                }

                // A ruler hit switches to EditRuler and makes the ruler the target shape.
                // Otherwise the long press is scheduled only when no order line was hit, so
                // touching a ruler or an order line never posts it.
                val ruler = view.findShapeAt(view.downX, view.downY)
                if (ruler != null && ruler is RectangleShape3) {
                    view.touchMode = ShapeType3.EditRuler
                    view.targetShape = ruler
                } else if (orderLine == null) {
                    // schedules the long-press action
                    view.longPressHandler.postDelayed(view.longPressRunnable, 500)
                }
                // Stops any fling still running from an earlier gesture, so the chart stays where
                // the finger landed.
                view.scroller.forceFinished(true)

                val touchMode = view.touchMode
                // These branches test the mode as it stands after the ruler check above. An
                // order-line drag wins unless a shape is being edited: the line is marked changed,
                // becomes draggedOrderLine, and onScroll then moves it. A NewShape touch adds a
                // point only outside the price-axis strip.
                if (touchMode != ShapeType3.EditShape && view.orderEditMode == OrderEditMode.EditOrderPrice && orderLine != null) {
                    if (orderLine.isVisibleAt(e.x, e.y, timeframe)) {
                        orderLine.changed = true
                        view.draggedOrderLine = orderLine
                        view.orderEditMode = OrderEditMode.DragOrderPrice
                    }
                } else if (touchMode == ShapeType3.NewShape && !(e.x > area.bounds.right - chart.priceAxisWidth)) {
                    view.addShapePoint(e)
                } else if (view.touchMode == ShapeType3.EditShape) {
                    val shape = view.editedShape
                    if (shape != null && shape.isVisibleAt(e.x, e.y, timeframe)) {
                        view.touchMode = ShapeType3.DragShape
                        if (shape.isComplete()) {
                            view.notifyShapeChanged()
                        }
                    }
                } else if (view.touchMode == ShapeType3.EditRuler) {
                    // Unlike EditShape, a complete ruler is reported changed even when the touch
                    // misses it.
                    val shape = view.editedShape
                    if (shape != null && shape.isVisibleAt(e.x, e.y, timeframe)) {
                        view.touchMode = ShapeType3.DragShape
                    }
                    if (shape != null && shape.isComplete()) {
                        view.notifyShapeChanged()
                    }
                }

                // The zoom checks run in sequence and each overwrites the one before. The
                // price-axis strip selects vertical zoom and the time-axis strip horizontal zoom;
                // a resize-handle hit further down overrides both.
                if (e.x > area.bounds.right - chart.priceAxisWidth) {
                    view.zoomMode = ZoomMode.VerticalZoom
                }
                val y = e.y
                if (y > area.bounds.bottom && y < area.bounds.bottom + chart.timeAxisHeight) {
                    view.zoomMode = ZoomMode.HorizontalZoom
                }

                // a touch on the resize handle of a non-main area starts adjusting its height
                val handle = view.areaResizeHandle
                // The main area has no handle. For any other area the handle is an iconSize square
                // at the area's left edge, centred vertically on the baseline the drawer derives
                // from the area top. The comparisons are strict, so touches on the edges don't
                // count.
                val touchedAreaId = area.items.firstOrNull {
                    val rect = it.rect
                    if (it.id == AreaIds.MAIN_AREA_ID) {
                        false
                    } else {
                        val baseline = handle.drawer.getBaselineY(rect.top)
                        val halfSize = handle.iconSize / 2
                        e.y > baseline - halfSize && e.y < halfSize + baseline && e.x > rect.left && e.x < rect.left + handle.iconSize
                    }
                }?.id
                if (touchedAreaId != null) {
                    view.zoomMode = ZoomMode.AreaAdjusting
                    view.adjustedAreaId = touchedAreaId
                }

                view.invalidate()
                return true
            }
        }
    }

    /**
     * A chart fling is horizontal only. It is ignored while a pinch scale is in progress, or while
     * a new shape, a shape drag, an order-line drag or any zoom mode owns the touch.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        when (type) {
            1 -> {
                val view = targetView as ChartView
                val scroller: Scroller = view.scroller
                if (e1 == null || view.scaleDetector.isInProgress) {
                    return false
                }
                // Cancels the long press posted in onDown, since the gesture has become a fling.
                view.longPressHandler.removeCallbacks(view.longPressRunnable)

                if (view.touchMode == ShapeType3.NewShape || view.touchMode == ShapeType3.DragShape || view.orderEditMode == OrderEditMode.DragOrderPrice || view.zoomMode != ZoomMode.None) {
                    return false
                }
                // Clamps the velocity to plus or minus 3000 before rounding: 4500 becomes 3000,
                // -5000 becomes -3000 and 1234.6 becomes 1235.
                val maxVelocity = 3000f
                val limitedVelocity = if (velocityX > 0) {
                    min(velocityX, maxVelocity).roundToInt()
                } else {
                    max(velocityX, -maxVelocity).roundToInt()
                }
                // The fling starts at x 0, so lastFlingX is reset to that origin. The y range is
                // pinned to 0 and x is unbounded, which keeps the fling horizontal.
                view.lastFlingX = 0
                scroller.forceFinished(true)
                scroller.fling(
                    0,
                    0,
                    limitedVelocity,
                    0,
                    Int.MIN_VALUE,
                    Int.MAX_VALUE,
                    0,
                    0
                )
                view.invalidate()
                return true
            }

            else -> {
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        }
    }

    /**
     * distanceX and distanceY are the previous position minus the current one, as GestureDetector
     * reports them. Each event passes through three stages: touchMode decides what moves
     * (highlight, shape or chart), then a dragged order line is moved, then zoomMode applies an
     * axis zoom or an area resize.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        when (type) {
            1 -> {
                val view = targetView as ChartView
                val area = view.drawingAreas
                if (e1 == null || view.scaleDetector.isInProgress) {
                    return false
                }
                view.longPressHandler.removeCallbacks(view.longPressRunnable)

                when (view.touchMode) {
                    ShapeType3.DragHighlight -> {
                        val bars = view.barSource
                        if (view.barTimes.isNotEmpty()) {
                            // Maps the finger's x back to a bar index by counting whole bar widths
                            // in from the area's right edge. Example: anchorIndex 100, right 1000,
                            // e2.x 700, scrollOffset 0, barWidth 20 gives 100 - (300 / 20) = 85.
                            // toInt truncates toward zero.
                            var index =
                                view.anchorIndex - ((area.bounds.right - e2.x + view.scrollOffset) / view.barWidth).toInt()
                            // Past the last visible bar, the index may reach the last bar's
                            // position in barTimes if that lies further right; otherwise it is
                            // clamped to lastVisibleIndex. The mirror rule applies on the left
                            // with the first bar. indexOf returns -1 for a missing time, which max
                            // ignores on the right and an explicit check filters on the left.
                            if (index > view.lastVisibleIndex) {
                                val bar = bars.lastBar()
                                if (bar == null) {
                                    index = view.lastVisibleIndex
                                } else {
                                    val maxIndex = max(view.barTimes.indexOf(bar.openTime), view.lastVisibleIndex)
                                    if (index > maxIndex) {
                                        index = maxIndex
                                    }
                                }
                            } else if (index < view.firstVisibleIndex) {
                                val bar = bars.firstBar()
                                if (bar == null) {
                                    index = view.firstVisibleIndex
                                } else {
                                    val barIndex = view.barTimes.indexOf(bar.openTime)
                                    val minIndex = if (barIndex != -1) {
                                        min(barIndex, view.firstVisibleIndex)
                                    } else {
                                        view.firstVisibleIndex
                                    }
                                    if (index < minIndex) {
                                        index = minIndex
                                    }
                                }
                            }
                            // A single time drives all of it: the primary and secondary
                            // highlighted bars, the render position's index and time, and then the
                            // listener and the legends.
                            val time = view.barTimes[index]
                            view.highlightedBar = bars.barAt(time)
                            view.highlightedSecondaryBar = bars.secondaryBarAt(time)
                            val position = view.renderState.highlightPosition
                            position.index = index
                            position.time = time
                            view.updateHighlight()
                            view.graphListener?.onHighlightMoved()
                            view.updateLegends()
                            view.invalidate()
                        }
                    }

                    // A shape being created ignores scroll movement.
                    ShapeType3.NewShape -> {}

                    ShapeType3.DragShape -> {
                        view.editedShape?.let {
                            view.dragShape(it, e2, distanceX, distanceY)
                        }
                    }

                    else -> {
                        // vertical scrolling only while both touches stay inside the main area
                        val scrollY =
                            if (e1.y > area.bounds.top && e1.y < area.bounds.bottom && e2.y > area.bounds.top && e2.y < area.bounds.bottom) distanceY else 0f
                        // The chart scroll is skipped while any zoom mode is set or an order line
                        // is dragged. The negated distanceX makes it follow the finger's
                        // direction. Vertical movement counts only while both touches stay inside
                        // the area bounds.
                        if (view.zoomMode == ZoomMode.None && view.orderEditMode != OrderEditMode.DragOrderPrice) {
                            view.scrollChart(-distanceX, scrollY)
                        }
                    }
                }

                // The order line moves only when no shape drag, highlight drag or zoom owns the
                // gesture. Before the move, any edited shape has its changed flag cleared.
                if ((view.touchMode == ShapeType3.None || view.touchMode == ShapeType3.EditRuler) && view.zoomMode == ZoomMode.None) {
                    if (view.orderEditMode == OrderEditMode.DragOrderPrice) {
                        view.editedShape?.let {
                            it.changed = false
                        }
                        view.draggedOrderLine?.let {
                            view.dragShape(it, e2, distanceX, distanceY)
                        }
                    }
                }

                // Zoom follows the mode fixed in onDown and stands down while a shape or an order
                // line is being dragged.
                when (view.zoomMode) {
                    ZoomMode.None -> {}

                    ZoomMode.VerticalZoom -> {
                        if (view.touchMode != ShapeType3.DragShape && view.orderEditMode != OrderEditMode.DragOrderPrice) {
                            view.zoomVertically(distanceY)
                        }
                    }

                    ZoomMode.HorizontalZoom -> {
                        if (view.touchMode != ShapeType3.DragShape && view.orderEditMode != OrderEditMode.DragOrderPrice) {
                            view.zoomHorizontally(distanceX)
                        }
                    }

                    ZoomMode.AreaAdjusting -> {
                        // onDown sets adjustedAreaId whenever it picks AreaAdjusting, so the value
                        // is present here.
                        val adjustedId = requireNotNull(view.adjustedAreaId)
                        val chart = view.dimensions
                        // upper is the area whose handle was touched, and lower is the area before
                        // it.
                        var upper = area.findById(adjustedId)
                        var lower = area.findPrevious(adjustedId)
                        // skip areas that already have the minimum weight
                        if (distanceY > 0f) {
                            // A positive distanceY (finger moving up) shrinks lower, so areas
                            // already at minAreaWeight are skipped by walking back through
                            // findPrevious.
                            while (lower != null && lower.weight <= view.minAreaWeight) {
                                lower = area.findPrevious(lower.id)
                            }
                        } else {
                            // Otherwise upper will shrink, so the walk moves forward through items
                            // instead. If either walk runs off the list, nothing is resized.
                            while (upper != null && upper.weight <= view.minAreaWeight) {
                                val upperId = upper.id
                                val upperIndex = area.items.indexOfFirst { it.id == upperId }
                                upper = if (upperIndex < area.items.size - 1) area.items[upperIndex + 1] else null
                            }
                        }
                        // The resize is refused only when lower is the main area, the drag goes
                        // upward, and the main area would fall below minAreaHeight.
                        if (lower != null && upper != null) {
                            val lowerBounds = lower.rect
                            val upperTry: Float = lowerBounds.height() - distanceY
                            val upperHit: Boolean = AreaIds.MAIN_AREA_ID == lower.id
                            val upperOut: Boolean =
                                (lowerBounds.height() - distanceY) < chart.minAreaHeight
                            val upperLimit: Boolean = distanceY > 0f
                            when {
                                (!(upperHit && upperOut && upperLimit)) -> {
                                    val upperWeight = upper.weight
                                    val lowerWeight = lower.weight
                                    // lower's new weight scales its weight by the height it would
                                    // have. Height 200, weight 40 and distanceY 50 give 150 * 40 /
                                    // 200 = 30. upper takes the difference, 40 - 30 + 60 = 70, so
                                    // the pair still totals 100; every branch below keeps that
                                    // total.
                                    val newLowerWeight =
                                        (upperTry * lowerWeight / lowerBounds.height()).toInt()
                                    val newUpperWeight = lowerWeight - newLowerWeight + upperWeight
                                    val minWeight = view.minAreaWeight
                                    // If both new weights reach minAreaWeight they apply directly.
                                    // An area already under the minimum may keep or grow its
                                    // weight while the other is at or above it. If only one would
                                    // drop below, it is pinned at the minimum and the other takes
                                    // the rest: with a minimum of 35, the example ends at 35 and
                                    // 65. If no case matches, the weights stay as they were.
                                    when {
                                        (newLowerWeight >= minWeight && newUpperWeight >= minWeight) -> {
                                            upper.weight = max(newUpperWeight, minWeight)
                                            lower.weight = max(newLowerWeight, view.minAreaWeight)
                                        }

                                        (lowerWeight < minWeight && newLowerWeight >= lowerWeight && upperWeight >= minWeight) || (upperWeight < minWeight && newUpperWeight >= upperWeight && lowerWeight >= minWeight) -> {
                                            upper.weight = newUpperWeight
                                            lower.weight = newLowerWeight
                                        }

                                        (newLowerWeight < minWeight && lowerWeight >= minWeight) -> {
                                            lower.weight = minWeight
                                            upper.weight += lowerWeight - minWeight
                                        }

                                        (newUpperWeight < minWeight && upperWeight >= minWeight) -> {
                                            upper.weight = minWeight
                                            lower.weight += upperWeight - minWeight
                                        }
                                    }

                                    // Whenever a change passes the guard, the areas are laid out
                                    // again, even if no weight changed. Then axes, shapes,
                                    // indicators, orders, legends and dividers are updated from
                                    // the new rects. The listener gets the new bottom and
                                    // time-axis height as ints.
                                    view.layoutAreas()
                                    view.graphListener?.onDrawingAreasResized(
                                        area.bounds.bottom.toInt(),
                                        chart.timeAxisHeight.toInt()
                                    )
                                    view.updatePriceAxes()
                                    view.updateShapePositions()
                                    view.updateIndicatorPositions()
                                    view.updateOrderPositions()
                                    view.updateLegends()
                                    view.updateAreaDividers()
                                    view.invalidate()
                                }

                                else -> {}
                            }
                        }
                    }
                }
                // Once past the scale and null checks, chart scroll events are always consumed,
                // even when nothing moved.
                return true
            }

            else -> {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }

    /**
     * Taps outside both the main bounds and the indicator bounds (tested on y only) are declined.
     * A tap already handled in onSingleTapUp is swallowed once, and the flag is cleared.
     * Otherwise, with no pinch active and touchMode None or DragHighlight, a tap clears any
     * selection, and only a tap with no selection reaches onChartTapped.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                // The handle's own expand or collapse call decides the result.
                return (targetView as BottomSheetDragHandleView).expandOrCollapseBottomSheetIfPossible()
            }

            else -> {
                val view = targetView as ChartView
                val area = view.drawingAreas
                if (!(area.bounds.containsY(e.y) || area.indicatorsBounds.containsY(e.y))) {
                    return false
                }
                when {
                    view.ignoreNextConfirmedTap -> {
                        view.ignoreNextConfirmedTap = false
                        return true
                    }

                    else -> {
                        if (!view.scaleDetector.isInProgress) {
                            when (view.touchMode) {
                                ShapeType3.None, ShapeType3.DragHighlight -> {
                                    if (view.selection != null) {
                                        view.selection = null
                                        view.invalidate()
                                    } else {
                                        view.onChartTapped()
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
                // The SimpleOnGestureListener default returns false, so taps that were acted on
                // here still report as unhandled.
                return super.onSingleTapConfirmed(e)
            }
        }
    }

    /**
     * On the chart, a double tap inside the bounds and left of the price-axis strip records the
     * tap position on the view and sets the quick-scale flags that onDoubleTapEvent later clears.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val view = targetView as BottomSheetDragHandleView
                return when {
                    (view.bottomSheetBehavior != null && view.bottomSheetBehavior!!.isHideable) -> {
                        view.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                        true
                    }

                    else -> {
                        super.onDoubleTap(e)
                    }
                }
            }

            else -> {
                val view = targetView as ChartView
                val area = view.drawingAreas
                // A tap counts as outside when it is in the price-axis strip, or vertically
                // outside both the main bounds and the indicator bounds; && binds tighter than ||.
                val insideChart =
                    !(e.x > area.bounds.right - view.dimensions.priceAxisWidth || !area.bounds.containsY(e.y) && !area.indicatorsBounds.containsY(
                        e.y
                    ))
                if (insideChart) {
                    view.x1 = e.x
                    view.y1 = e.y
                    view.inUnfinishedDoubleTab = true
                    view.inQuickScale = true
                }
                return insideChart
            }
        }
    }

    /**
     * The chart part runs only for type 1, and every event of the double tap cancels the pending
     * long press. The first UP or CANCEL after onDoubleTap clears inUnfinishedDoubleTab, so a
     * repeat does nothing. Other actions return false.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        when (type) {
            1 -> {
                val view = targetView as ChartView
                view.longPressHandler.removeCallbacks(view.longPressRunnable) // remove long tap
                if (view.inUnfinishedDoubleTab && (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL)) {
                    // finger released: run a short quick-scale animation
                    view.inUnfinishedDoubleTab = false
                    if (view.barTimes.isNotEmpty()) {
                        // Runs only when there are bars: animates from the view width to 5 percent
                        // more over 200 ms. inQuickScale is cleared either way.
                        view.quickScaleAnimator = ValueAnimator.ofFloat(
                            view.width.toFloat(),
                            view.width + 0.05f * view.width
                        ).apply {
                            duration = 200L
                            start()
                        }
                        view.invalidate()
                    }
                    view.inQuickScale = false
                    return true
                }
                return false
            }

            else -> {
                return super.onDoubleTapEvent(e)
            }
        }
    }

    /**
     * Hits are tried in priority order: an indicator legend entry, the legend collapse button, the
     * delete icon in an indicator's area, and finally taps outside the drawing bounds. The first
     * three set ignoreNextConfirmedTap so that onSingleTapConfirmed won't act on the same tap.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (type) {
            1 -> {
                val view = targetView as ChartView
                val legend = view.areaLegends
                val layout = view.legendLayout
                val indicators = view.indicators
                val area = view.drawingAreas

                if (view.scaleDetector.isInProgress) {
                    return false
                }

                when (view.touchMode) {
                    ShapeType3.None, ShapeType3.DragHighlight -> {
                        // Finds the first indicator entry, across all area legends, whose hit
                        // rects contain the tap. The legends are searched in the map's iteration
                        // order.
                        val indicatorEntry = legend.values.firstNotNullOfOrNull { areaLegend ->
                            areaLegend.items.firstOrNull { entry ->
                                entry is IndicatorLegendEntry && entry.hitRects.any { it.contains(e.x, e.y) }
                            }
                        } as? IndicatorLegendEntry
                        if (indicatorEntry != null) {
                            view.selectedIndicatorId = indicatorEntry.indicatorId
                            val rectIndex =
                                indicators.withIndex().find { it.value.id == indicatorEntry.indicatorId }
                            if (rectIndex != null) {
                                val index = rectIndex.index
                                val indicator = rectIndex.value
                                // These flags tell whether another visible indicator with the same
                                // position sits earlier or later in the list; they go to the
                                // listener with the entry's bounds.
                                val hasShownCopyAbove =
                                    indicators.indexOfFirst { it.position == indicator.position && it.isVisible } < index
                                val hasShownCopyBelow =
                                    indicators.indexOfLast { it.position == indicator.position && it.isVisible } > index
                                view.graphListener?.onIndicatorLegendTapped(
                                    indicatorEntry.bounds,
                                    indicator,
                                    hasShownCopyAbove,
                                    hasShownCopyBelow
                                )
                                view.updateLegends()
                            }
                            view.ignoreNextConfirmedTap = true
                            return true
                        }

                        val shouldCollapseLegend = view.collapseAreaLegend
                        val graphListener = view.graphListener
                        val collapseIcon = layout.icons.collapseIcon
                        // The collapse button is tested only when the visible overlay indicators
                        // plus the main legend's items number more than one. layoutCollapseButton
                        // is given the rect, with sizes that depend on the collapse state, and the
                        // rect is then hit-tested.
                        legend[AreaIds.MAIN_AREA_ID]?.let { mainAreaLegend ->
                            val numberOfOverlayIndicators = indicators.count {
                                it.position == IndicatorPosition.Overlay && it.isVisible
                            }
                            if (numberOfOverlayIndicators + mainAreaLegend.itemCount > 1) {
                                val bounds = area.bounds
                                val collapseRect = LegendLayout.collapseButtonRect
                                layout.layoutCollapseButton(
                                    collapseRect,
                                    mainAreaLegend.content,
                                    shouldCollapseLegend,
                                    bounds.left,
                                    mainAreaLegend.top,
                                    collapseIcon.width.toFloat(),
                                    collapseIcon.height.toFloat(),
                                    if (shouldCollapseLegend) 1f else 1.5f,
                                    if (shouldCollapseLegend) 1f else 1.1f
                                )

                                val hitResult = collapseRect.contains(e.x, e.y)
                                if (hitResult) {
                                    graphListener?.onHideIndicatorLegendTapped()
                                    view.ignoreNextConfirmedTap = true
                                    return true
                                }
                            }
                        }

                        // The area under the tap must belong to an indicator that isn't a preview.
                        // The delete icon's hit box is centred in that area. Example: rect x 0 to
                        // 400, y 100 to 300, contentWidth 60, horizontalPadding 10, icon height
                        // 40, verticalPadding 8 gives x 160 to 240 and y 172 to 228, edges
                        // excluded.
                        val indicatorItem = area.findAt(e.x, e.y)
                        val indicator =
                            indicators.find { it.id == indicatorItem?.id }
                        if (indicatorItem != null && indicator != null && !indicator.isPreview) {
                            val overlay = view.indicatorOverlay
                            val tapsX = e.x
                            val tapsY = e.y
                            val hitBounds = indicatorItem.rect
                            val centerY = hitBounds.height() / 2 + hitBounds.top
                            val centerX = hitBounds.width() / 2 + hitBounds.left
                            val halfWidth = overlay.contentWidth / 2
                            val icon = overlay.icons.centerIcon
                            val iconTop = centerY - icon.intrinsicHeight / 2
                            val iconBottom = centerY + icon.intrinsicHeight / 2 + overlay.verticalPadding
                            // tap on the icon in the middle of the indicator's area
                            val iconTapped =
                                tapsX > centerX - halfWidth - overlay.horizontalPadding && tapsX < halfWidth + centerX + overlay.horizontalPadding && tapsY > iconTop - overlay.verticalPadding && tapsY < iconBottom
                            if (iconTapped) {
                                view.graphListener?.onMarkIndicatorToDeleteTapped(indicator)
                                view.ignoreNextConfirmedTap = true
                                return true
                            }
                        }

                        // onSingleTapConfirmed declines taps outside these bounds, so they are
                        // handled here by clearing the selection or reporting a chart tap. Taps
                        // inside return true and are left to onSingleTapConfirmed.
                        if (!area.bounds.containsY(e.y) && !area.indicatorsBounds.containsY(e.y)) {
                            if (view.selection != null) {
                                view.selection = null
                                view.invalidate()
                                return true
                            } else {
                                view.onChartTapped()
                            }
                        }
                        return true
                    }

                    ShapeType3.EditShape, ShapeType3.EditRuler -> {
                        // Only a non-snappable edited shape ends editing. The hit region is the
                        // shape's own area minus the price-axis strip, with inclusive ranges. Any
                        // other tap keeps edit mode and is still consumed.
                        view.editedShape?.let { editedShape ->
                            when {
                                !editedShape.isSnappable() -> {
                                    area.findById(editedShape.areaId)?.rect?.let { bounds ->
                                        val xRange = bounds.left..(bounds.right - view.dimensions.priceAxisWidth)
                                        val yRange = bounds.top..bounds.bottom
                                        if (e.x in xRange && e.y in yRange) {
                                            // tapped inside the edited shape's area - stop edit mode.
                                            view.ignoreNextConfirmedTap = true
                                            view.stopShapeEditing()
                                            view.graphListener
                                                ?.onOutsideEditedShapeAreaTapped()
                                        }
                                    }
                                }
                            }
                        }
                        return true
                    }

                    else -> {
                        // Other modes, such as NewShape and DragShape, leave the tap unhandled.
                        return false
                    }
                }
            }

            else -> {
                return super.onSingleTapUp(e)
            }
        }
    }
}
