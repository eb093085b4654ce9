/*
 * Draws a ring made of coloured arcs, each sweeping its segment's share of 360 degrees, clockwise
 * from the top of the view. setData copies the segments and calls invalidate, which is overridden
 * to refresh total before the redraw. onDraw sweeps the arcs in order while adding up their
 * angles. It forces the last arc to end exactly at 360 degrees, then draws one-degree divider
 * stubs at the segment boundaries.
 */
package com.zalveria.android.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.util.dpToPx

class StackedPieView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
  View(context, attrs) {

  private var segments = arrayListOf<Segment>()
  private var histogramSegments = arrayListOf<Float>()

  /**
   * Both paints use this width, and every arc's bounds are inset by half of it so the stroke stays
   * inside the view.
   */
  private var pieStrokeWidth: Float = dpToPx(20f, context)
  private val histogramPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = pieStrokeWidth
  }
  private val dividerPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = pieStrokeWidth
  }

  private val cornerRadius: Float
  private var total = .0f

  init {
    // Reads the same attribute set as StackedHistogramView; the divider colour falls back to the
    // background colour resource.
    context.theme.obtainStyledAttributes(attrs, R.styleable.StackedHistogramView, 0, 0)
      .apply {
        try {
          cornerRadius =
            getDimension(R.styleable.Histogram_cornerRadius, dpToPx(4f, context))
          dividerPaint.color = getColor(
            R.styleable.StackedHistogramView_dividerColor,
            ContextCompat.getColor(context, R.color.background)
          )
        } finally {
          recycle()
        }
      }
  }

  override fun invalidate() {
    total = segments.map { it.value.toDouble() }.sum().toFloat()
    super.invalidate()
  }

  public override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    var sum = 0f
    histogramSegments.clear()
    // The last sweep is whatever is left of 360, so rounding leaves no gap; values 1, 1, 1 give
    // 120, 120 and then 360 - 240 = 120.
    segments.forEachIndexed { index, segment ->
      val h = if (segments.lastIndex == index) 360f - sum //set lastValue
      else segment.value * 360f / total

      histogramPaint.color = segment.color

      // Canvas angles start at three o'clock, so subtracting the shift makes 0 sit at twelve
      // o'clock.
      canvas.drawArc(
        pieStrokeWidth / 2,
        pieStrokeWidth / 2,
        width - (pieStrokeWidth / 2),
        height - (pieStrokeWidth / 2),
        sum - PIE_SHIFT_DEGREES,
        h,
        false,
        histogramPaint
      )

      // Stores each segment's start angle, which is a boundary for the stubs.
      histogramSegments.add(sum)

      sum += h
    }
    //last segment end
    histogramSegments.add(sum)
    // For 1, 1, 1 the list is 0, 120, 240, 360; 360 is dropped because it falls where 0 does, so
    // the stub at 0 still marks the last-to-first boundary.
    if (segments.size > 1) {
      histogramSegments.removeAt(histogramSegments.lastIndex)
      // Each stub is a 1-degree arc ending on the boundary; at 120 it spans canvas angles 29 to
      // 30.
      histogramSegments.forEach { angle ->
        //draw stubs
        canvas.drawArc(
          pieStrokeWidth / 2,
          pieStrokeWidth / 2,
          width - (pieStrokeWidth / 2),
          height - (pieStrokeWidth / 2),
          angle - PIE_SHIFT_DEGREES - 1f,
          1f,
          false,
          dividerPaint
        )
      }
    }
  }

  /**
   * Takes the spec sizes as given, whatever the measure mode.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(
      MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)
    )
  }

  fun setData(segments: List<Segment>) {
    this.segments.clear()
    this.segments.addAll(segments)
    invalidate()
  }

  data class Segment(var value: Float, @ColorInt val color: Int)

  companion object {
    private const val PIE_SHIFT_DEGREES = 90f
  }
}
