/*
 * Draws a rounded horizontal track and, over it, a rounded fill whose width is value times the
 * measured width divided by maxValue. An optional label is drawn at the end opposite where the
 * fill starts. The constructor reads colors, text size, font and corner radius from the
 * PromoHistogramView styleable. onMeasure turns the value ratio into filledWidth in pixels, and
 * onDraw then paints the track, the fill and the label in that order, mirrored for right-to-left
 * layouts.
 */
package com.zalveria.android.feature.reward.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.spToPx
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.createAntiAliasPaint

/**
 * Horizontal bar filled in proportion to a value of a maximum, with a label drawn over it.
 * */
@StabilityInferred(parameters = 0)
class PromoHistogramView : View {

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
    }
    /**
     * Shared by the track and the fill; onDraw sets its color before drawing each shape.
     */
    private val shapePaint = createAntiAliasPaint(true)
    /**
     * Reused for both rounded shapes in every onDraw pass.
     */
    private val rect = RectF()

    private val cornerRadius: Float
    private val filledColor: Int
    private val trackColor: Int


    private var maxValue: BigDecimal? = null
    private var value: BigDecimal? = null

    private var label: String? = null

    /**
     * Fill length in pixels from the last onMeasure; it stays 0 while value or maxValue is null.
     */
    private var filledWidth = 0
    private var measuredWidth = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {


        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.PromoHistogramView, 0, 0)
        try {

            textPaint.color = attributes.getColor(R.styleable.PromoHistogramView_textColor, Color.Gray1.value)
            textPaint.textSize = attributes.getDimension(R.styleable.PromoHistogramView_textSize, spToPx(10f, context))

            // A font resource reference wins. Otherwise the same attribute is read as a family
            // name string, and with neither the paint keeps its default typeface.
            val font = attributes.getResourceId(R.styleable.PromoHistogramView_fontFamily, -1)
            if (font != -1) {
                textPaint.typeface = ResourcesCompat.getFont(context, font)
            } else {
                val fontFamilyName = attributes.getString(R.styleable.PromoHistogramView_fontFamily)
                if (fontFamilyName != null) {
                    textPaint.typeface = Typeface.create(fontFamilyName, Typeface.NORMAL)
                }
            }

            cornerRadius = attributes.getDimension(R.styleable.PromoHistogramView_cornerRadius, dpToPx(4f, context))
            filledColor = attributes.getColor(R.styleable.PromoHistogramView_filledColor, Color.Green4.value)
            trackColor = attributes.getColor(R.styleable.PromoHistogramView_trackColor, Color.Gray1.value)

        } finally {
            // Recycled in finally so the typed array is returned even if a lookup throws.
            attributes.recycle()
        }

        // In the layout editor, seeds a sample of 70 out of 100 and a label so the preview shows a
        // partly filled bar.
        if (isInEditMode) {
            val maxValue = BigDecimal(100)
            val value = BigDecimal(70)

            this.maxValue = maxValue
            this.value = value
            this.label = "All worth of the world"

            if (measuredWidth != 0) {
                filledWidth = value.multiply(BigDecimal.valueOf(measuredWidth.toLong())).divide(maxValue, RoundingMode.HALF_EVEN).toInt()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val textAlign = if (layoutDirection == LAYOUT_DIRECTION_LTR) Paint.Align.RIGHT else Paint.Align.LEFT


        textPaint.textAlign = textAlign
        shapePaint.color = trackColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shapePaint)

        // The fill is at least two corner radii wide so its rounded ends don't overlap: with
        // filledWidth 10 and cornerRadius 8, the fill spans 16 px from the start edge.
        val startX: Float
        val endX: Float
        val textX: Float
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            startX = width.toFloat()
            endX = width - kotlin.math.max(filledWidth.toFloat(), cornerRadius * 2)
            textX = cornerRadius
        } else {
            startX = 0f
            endX = kotlin.math.max(filledWidth.toFloat(), cornerRadius * 2)
            textX = width - cornerRadius
        }

        shapePaint.color = filledColor

        // Skips the fill only for an exact zero; a null value gives null != 0, so the
        // minimum-width fill is still drawn.
        if (value?.signum() != 0) {
            rect.set(kotlin.math.min(startX, endX), 0f, kotlin.math.max(startX, endX), height.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shapePaint)
        }

        label?.let {
            // ascent is negative, so with ascent -10, descent 3 and height 20 the offset is -3.5
            // and the baseline sits at 13.5, centering the glyphs vertically.
            val textHeightOffset = (textPaint.descent() + textPaint.ascent()) / 2
            val textY = height / 2f - textHeightOffset

            canvas.drawText(it, textX, textY, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        measuredWidth = width

        val maxValue = maxValue
        val value = value

        // With value 70, maxValue 100 and width 333, 23310 / 100 rounds HALF_EVEN at the product's
        // scale to 233. A zero maxValue makes divide throw ArithmeticException.
        if (maxValue != null && value != null) {
            filledWidth = value.multiply(BigDecimal.valueOf(width.toLong())).divide(maxValue, RoundingMode.HALF_EVEN).toInt()
        }

        // Takes the spec sizes as they are, whatever their mode.
        setMeasuredDimension(width, height)
    }
}
