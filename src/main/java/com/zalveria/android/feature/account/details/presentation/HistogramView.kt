/*
 * Custom view that draws one horizontal rounded bar with a percentage label beside it. The bar's
 * length is value divided by maxValue, times the track space left after a reserved text column.
 * onMeasure derives that track width, and setData stores the numbers and color. Whichever of the
 * two runs with both inputs ready computes the bar's pixel length, so they may come in either
 * order. onDraw anchors the bar to the end side (right in LTR, left in RTL) and draws the label
 * just before it.
 */
package com.zalveria.android.feature.account.details.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.DecimalFormatterImpl
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.spToPx
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

class HistogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
    }

    private val barPaint = Paint().apply {
        isAntiAlias = true
    }

    private val barRect = RectF()

    /**
     * Read from the cornerRadius attribute and used both as the bar's corner radius and as the
     * spacing unit around it.
     */
    private val padding: Float
    private val verticalMargin: Float

    /**
     * Space reserved for the label, measured from the widest expected text after typeface and size
     * are set, so it must follow the attribute block.
     */
    private val textWidth: Float

    private var maxValue: BigDecimal? = null
    private var value: BigDecimal? = null
    private var percentValue: BigDecimal? = null

    /**
     * barWidth is the full track length from onMeasure, 0 until the first measure; barPixelWidth
     * is the current bar's length in pixels.
     */
    private var barWidth = 0
    private var barPixelWidth = 0

    init {
        with(context.theme.obtainStyledAttributes(attrs,
                R.styleable.HistogramView, 0, 0)) {
            try {
                textPaint.apply {
                    color = getColor(R.styleable.HistogramView_android_textColor,
                            Color.Gray1.value)
                    textSize = getDimension(R.styleable.HistogramView_android_textSize,
                            spToPx(10f, context))
                    // fontFamily may be a font resource or a plain family name; -1 means no
                    // resource was given, so the string form is tried.
                    getResourceId(R.styleable.HistogramView_android_fontFamily, -1).let {
                        if (it != -1) {
                            typeface = ResourcesCompat.getFont(context, it)
                        } else {
                            getString(R.styleable.HistogramView_android_fontFamily)?.let {
                                typeface = Typeface.create(it, Typeface.NORMAL)
                            }
                        }
                    }
                }

                padding = getDimension(R.styleable.HistogramView_cornerRadius,
                        dpToPx(4f, context))

                verticalMargin = getDimension(R.styleable.HistogramView_verticalMargin,
                        dpToPx(8f, context))
            } finally {
                recycle()
            }
        }

        textWidth = textPaint.measureText("99.99%")
    }

    private fun updateBarWidth(
        maxValue: BigDecimal,
        value: BigDecimal,
        barWidth: Int,
    ) {
        // A zero maximum gives an empty bar.
        // The MathContext precision is at least 2 significant digits and grows with the input
        // scales and with the digits of the bar width. For example, 200 * 1.5 / 3 gives 100 pixels.
        if (maxValue.signum() == 0) {
            barPixelWidth = 0
            return
        }
        // With maxValue 3, value 1.5 and barWidth 200, precision is max(0, max(1, 2)) + 3 = 5
        // digits. toInt then truncates, so 200 * 1 / 3 = 66.667 gives 66.
        val scale = max(maxValue.scale(), max(value.scale(), 2)) + barWidth.toString().length
        val context = MathContext(scale, RoundingMode.HALF_EVEN)
        barPixelWidth = BigDecimal
                .valueOf(barWidth.toLong())
                .multiply(value, context)
                .divide(maxValue, context)
                .toInt()
    }

    fun setData(
        maxValue: BigDecimal,
        value: BigDecimal,
        valuePercent: BigDecimal,
        color: Int,
    ) {
        this.maxValue = maxValue
        this.value = value
        this.percentValue = valuePercent

        barPaint.color = color

        // Before the first measure barWidth is 0, so the computation is left to onMeasure.
        if (barWidth != 0) {
            updateBarWidth(maxValue, value, barWidth)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The text is anchored at textBL, which lies before the bar. Right alignment in LTR makes
        // the text end there, left alignment in RTL makes it start there.
        textPaint.textAlign = if (layoutDirection == LAYOUT_DIRECTION_LTR) {
            Paint.Align.RIGHT
        } else {
            Paint.Align.LEFT
        }

        val maxValue = maxValue
        val value = value

        // Nothing, not even the bar, is drawn until setData has run.
        if (maxValue == null || value == null) return

        val chartL: Float
        val chartR: Float

        val textBL: Float

        if (layoutDirection == LAYOUT_DIRECTION_LTR) {
            // min keeps a visible stub for tiny values. With width 300, padding 4 and
            // barPixelWidth 0, chartL is 284 and chartR is 291. With barPixelWidth 100, chartL is
            // 200.
            chartL = min(
                    (width - barPixelWidth).toFloat(),
                    width - padding * 4
            )
            chartR = width - padding * 2 - 1

            textBL = chartL - padding * 2
        } else {
            chartL = padding * 2 + 1
            chartR = max(
                    barPixelWidth.toFloat(),
                    padding * 4
            )

            textBL = chartR + padding * 2
        }

        // Normalizes the edges so the RectF is valid in either direction.
        val barL = min(chartL, chartR)
        val barR = max(chartL, chartR)

        val barT = verticalMargin
        val barB = height - verticalMargin

        // The bar is verticalMargin thick and centered. With height 40 and margin 8, barB is 32,
        // so the bar spans 16 to 24 around the midpoint 20.
        barRect.set(
                barL,
                barB / 2,
                barR,
                barB / 2 + barT
        )

        canvas.drawRoundRect(barRect, padding, padding, barPaint)

        percentValue?.let {
            val text = "${DecimalFormatterImpl.format(it)}%"

            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // visual middle on the view's center line.
            val textY = (height / 2f) - (textPaint.ascent() + textPaint.descent()) / 2
            canvas.drawText(text, textBL, textY, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // With width 300, textWidth 40 and padding 4, the track is 300 - 40 - 8 = 252 pixels.
        barWidth = width - textWidth.toInt() - (padding * 2).toInt()

        val maxValue = maxValue
        val value = value

        if (maxValue != null && value != null) {
            updateBarWidth(maxValue, value, barWidth)
        }

        // The spec sizes are used as given, whatever the measure mode.
        setMeasuredDimension(width, height)
    }
}
