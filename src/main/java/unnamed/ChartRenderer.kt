package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** Draws a chart's bars into its area; [pointPaint] marks one bar's point. */
abstract class ChartRenderer {
    val linePaint = Paint()
    val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract fun draw(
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
    )
}
