/*
 * Draws one series as a line with a translucent fill beneath it, taking from each bar the price
 * field chosen by the source. The constructor sets up the stroke and fill paints once. Each draw
 * call resets the two shared paths, walks the bars left to right one bar width apart, and draws
 * the fill and then the line inside a clip. The clip is undone in a finally block. A bar whose
 * open time matches the given one also gets a small dot.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.zalveria.android.R
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.Source
import com.zalveria.android.util.adjustAlpha
import com.zalveria.android.util.alphaPercentToAlpha

open class BarSeriesRenderer(context: Context, chartAreaTypeParams: ChartAreaTypeParams) : ChartRenderer() {
    /**
     * Chooses whether high, open, close or low feeds the line, fixed for the renderer's lifetime.
     */
    val source: Source = chartAreaTypeParams.source
    /**
     * The two paths are reused on every draw and reset at its start, so one renderer should draw
     * one chart at a time.
     */
    val linePath = Path()
    val fillPath = Path()
    /**
     * Fill color is the configured fill at 20 percent alpha, so the area under the line stays
     * see-through.
     */
    val fillPaint: Paint

    init {
        val lineWidth = context.getResources().getDimension(chartAreaTypeParams.width.widthRes)
        // The same corner radius rounds the joins of both the stroke and the fill, so their
        // outlines match.
        val cornerRadius = context.getResources().getDimension(R.dimen.line_corner_radius)
        linePaint.setStrokeWidth(lineWidth)
        linePaint.setPathEffect(CornerPathEffect(cornerRadius))
        linePaint.setColor(chartAreaTypeParams.color.value)
        linePaint.setStyle(Paint.Style.STROKE)
        linePaint.setAntiAlias(true)
        val paint = Paint()
        paint.setPathEffect(CornerPathEffect(cornerRadius))
        paint.setColor(adjustAlpha(chartAreaTypeParams.fill.value, alphaPercentToAlpha(20)))
        paint.setStyle(Paint.Style.FILL)
        paint.setAntiAlias(true)
        fillPaint = paint
    }

    override fun draw(
        canvas: Canvas,
        area: RectF,
        offset: Float,
        barWidth: Float,
        dataSet: BarSeries,
        position: Int,
        ratio: Double,
        minValue: Double,
        maxValue: Double,
        openTime: Long,
        chartScale: ChartScale,
    ) {
        // The saved count is restored in finally, so the clip never stays on the canvas, even if
        // drawing throws.
        val save = canvas.save()
        canvas.clipRect(area.left, area.top, area.right, area.bottom)
        try {
            linePath.reset()
            fillPath.reset()
            // the last bar is centered at the right edge shifted by the offset
            var lastX = area.right + offset - barWidth / 2 - (dataSet.bars.size - 1) * barWidth
            // Example: right 300, offset 0, bar width 10 and 5 bars give a first x of 300 - 5 - 40
            // = 255, then 265 and so on up to 295.
            var x = lastX
            var started = false
            for (item in dataSet.items()) {
                // Every item must be a SubsBarModel; any other type throws a ClassCastException
                // here.
                val bar = item as SubsBarModel
                val value = when (source) {
                    Source.High -> bar.high
                    Source.Open -> bar.open
                    Source.Close -> bar.close
                    Source.Low -> bar.low
                }
                // bars without a positive value are skipped
                if (value > 0.0) {
                    val y = chartScale.valueToY(value, minValue, maxValue, area.height(), area.top, ratio)
                    if (bar.equalsOpenTime(openTime)) {
                        canvas.drawCircle(x, y, 3.0f, pointPaint)
                    }
                    if (started) {
                        linePath.lineTo(x, y)
                        fillPath.lineTo(x, y)
                    } else {
                        linePath.moveTo(x, y)
                        // The fill path starts at the bottom under the first point so its shape
                        // closes along the bottom of the area.
                        fillPath.moveTo(x, area.bottom)
                        fillPath.lineTo(x, y)
                        started = true
                    }
                    // Remembers the last drawn x so the fill drops to the bottom under the last
                    // positive bar, not under skipped trailing bars.
                    lastX = x
                }
                // x advances for skipped bars too, so each bar keeps its own slot and gaps simply
                // span across.
                x += barWidth
            }
            // The fill runs down to the bottom, back along it to the area's left edge, and closes
            // to its start.
            fillPath.lineTo(lastX, area.bottom)
            fillPath.lineTo(area.left, area.bottom)
            fillPath.close()
            // Fill is drawn first so the line is painted on top of it.
            canvas.drawPath(fillPath, fillPaint)
            canvas.drawPath(linePath, linePaint)
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
