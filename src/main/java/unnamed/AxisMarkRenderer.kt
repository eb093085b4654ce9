/*
 * Draws the right-aligned y-axis labels of a chart. Main price labels go straight onto the canvas
 * and only inside the price rectangle; indicator labels are drawn either plainly or through a
 * blurred layer from BlurHelper. Blurred layers are cached per indicator id in currentLayers and
 * reused on every draw until invalidate moves them into previousLayers. The moved layers are then
 * passed to drawBlurred on the next blur, and clear releases both maps.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spanned
import com.zalveria.android.util.span.SpanUtil
import java.util.UUID

class AxisMarkRenderer(
    private val style: ChartResources,
    private val blurProxy: BlurHelper
) : ChartDrawable {

    /**
     * Blurred layer per indicator id made since the last invalidate; a present entry is drawn
     * again instead of blurring anew, while a null value counts as missing and triggers a new
     * blur.
     */
    private val currentLayers: HashMap<UUID, BlurResult?> = hashMapOf()
    /**
     * Layers from before the last invalidate, handed to drawBlurred as the prior layer for the
     * same id.
     */
    private val previousLayers: HashMap<UUID, BlurResult?> = hashMapOf()

    override fun draw(canvas: Canvas, state: ChartState) {
        val textPaint = style.textPaint
        val graphMarginRight = style.graphMarginRight
        // drawLabels never sets alignment, so its labels rely on this RIGHT setting, with x =
        // right edge minus margin being the text's right end.
        textPaint.textAlign = Paint.Align.RIGHT
        val automatedTop: Float = state.drawingAreas.priceRect().top
        val automatedBottom: Float = state.drawingAreas.priceRect().bottom
        val automatedRight: Float = state.drawingAreas.priceRect().right
        textPaint.color = style.darkTextColor
        for ((key, value) in state.yAxisMarks) {
            val localValue = key.toFloat()
            val localLabel = value
            val descent = textPaint.descent()
            val ascent = textPaint.ascent()
            // Centres plain text on the mark: with ascent -20 and descent 5, (5 + -20) / 2 = -7.5,
            // so the baseline sits at value + 7.5; the Spanned branch gets the raw value instead.
            var top = (localValue - (descent + ascent) / 2)
            // Strict bounds, so a mark lying exactly on the top or bottom edge is not drawn.
            if (localValue > automatedTop && localValue < automatedBottom) {
                when (localLabel) {
                    is Spanned -> SpanUtil.drawOnCanvas(
                        canvas,
                        localLabel,
                        automatedRight - graphMarginRight,
                        localValue,
                        textPaint
                    )

                    else -> canvas.drawText(
                        localLabel,
                        0,
                        localLabel.length,
                        automatedRight - graphMarginRight,
                        top,
                        textPaint
                    )
                }
            }
        }

        for ((id, rect) in state.indicatorYAxisMarks) {
            // Indicator marks without a matching drawing area are skipped.
            val drawingArea = state.drawingAreas.findById(id) ?: continue
            val bounds = drawingArea.rect

            val indicator = state.indicators.find { it.id == id }
            val nextLayers = currentLayers
            val previousLayers = previousLayers
            // For an available indicator, any cached layers for the id are released and dropped,
            // and labels are drawn plainly at absolute y.
            if (indicator != null && indicator.isAvailableByAny) {
                nextLayers[id]?.release()
                previousLayers[id]?.release()
                nextLayers.remove(id)
                previousLayers.remove(id)
                drawLabels(canvas, bounds, rect, false)
            } else {
                // Reuses the cached layer or blurs anew; the lambda draws labels shifted by
                // bounds.top into the canvas that drawBlurred supplies, and the result, even null,
                // is stored.
                nextLayers[id]
                    ?: blurProxy.drawBlurred(
                        canvas,
                        bounds,
                        previousLayers[id],
                    ) { canvas -> drawLabels(canvas, bounds, rect, true) }
                        .also { nextLayers[id] = it }
                // A null layer draws nothing.
                nextLayers[id]?.draw(canvas)
            }
        }
    }

    /**
     * Draws each label at bounds.right minus the margin with no vertical centring or bounds check;
     * with relativeOffset, key 250 and bounds.top 200 give y = 50.
     */
    fun drawLabels(
        canvas: Canvas,
        bounds: RectF,
        labels: Map<out Number, CharSequence>,
        relativeOffset: Boolean
    ) {
        val textPaint = style.textPaint
        val graphMarginRight = style.graphMarginRight
        for ((key, value) in labels)  {
            val localValue = if (relativeOffset) key.toFloat() - bounds.top else key.toFloat()
            val localLabel = value
            when (localLabel) {
                is Spanned -> SpanUtil.drawOnCanvas(
                    canvas,
                    localLabel,
                    bounds.right - graphMarginRight,
                    localValue,
                    textPaint
                )

                else -> canvas.drawText(
                    localLabel,
                    0,
                    localLabel.length,
                    bounds.right - graphMarginRight,
                    localValue,
                    textPaint
                )
            }
        }
    }

    /**
     * Releases every cached layer in both maps and empties them.
     */
    override fun clear() {
        currentLayers.values.forEach { it?.release() }
        currentLayers.clear()
        previousLayers.values.forEach { it?.release() }
        previousLayers.clear()
    }

    override fun invalidate() {
        // If nothing was drawn since the last invalidate, the previous layers are kept untouched.
        if (currentLayers.isEmpty()) return

        // Entries moved here are not released, because they are handed over as previous layers.
        // Previous layers whose id was not drawn since the last invalidate are released here.
        previousLayers.filterKeys { it !in currentLayers }.values.forEach { it?.release() }
        // After the release above, the current layers become the previous ones and current starts
        // empty, so the next draw blurs again.
        previousLayers.clear()
        previousLayers.putAll(currentLayers)
        currentLayers.clear()
    }
}
