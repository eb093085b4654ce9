package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.ViewCompat
import kotlin.math.max

class TickerView2(context: Context) : TickerView(context) {

    /**
     * Large variant: fixed 100dp chart height and larger default text sizes than smaller variants.
     */
    override val chartSize: ChartSize = ChartSize.Large

    val chartWidthLazy = lazy2(ChartWidthProvider(this, 2))

    override val chartWidth: Float
        get() = (chartWidthLazy.value as Number).toFloat()

    override val chartHeight: Float get() = TickerView.density * 100

    override val titleTextSizeDefault: Float get() = TickerView.scaledDensity * 16

    override val subtitleTextSizeDefault: Float get() = TickerView.scaledDensity * 10

    override val labelTextSizeDefault: Float get() = TickerView.scaledDensity * 10

    override val valueTextSizeDefault: Float get() = TickerView.scaledDensity * 12

    override val changeTextSizeDefault: Float get() = TickerView.scaledDensity * 14

    /**
     * Negative paddings are added to heights to pull the next row up, tightening the spacing
     * between stacked text.
     */
    val negSmallPadding = -viewPaddingSmall
    val largePadding = viewPaddingLarge
    val negMediumPadding = -viewPaddingMedium
    val mediumPadding = viewPaddingMedium
    val mediumGap = viewPaddingMedium
    val largeGap = viewPaddingLarge

