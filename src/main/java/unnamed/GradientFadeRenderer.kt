/*
 * Draws a horizontal fade from transparent to gradientColor over a chart's right edge. It covers
 * the plot area, the x-axis label block and, with more than one item, the space below that block.
 * Both shaders are created on the first draw and reused afterwards.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.zalveria.android.util.adjustAlpha
import com.zalveria.android.util.dpToPx

class GradientFadeRenderer(
    @JvmField val config: ChartResources
) : ChartDrawable {

    @JvmField val paint = Paint()
    @JvmField var gradientColor = 0
    @JvmField var leftGradient: LinearGradient? = null
    @JvmField var rightGradient: LinearGradient? = null

    override fun invalidate() {}

    override fun draw(
        canvas: Canvas,
        state: ChartState
    ) {
        val scale = state.chartScale
        val context = state.context
        val right = state.drawingAreas.bounds.right
        val labelBlockHeight = config.xAxisLabelBlockHeight
        val marginRight = config.graphMarginRight
        // The plot fade starts scaleFactor pixels left of the drawing area's right bound; the
        // label-block fade starts 84 dp left of it.
        val fadeStart = right - config.scaleFactor
        val scaleRight = state.drawingAreas.bounds.right
        // This is the same color with alpha 0, and it is the start color of both gradients.
        val adjustAlpha = adjustAlpha(gradientColor, 0)
        if (leftGradient == null) {
            // Both gradients end at right minus graphMarginRight, but the rectangles reach right
            // plus the margin. CLAMP keeps the full color over that last stretch, which is twice
            // the margin wide.
            leftGradient = LinearGradient(
                fadeStart,
                0f,
                scaleRight - marginRight,
                0f,
                adjustAlpha,
                gradientColor,
                Shader.TileMode.CLAMP
            )
        }
        if (rightGradient == null) {
            rightGradient = LinearGradient(
                state.drawingAreas.bounds.right - 84f.dpToPx(context),
                0f,
                scaleRight - marginRight,
                0f,
                adjustAlpha,
                gradientColor,
                Shader.TileMode.CLAMP
            )
        }

        // Fade towards the right edge over the plot and, with more than one item, below the label block
        paint.setShader(leftGradient)
        canvas.drawRect(
            fadeStart,
            0f,
            scaleRight + marginRight,
            state.drawingAreas.bounds.bottom,
            paint
        )
        // Covers the area from below the label block down to the canvas bottom, drawn with the
        // same plot shader.
        if (state.drawingAreas.items.size > 1) {
            canvas.drawRect(
                fadeStart,
                state.drawingAreas.bounds.bottom + labelBlockHeight,
                scaleRight + marginRight,
                canvas.height.toFloat(),
                paint
            )
        }

        // Fade over the label block near the right edge
        paint.setShader(rightGradient)
        canvas.drawRect(
            state.drawingAreas.bounds.right - 84f.dpToPx(context),
            state.drawingAreas.bounds.bottom,
            scaleRight + marginRight,
            state.drawingAreas.bounds.bottom + labelBlockHeight,
            paint
        )
    }

    override fun clear() {}
}
