/*
 * Draws a dashed grid over a chart. The price area gets horizontal lines at the y-axis marks and
 * vertical lines at the visible x-axis marks. Each non-overlay, available indicator pane gets
 * evenly spaced horizontal lines and the same vertical lines. The x-axis mark range is found once
 * per draw, and the same startX is reused for every pane. forEachVisibleX turns each mark's
 * timeline position into an x measured leftward from the price area's right edge.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.zalveria.android.model.enums.IndicatorPosition

class GridRenderer(
    private val settings: ChartResources,
) : ChartDrawable {
    val gridPaint = Paint().apply {
        strokeWidth = 2f
        style = Paint.Style.STROKE
        // Dash length and gap length are both gridLineInterval, so dashes and gaps are the same
        // size.
        pathEffect = DashPathEffect(floatArrayOf(settings.gridLineInterval, settings.gridLineInterval), 0f)
    }
    private val tmpRect = RectF()

    override fun draw(canvas: Canvas, state: ChartState) {
        val candleArea = state.drawingAreas.priceRect()
        // The candle at visibleEnd is drawn at this x. Earlier candles step left by spacing from
        // here.
        val startX = candleArea.right + state.zoom - state.spacing / 2f
        // A negative offset is clamped to 0, so the window's start time is read from the first
        // timeline entry instead of indexing below zero.
        val startTime = state.timeline[state.offset.coerceAtLeast(0)]
        val endTime = state.timeline[state.visibleEnd]
        // Both ends use the Lower search bound, so the mark range is looked up the same way at the
        // start and at the end.
        val startXAxisMark = state.xAxisMarks.indexOfMark(startTime, SearchBound.Lower)
        val endXAxisMark = state.xAxisMarks.indexOfMark(endTime, SearchBound.Lower)

        val rect = state.drawingAreas.priceRect()
        state.yAxisMarks.forEach { (top, _) ->
            if (top > rect.top && top <= rect.bottom) {
                canvas.drawLine(rect.left, top, rect.right, top, gridPaint)
            }
        }

        state.forEachVisibleX(startXAxisMark, endXAxisMark, startX, candleArea) { x ->
            val area = state.drawingAreas.priceRect()
            canvas.drawLine(x, area.top, x, area.bottom, gridPaint)
        }

        state.indicators.forEach { indicator ->
            if (indicator.position == IndicatorPosition.Overlay) return@forEach
            val area = state.drawingAreas.findById(indicator.id) ?: return@forEach
            val indicatorCanvasArea = area.rect
            if (!indicator.isAvailableByAny) return@forEach

            val padding = settings.indicatorPaddingVertical
            // tmpRect is one shared rectangle reset for each indicator. It is the pane shrunk by
            // the vertical padding at top and bottom.
            tmpRect.set(
                indicatorCanvasArea.left,
                indicatorCanvasArea.top + padding,
                indicatorCanvasArea.right,
                indicatorCanvasArea.bottom - padding
            )

            // draw grid lines
            val indicatorLineIntervalCount = when {
                // Taller panes get more lines, up to 8. For example, height 100 and
                // verticalLabelInterval 30 give 50 > 30, then 25 <= 30, so 4 intervals.
                tmpRect.height() / 2 <= settings.verticalLabelInterval -> 2
                tmpRect.height() / 4 <= settings.verticalLabelInterval -> 4
                tmpRect.height() / 6 <= settings.verticalLabelInterval -> 6
                else -> 8
            }

            val top = tmpRect.top
            val left = tmpRect.left
            val right = tmpRect.right
            val bottom = tmpRect.bottom
            val lineInterval = tmpRect.height() / indicatorLineIntervalCount

            // The inclusive range draws count + 1 lines, the first at the top and the last at the
            // bottom. The bounds check drops any y that float rounding pushes outside.
            for (i in 0..indicatorLineIntervalCount) {
                val y = i * lineInterval + top
                if (top <= y && y <= bottom) {
                    canvas.drawLine(left, y, right, y, gridPaint)
                }
            }

            // draw vertical grid lines at the X axis marks
            state.forEachVisibleX(
                startXAxisMark = startXAxisMark,
                endXAxisMark = endXAxisMark,
                startX = startX,
                candleArea = candleArea,
            ) { x, ->
                canvas.drawLine(x, indicatorCanvasArea.top, x, indicatorCanvasArea.bottom, gridPaint)
            }
        }
    }

    override fun invalidate(): Unit = Unit

    override fun clear() {}

    companion object {
        fun ChartState.forEachVisibleX(
            startXAxisMark: Int,
            endXAxisMark: Int,
            startX: Float,
            candleArea: RectF,
            callback: (x: Float) -> Unit
        ) {
            // Both ends of the mark range are inclusive.
            for (i in startXAxisMark..endXAxisMark) {
                val xAxisMark = xAxisMarks[i]
                val globalTimeIndex = timeline.indexOf(xAxisMark.time)
                // This is how many candles the mark lies left of visibleEnd. With visibleEnd 100,
                // mark index 97, spacing 10 and startX 500, x = 500 − 3·10 = 470.
                val localTimeIndex = visibleEnd - globalTimeIndex
                val x = startX - localTimeIndex * spacing
                // Strict bounds mean a line falling exactly on the left or right edge of the
                // candle area is not drawn.
                if (x > candleArea.left && x < candleArea.right) {
                    callback(x)
                }
            }
        }
    }
}
