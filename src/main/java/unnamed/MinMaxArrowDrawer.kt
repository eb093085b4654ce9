/*
 * Draws the min and max value labels of a chart, each with an arrow, inside the chart area. For
 * each point present, it formats the value, measures it and picks a side: drawLeftArrow puts arrow
 * and text to the right of the point, and drawRightArrow puts them to the left. Both helpers
 * translate the canvas without restoring it, so draw wraps every call in withClip, whose save and
 * restore undoes the shift. The shared text paint is switched to left alignment and restored
 * afterwards.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip
import com.zalveria.android.R
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.span.SpanUtil

class MinMaxArrowDrawer(
    context: Context,
    private val theme: ChartResources,
    private val formatter: DecimalFormatter
) : ChartDrawable {
    /**
     * getDrawable may return null; the helpers then skip the arrow but still draw the text.
     */
    private val rightArrow = ContextCompat.getDrawable(context, R.drawable.ic_long_arrow_right)
    private val leftArrow = ContextCompat.getDrawable(context, R.drawable.ic_long_arrow_left)
    private val arrowWidth = context.resources.getDimension(R.dimen.minmax_arrow_width).toInt()
    private val arrowHeight = context.resources.getDimension(R.dimen.minmax_arrow_height).toInt()
    private val arrowPadding =
        context.resources.getDimension(R.dimen.minmax_arrow_padding)
    /**
     * Centres text vertically within the arrow height, since ascent is negative. With arrowHeight
     * 20, ascent -10 and descent 3, the baseline is (20 + 7) / 2 = 13.5, so the text's middle sits
     * at 13.5 - 3.5 = 10.
     */
    private val baselineY =
        (arrowHeight - (theme.textPaint.descent() + theme.textPaint.ascent())) / 2
    /**
     * Scratch rectangle reused by both helpers to set arrow bounds on each draw.
     */
    private val bounds = Rect()

    override fun draw(canvas: Canvas, state: ChartState) {
        val paint = theme.textPaint
        // Returns before the paint is touched, so no colour or alignment is left changed.
        if (!state.showGrid) return
        paint.color = theme.darkTextColor

        val displayArea = state.drawingAreas.chartRect()

        // Text is measured and placed from its left edge, so the current alignment is saved and
        // restored at the end.
        val currentTextAlign = paint.textAlign
        paint.textAlign = Paint.Align.LEFT

        state.minMaxInGraphData.let { minMax ->
            val leftX = minMax.leftX
            val leftY = minMax.leftY

            if (leftX != null && leftY != null) {
                canvas.withClip(
                    left = displayArea.left,
                    top = displayArea.top,
                    right = displayArea.right,
                    bottom = displayArea.bottom,
                ) {
                    val minSpannableValue = formatter.formatShrinkZeros(
                        value = minMax.leftValue,
                        roundToDecimals = state.barWidth
                    )
                    val minTextLength = theme.textPaint.measureText(minSpannableValue, 0, minSpannableValue.length)
                    // Space left of the point once the text and two paddings are taken out. With
                    // leftX 100, area left 0, text 60 and padding 4, the room is 32; if arrowWidth
                    // is 24, the label goes on the left, and at leftX 80 the room is 12, so it
                    // flips to the right side.
                    val minLeft = leftX - minTextLength - displayArea.left - 2 * arrowPadding
                    if (minLeft < arrowWidth) {
                        drawLeftArrow(canvas, leftX, leftY, minSpannableValue)
                    } else {
                        drawRightArrow(canvas, leftX, leftY, minSpannableValue, minTextLength)
                    }
                }
            }

            val rightX = minMax.rightX
            val rightY = minMax.rightY

            if (rightX != null && rightY != null) {
                canvas.withClip(
                    left = displayArea.left,
                    top = displayArea.top,
                    right = displayArea.right,
                    bottom = displayArea.bottom,
                ) {
                    val maxSpannableValue = formatter.formatShrinkZeros(
                        value = minMax.rightValue,
                        roundToDecimals = state.barWidth
                    )
                    val maxTextLength = theme.textPaint.measureText(maxSpannableValue, 0, maxSpannableValue.length)
                    // Space from the point to the right edge, less theme.scaleFactor. With right
                    // 400, scaleFactor 10 and rightX 300, the room is 90; needing 8 + 24 + 60 =
                    // 92, the max label is drawn to the left.
                    val maxRight = displayArea.right - theme.scaleFactor - rightX
                    val necessaryMaxLen = 2 * arrowPadding + (arrowWidth + maxTextLength)
                    // The label goes to the right only when the room strictly exceeds the space
                    // needed; a tie draws it to the left.
                    if (maxRight > necessaryMaxLen) {
                        drawLeftArrow(canvas, rightX, rightY, maxSpannableValue)
                    } else {
                        drawRightArrow(canvas, rightX, rightY, maxSpannableValue, maxTextLength)
                    }
                }
            }
        }

        paint.textAlign = currentTextAlign
    }

    /**
     * The origin moves to padding past x, with the arrow vertically centred on y. The arrow is
     * drawn at 0 and the text starts after the arrow plus one padding. arrowHeight / 2 is integer
     * division, so 15 gives 7.
     */
    fun drawLeftArrow(canvas: Canvas, x: Float, y: Float, text: CharSequence) {
        bounds.set(0, 0, arrowWidth, arrowHeight)
        leftArrow?.bounds = bounds

        canvas.translate(x + arrowPadding, (y - arrowHeight / 2).toFloat())
        // Spanned text goes through SpanUtil so its spans are drawn; plain text uses drawText at
        // the same spot.
        if (text is Spanned) {
            SpanUtil.drawOnCanvas(
                canvas = canvas,
                text = text,
                x = arrowPadding + arrowWidth,
                y = baselineY,
                paint = theme.textPaint
            )
        } else {
            canvas.drawText(
                /*text =*/ text,
                /*start =*/ 0,
                /*end =*/ text.length,
                /*x =*/ arrowWidth + arrowPadding,
                /*y =*/ baselineY,
                /*paint =*/ theme.textPaint
            )
        }

        leftArrow?.draw(canvas)
    }

    fun drawRightArrow(canvas: Canvas, x: Float, y: Float, text: CharSequence, textWidth: Float) {
        bounds.set(0, 0, arrowWidth, arrowHeight)
        rightArrow?.bounds = bounds

        // The origin is arrowWidth plus padding left of x, so the arrow ends one padding before
        // the point. The text uses the passed textWidth to end one padding left of the arrow.
        canvas.translate((x - arrowWidth) - arrowPadding, (y - arrowHeight / 2).toFloat())

        if (text is Spanned) {
            SpanUtil.drawOnCanvas(
                canvas = canvas,
                text = text,
                x = -textWidth - arrowPadding,
                y = baselineY,
                paint = theme.textPaint
            )
        } else {
            canvas.drawText(
                /*text =*/ text,
                /*start =*/ 0,
                /*end =*/ text.length,
                /*x =*/ -textWidth - arrowPadding,
                /*y =*/ baselineY,
                /*paint =*/ theme.textPaint
            )
        }

        rightArrow?.draw(canvas)
    }

    /**
     * Keeps no cached state; bounds is rewritten on every arrow draw.
     */
    override fun invalidate() {}

    override fun clear() {}
}