    init {
        ViewCompat.setAccessibilityDelegate(this, accessHelper)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing but the base view is drawn until a ticker is set.
        val ticker = ticker ?: return
        val title = ticker.title

        // Each block resets the translation tracker and saves the canvas, so every block starts
        // from the view origin and its translations never leak into the next.
        translated.set(0f, 0f)

        val viewWidth = getWidth()
        val viewPaddingH = paddingHorizontal
        // Half of the width inside horizontal padding; left-hand labels and right-hand values each
        // get one column.
        val labelWidth = (viewWidth.toFloat() - viewPaddingH * 2.0f) / 2.0f

        val countState = canvas.save()
        try {
            translateCanvas(canvas, paddingHorizontal, paddingVertical)

            // Draw exchange
            drawExchange(canvas, ticker.exchange, null)

            // Draw Exchange Icon
            val iconBitmap = iconBitmap
            if (iconBitmap != null) {
                drawIcon(canvas, ticker, iconBitmap)
            }

            // Draw title
            translateCanvas(canvas, 0f, exchangeHeight.toFloat())
            val promoLabelWidth = TickerView.badgeTextPaint.measureText("Promo")
            // Title width leaves room for the promo badge and its gap, so a long title cannot run
            // under the badge.
            drawTitle(canvas, title, labelWidth - largePadding - promoLabelWidth)
            translateCanvas(canvas, 0f, titleHeight + negSmallPadding)

            // Draw subtitle if available
            val subtitle = ticker.subtitle
            if (subtitle != null) {
                drawSubtitle(canvas, subtitle, labelWidth)
                translateCanvas(canvas, 0f, subtitleHeight)
            }
        } finally {
            canvas.restoreToCount(countState)
        }

        // Promo badge is placed just right of the measured title text, vertically centred on the
        // title row.
        if (!loading && ticker.promo) {
            translated.set(0f, 0f)
            val promoCountState = canvas.save()
            try {
                val badgeHeight = badgeHeight
                // Centres the badge in the title row, e.g. title 24 and badge 16 gives 4 above and
                // below.
                val padding = (titleHeight.toFloat() - badgeHeight.toFloat()) / 2.0f
                val titlePaint = TickerView.titlePaint
                val y = paddingVertical.toFloat() + exchangeHeight.toFloat() + 0.0f + padding
                translateCanvas(canvas, paddingHorizontal + titlePaint.measureText(title) + largePadding, y)
                drawPromo(canvas, labelWidth)
            } finally {
                canvas.restoreToCount(promoCountState)
            }
        }

        // Draw Price and Change
        translated.set(0f, 0f)
        val priceAndChangeCountState = canvas.save()
        try {
            val paddingHorizontal = paddingHorizontal
            val paddingVertical = paddingVertical
            val width = canvas.width
            // Price and change are anchored at the right padding edge, drawn right to left.
            val priceXOffset = width - paddingHorizontal
            translateCanvas(canvas, priceXOffset, paddingVertical)
            drawPrice(canvas, ticker.price, null)
            translateCanvas(canvas, 0f, priceHeight + negMediumPadding)
            drawChange(canvas, ticker.change, null)
        } finally {
            canvas.restoreToCount(priceAndChangeCountState)
        }

        val headerBottom = exchangeHeight.toFloat() + 0.0f
        val titleBottom = headerBottom + titleHeight + negSmallPadding
        val subtitleBottom = titleBottom + subtitleHeight
        val priceBottom = priceHeight + negMediumPadding
        val changeBottom = priceBottom + changeHeight
        // The chart starts below whichever column is taller: exchange, title and subtitle on the
        // left, or price and change on the right.
        val headerBottomAlt = max(subtitleBottom, changeBottom)

        // Draw Chart
        translated.set(0f, 0f)
        val chartCountState = canvas.save()
        try {
            val chartX = canvas.width.toFloat()
            val chartY = paddingVertical.toFloat() + headerBottomAlt + mediumPadding
            translateCanvas(canvas, chartX, chartY)

            val chartBitmap = chartBitmap
            if (chartBitmap != null) {
                drawChart(canvas, chartBitmap)
            }
        } finally {
            canvas.restoreToCount(chartCountState)
        }

        // Draw High, Low, and Vol
        translated.set(0f, 0f)
        val statsCountState = canvas.save()
        try {
            // Difference between label and value font tops, used to align the smaller label's top
            // with the value beside it.
            val labelValueOffset = labelFontMetrics.top - valueFontMetrics.top
            val statsX = canvas.width - paddingHorizontal
            val statsY = paddingVertical.toFloat() + headerBottomAlt + mediumPadding + chartHeight + mediumGap
            translateCanvas(canvas, statsX, statsY)

            val floatValueWidth = { text: String -> labelWidth - largeGap - TickerView.labelPaint.measureText(text) }

            val highLabel = ticker.highLabelText
            drawValue(
                canvas,
                highLabel,
                floatValueWidth(TickerView.labelHigh),
                Paint.Align.RIGHT,
                10
            )

            // Width of the value just drawn; the label is placed to its left using this, then the
            // shift is undone so the next row starts from the same x.
            val highTextWidth = textSize.x
            translateCanvas(canvas, highTextWidth - largeGap, labelValueOffset)
            // The label is drawn only when its value exists, but the value slot is always
            // advanced.
            if (ticker.highLabelText != null) {
                drawLabel(canvas, TickerView.labelHigh, Paint.Align.RIGHT)
            }
            translateCanvas(canvas, -highTextWidth + largeGap, -labelValueOffset)

            // Draw Value
            translateCanvas(canvas, 0.0f, valueHeight + 0.0f)
            val lowLabelText = ticker.lowLabelText
            drawValue(
                canvas,
                lowLabelText,
                floatValueWidth(TickerView.labelLow),
                Paint.Align.RIGHT,
                11
            )

            val lowTextWidth = textSize.x
            translateCanvas(canvas, lowTextWidth - largeGap, labelValueOffset)
            if (ticker.lowLabelText != null) {
                drawLabel(canvas, TickerView.labelLow, Paint.Align.RIGHT)
            }
            translateCanvas(canvas, -lowTextWidth + largeGap, -labelValueOffset)

            // Draw Value
            translateCanvas(canvas, 0.0f, valueHeight + 0.0f)
            val volume = ticker.volume
            drawValue(
                canvas,
                volume,
                floatValueWidth(TickerView.labelVolume),
                Paint.Align.RIGHT,
                12
            )

            translateCanvas(canvas, textSize.x - largeGap, labelValueOffset)
            if (ticker.volume != null) {
                drawLabel(canvas, TickerView.labelVolume, Paint.Align.RIGHT)
            }
        } finally {
            canvas.restoreToCount(statsCountState)
        }

        translated.set(0f, 0f)
        val detailsCountState = canvas.save()
        try {
            val labelValueOffset2 = labelFontMetrics.top - valueFontMetrics.top
            val detailsX = paddingHorizontal
            // Details start below the three stats rows; the first translate inside each branch
            // adds the remaining offset.
            val detailsY = paddingVertical.toFloat() + headerBottomAlt + mediumPadding + chartHeight + mediumGap + valueHeight + 0.0f + labelValueOffset2
            translateCanvas(canvas, detailsX, detailsY)

            val first = ticker.first
            val second = ticker.second
            val third = ticker.third
            val fourth = ticker.fourth
            val fifth = ticker.fifth
            val sixth = ticker.sixth
            val hidden = ticker.hidden

            // First and sixth together take priority and draw one row; otherwise up to two rows
            // from the second to fifth fields.
            if (first != null && sixth != null) {
                translateCanvas(canvas, 0.0f, valueHeight + 0.0f)
                val firstLabelFirst = Paint.Align.LEFT
                drawLabel(canvas, first, firstLabelFirst)
                val nextX = textSize.x + largeGap
                translateCanvas(canvas, nextX, -labelValueOffset2)

                // Value shows "***" unless hidden is true; note the flag reads inverted relative
                // to its name.
                val firstLabelPlaceholder = if (!hidden) "***" else sixth
                val firstLabelWidth = labelWidth - largeGap - TickerView.labelPaint.measureText(first)
                drawValue(
                    canvas,
                    firstLabelPlaceholder,
                    firstLabelWidth,
                    firstLabelFirst,
                    6
                )
            } else if (fifth != null || fourth != null) {
                val secondLabelFirst = Paint.Align.LEFT
                drawLabel(canvas, third, secondLabelFirst)
                val nextX = textSize.x + largeGap
                translateCanvas(canvas, nextX, -labelValueOffset2)

                // Missing values fall back to an em dash, but only when hidden is true; otherwise
                // "***" is shown.
                val secondLabelPlaceholder = if (hidden) fifth ?: "—" else "***"
                val secondLabelWidth = labelWidth - largeGap - TickerView.labelPaint.measureText(third ?: "")
                drawValue(
                    canvas,
                    secondLabelPlaceholder,
                    secondLabelWidth,
                    secondLabelFirst,
                    6
                )

                val thirdLabelFirst = Paint.Align.LEFT
                translateCanvas(canvas, -nextX, valueHeight + 0.0f + labelValueOffset2)
                drawLabel(canvas, second, thirdLabelFirst)
                val nextX2 = textSize.x + largeGap
                translateCanvas(canvas, nextX2, -labelValueOffset2)

                val thirdLabelPlaceholder = if (hidden) fourth ?: "—" else "***"
                val thirdLabelWidth = labelWidth - largeGap - TickerView.labelPaint.measureText(second ?: "")
                drawValue(
                    canvas,
                    thirdLabelPlaceholder,
                    thirdLabelWidth,
                    thirdLabelFirst,
                    7
                )
            }
        } finally {
            canvas.restoreToCount(detailsCountState)
        }

        // Background is drawn after the content, so it must not paint opaquely over what was
        // already drawn.
        drawBackground(canvas)
        drawChartBackground(canvas)
    }

    /**
     * Must stay in step with the onDraw layout: header column max, chart, and three value rows;
     * padding is counted twice, top and bottom.
     */
    override fun getDefaultHeight(): Int {
        val paddingVertical = paddingVertical
        val headerBottom = exchangeHeight.toFloat() + 0.0f
        val titleBottom = headerBottom + titleHeight + negSmallPadding
        val subtitleBottom = titleBottom + subtitleHeight
        val priceBottom = priceHeight + negMediumPadding
        val changeBottom = priceBottom + changeHeight
        val maxHeight = max(subtitleBottom, changeBottom)
        val chartAndFooter = paddingVertical.toFloat() + maxHeight + mediumPadding + chartHeight + mediumGap + valueHeight.toFloat() + 0.0f + valueHeight.toFloat() + 0.0f + valueHeight
        val finalHeight = (paddingVertical.toFloat() + chartAndFooter).toInt()
        return finalHeight
    }
}
