/*
 * Custom view that draws one stacked bar. Its segments run left to right, each as wide as its
 * share of the summed value. Separator lines in the background color sit between segments, and a
 * mask rounds the corners. setData sums the segment values into total and keeps the list. onDraw
 * builds an alpha-only rounded-rectangle mask at the view's size, paints segments and lines into
 * an offscreen layer, then draws the mask with DST_IN so only pixels inside the rounded shape
 * survive when the layer is restored.
 */
package com.zalveria.android.feature.account.details.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.dpToPx
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.roundToInt
import unnamed.HistogramModel

class TotalHistogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {
    private val segmentPaint = Paint().apply {
        isAntiAlias = true
    }

    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        // The stroke is rounded to a whole pixel count.
        strokeWidth = dpToPx(1f, context).roundToInt().toFloat()
        color = ContextCompat.getColor(context, R.color.background)
    }

    private val maskShapePaint = Paint().apply {
        isAntiAlias = true
        color = Color.Black.value
    }

    /**
     * DST_IN keeps the existing pixels scaled by the mask's alpha, so anything outside the rounded
     * shape becomes transparent.
     */
    private val cutoutPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val segmentRect = RectF()
    /**
     * Identity matrix, so the mask is drawn at the origin, unscaled.
     */
    private val transform = Matrix()

    private val cornerRadius: Float

    private var total: BigDecimal? = null
    private var segments: List<HistogramModel.Segment>? = null
    private var mask: Bitmap? = null
    /**
     * Cleared and refilled on every draw with each segment's right edge plus the 1px gap.
     */
    private val boundaries: ArrayList<Float> = arrayListOf()

    init {
        with(context.theme.obtainStyledAttributes(attrs,
                R.styleable.HistogramView, 0, 0)) {
            try {
                cornerRadius = getDimension(R.styleable.HistogramView_cornerRadius,
                        dpToPx(4f, context))
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The mask is built at the drawn size and is rebuilt whenever the view's size changes.
        if (mask == null || mask?.width != width || mask?.height != height) {
            mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .let {
                    Canvas(it).drawRoundRect(
                            0f,
                            0f,
                            width.toFloat(),
                            height.toFloat(),
                            cornerRadius,
                            cornerRadius,
                            maskShapePaint
                    )

                    // extractAlpha keeps only the alpha channel. The ARGB source is recycled
                    // because only that copy is kept.
                    val result = it.extractAlpha()
                    it.recycle()
                    return@let result
                }
        }

        val boundaries = this.boundaries
        var drawRight = 0f

        mask?.let { mask ->
            total?.let { total ->
                segments?.let { segments ->
                    val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

                    // Draw colored segments
                    boundaries.clear()

                    for (segment in segments) {
                        // Local width shadows the view's width; with total 10, a segment of 3 and
                        // a 200px view it is 60.
                        val width = segment.value.toFloat() * width / total.toFloat()

                        // Each rect reaches at least to the view's right edge, and the next
                        // segment paints over it from its own start. For values 3 and 7 in 200px,
                        // the first rect spans 0..200 and the second repaints 61..200.
                        segmentRect.set(
                                drawRight,
                                0f,
                                max(drawRight + width, this.width.toFloat()),
                                height.toFloat()
                        )

                        // Leave a 1px gap after each segment
                        drawRight += width + 1f
                        boundaries.add(drawRight)

                        segmentPaint.color = segment.color
                        canvas.drawRect(segmentRect, segmentPaint)
                    }

                    // Draw border for inner separator
                    if (boundaries.size > 1) {
                        boundaries.sort()
                        for (value in boundaries) {
                            canvas.drawLine(
                                    value,
                                    0f,
                                    value,
                                    height.toFloat(),
                                    borderPaint
                            )
                        }
                    }

                    // Clip corners
                    canvas.drawBitmap(mask, transform, cutoutPaint)
                    canvas.restoreToCount(layer)

                    // Drawing happens only when mask, total and segments are all non-null.
                    return
                }
            }
        }
    }

    /**
     * The spec sizes are used as given, whatever the measure mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    fun setData(segments: List<HistogramModel.Segment>) {
        // total is the exact BigDecimal sum of all segment values, starting from zero for an empty
        // list.
        total = segments.fold(BigDecimal.ZERO) { acc, segment ->
            acc + segment.value
        }

        this.segments = segments
    }
}
