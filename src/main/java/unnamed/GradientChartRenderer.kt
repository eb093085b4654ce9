/*
 * Bar renderer that fills bars with a vertical gradient, fading from the configured fill color at
 * the top to transparent at the bottom. It sets a shader on its fill paint, then hands every draw
 * call to the base renderer with unchanged arguments.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader

class GradientChartRenderer(context: Context, val params: ChartAreaTypeParams) :
    BarSeriesRenderer(context, params) {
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
        val paint = this.fillPaint
        // The gradient is created once, sized to the first drawn area
        if (paint.shader == null) {
            // The gradient spans y from 0 to the area height. CLAMP keeps the end colors past that
            // span, so an area taller than the first one stays transparent below that first
            // height.
            paint.shader = LinearGradient(0f,
                0f,
                0f, area.height(),
                params.fill.value,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP)
        }
        // The shader is set before this call, so any drawing done through fillPaint here already
        // uses the gradient.
        super.draw(canvas,
            area,
            offset,
            barWidth,
            dataSet,
            position,
            ratio,
            minValue,
            maxValue,
            openTime,
            chartScale)
    }
}
