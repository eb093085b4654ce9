/*
 * Draws a horizontal bar split into coloured rectangles, each as wide as its segment's share of
 * the summed values, and trims the result to a rounded rectangle. setData copies the segments and
 * calls invalidate, which is overridden to recompute total before asking for a redraw, so onDraw
 * always divides by a current sum. onDraw rebuilds an alpha mask whenever the view size changes.
 * It then paints the segments from left to right and draws dividers between them. Last, it draws
 * the mask with DST_IN so that the corners are cut away.
 */
package com.zalveria.android.util.view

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
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.dpToPx
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class StackedHistogramView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
  View(context, attrs) {

  private val histogramPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val dividerPaint = Paint().apply {
    style = Paint.Style.STROKE
    // Rounded to whole pixels so that every divider line has an integer width.
    strokeWidth = dpToPx(1f, context).roundToInt().toFloat()
  }
  private val blackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    // The mask shape only needs to be opaque, because extractAlpha keeps just its alpha.
    color = Color.Black.value
  }
  private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    // DST_IN keeps what is already drawn only where the mask has alpha, scaled by that alpha.
    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
  }
  private val rect = RectF()
  private val emptyMatrix = Matrix()
  private var maskBitmap: Bitmap? = null
  private var segments = arrayListOf<Segment>()
  private var histogramSegments = arrayListOf<Float>()
  private val cornerRadius: Float
  /**
   * Sum of all segment values, refreshed in invalidate and used by onDraw as the divisor for each
   * width.
   */
  private var total = .0f

  init {
    context.theme.obtainStyledAttributes(attrs, R.styleable.StackedHistogramView, 0, 0)
      .apply {
        try {
          // Falls back to 4dp when the layout does not set the attribute.
          cornerRadius =
            getDimension(R.styleable.Histogram_cornerRadius, dpToPx(4f, context))
          dividerPaint.color = getColor(
            R.styleable.StackedHistogramView_dividerColor,
            ContextCompat.getColor(context, R.color.background)
          )
        } finally {
          // Recycled in finally so the TypedArray is released even if a read throws.
          recycle()
        }
      }
  }

  private fun makeMask() {
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(b)
    canvas.drawRoundRect(
      0f, 0f, width.toFloat(), height.toFloat(),
      cornerRadius, cornerRadius, blackPaint
    )
    // The alpha-only copy is kept, and the full ARGB bitmap is freed right away.
    maskBitmap = b.extractAlpha()
    b.recycle()
  }

  override fun invalidate() {
    // Summed as doubles to limit float rounding over many segments; values 1, 2, 1 give 4.
    total = segments.map { it.value.toDouble() }.sum().toFloat()
    super.invalidate()
  }

  public override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Builds the mask on the first draw and again after any resize.
    if (maskBitmap == null || maskBitmap?.width != width || maskBitmap?.height != height) {
      makeMask()
    }
    maskBitmap?.let { bitmap ->
      var sum = 0f
      histogramSegments.clear()
      segments.forEach {
        // With width 400 and values 1, 2, 1, the widths are 100, 200 and 100.
        val h = width * it.value / total
        // The right edge is clamped because the +1 gaps can push the last rectangle past the view;
        // the third one would end at 402 and is cut to 400.
        rect.set(sum, 0f, min(sum + h, width.toFloat()), height.toFloat())
        // Moves past the rectangle plus one pixel, so sum goes 101, 302, 403.
        sum += h + 1
        histogramSegments.add(sum)
        histogramPaint.color = it.color
        canvas.drawRect(rect, histogramPaint)
      }
      if (histogramSegments.size > 1) {
        // The last entry lies beyond the right edge, so dividers land at 101 and 302; a single
        // segment gets none.
        histogramSegments.removeAt(histogramSegments.lastIndex)
        histogramSegments.forEach { x ->
          canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
        }
      }
      canvas.drawBitmap(bitmap, emptyMatrix, maskPaint)
    }
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(
      MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)
    )
  }

  /**
   * Entries are copied into the view's own list, and invalidate then recomputes total.
   */
  fun setData(segments: List<Segment>) {
    this.segments.clear()
    this.segments.addAll(segments)
    invalidate()
  }

  data class Segment(var value: Float, @ColorInt val color: Int)
}
