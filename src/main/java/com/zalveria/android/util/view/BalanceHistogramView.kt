/*
 * Draws one rounded horizontal bar and a text label that sits at the right edge. The init block
 * reads the corner radius, bar height, text size and text colour from styled attributes once.
 * setData stores the bar colour, the label and the bar's fraction, then invalidates so onDraw
 * repaints. onMeasure makes the view as tall as the bar or a text line, whichever is taller, plus
 * padding. onDraw gives the bar whatever width is left after the label and an 8dp gap, and scales
 * that width by the fraction.
 */
package com.zalveria.android.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.util.dpToPx
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A balance's share of its wallet: a rounded bar in the asset's colour, as long as the balance is
 * against the wallet's biggest one, and the share's text after it.
 */
class BalanceHistogramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val cornerRadius: Float
    private val histogramHeight: Float
    private var text: String? = null
    private var fraction = 0f

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BalanceHistogramView, 0, 0).apply {
            try {
                // If the attribute is not set, the radius falls back to 2dp and the bar height to
                // 4dp.
                cornerRadius = getDimension(R.styleable.BalanceHistogramView_cornerRadius, dpToPx(2f, context))
                histogramHeight = getDimension(R.styleable.BalanceHistogramView_histogramHeight, dpToPx(4f, context))
                textPaint.textSize = getDimension(R.styleable.BalanceHistogramView_textSize, dpToPx(12f, context))
                textPaint.color = getColor(R.styleable.BalanceHistogramView_textColor, ContextCompat.getColor(context, R.color.content_textsecondary))
            } finally {
                // recycle is in finally, so the TypedArray is returned even when one of the reads
                // throws.
                recycle()
            }
        }
    }

    /** [percent] is the text shown; the bar is [value] against [max]. */
    fun setData(@ColorInt color: Int, percent: String?, max: BigDecimal, value: BigDecimal) {
        barPaint.color = color
        // A null percent leaves text null, and onDraw then draws an empty label.
        text = percent?.let { "$it%" }
        // A zero max gives 0 instead of letting divide throw ArithmeticException. The clamp keeps
        // the bar inside 0..1: value 25 of max 200 gives 0.1250, while 300 of 200 gives 1.5 and is
        // cut to 1.
        fraction = if (max.signum() == 0) 0f else value.divide(max, 4, RoundingMode.HALF_UP).toFloat().coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With the 4dp bar default and 12dp text, the text's fontSpacing is larger and sets the
        // height. toInt drops the fraction of a pixel.
        val height = maxOf(histogramHeight, textPaint.fontSpacing).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val label = text.orEmpty()
        val textWidth = textPaint.measureText(label)
        // For example, width 300px with no padding, a 40px label and a 24px gap leave 236px. When
        // the label fills the width, this is clamped to 0 so the bar never has a negative width.
        val barRoom = (width - paddingLeft - paddingRight - textWidth - dpToPx(8f, context)).coerceAtLeast(0f)
        val centerY = height / 2f
        rect.set(paddingLeft.toFloat(), centerY - histogramHeight / 2, paddingLeft + barRoom * fraction, centerY + histogramHeight / 2)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint)
        // ascent is negative, so subtracting half of ascent plus descent from centerY gives a
        // baseline that centres the glyphs vertically.
        canvas.drawText(label, width - paddingRight - textWidth, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
