package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader

/**
 * Bar renderer that fills bars with a vertical gradient, going from the fill colour down to
 * transparent.
 */
class GradientChartRenderer(context: Context, val params: ChartAreaTypeParams) :
    BarSeriesRenderer(context, params) {
    override fun drawDataSet(
        canvas: Canvas,
        area: RectF,
        minY: Float,
        maxY: Float,
        dataSet: BarSeries,
        level: Int,
        startX: Double,
        endX: Double,
        barWidth: Double,
        nextLevelId: Long,
        chartScale: SeriesScaleData,
    ) {
        val paint = this.paint
        // The gradient is created once, sized to the first drawn area
        if (paint.shader == null) {
            paint.shader = LinearGradient(0f,
                0f,
                0f, area.height(),
                params.fill.value,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP)
        }
        super.drawDataSet(canvas,
            area,
            minY,
            maxY,
            dataSet,
            level,
            startX,
            endX,
            barWidth,
            nextLevelId,
            chartScale)
    }
}
