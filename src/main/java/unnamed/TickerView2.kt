/*
 * Draws the large ticker card. The top holds the exchange name, an optional icon, the title, an
 * optional promo badge and an optional subtitle on the left, with price and change on the right;
 * below them come a chart, then high, low and volume rows on the right and one or two balance rows
 * on the left. onDraw works in blocks: each block zeroes translated, saves the canvas, moves with
 * translate and restores, so offsets never carry from one block to the next. getDefaultHeight
 * repeats the same vertical sums, so the measured height matches the drawn layout.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.ViewCompat
import kotlin.math.max

class TickerView2(context: Context) : TickerView(context) {

    override val chartSize: ChartSize = ChartSize.Large

    // The chart spans the card's width.
    val chartWidthLazy = lazy { width }

    /**
     * chartWidthLazy captures width on first read and keeps it, so a later resize does not change
     * this value, and a read before layout yields 0.
     */
    override val chartWidth: Float
        get() = (chartWidthLazy.value as Number).toFloat()

    /**
     * Fixed chart height of 100 times TickerView.density, so 300 px at a density of 3.
     */
    override val chartHeight: Float get() = TickerView.density * 100

    /**
     * The text size defaults are multiples of TickerView.scaledDensity; at 2.0 the title default
     * is 32 and the value default is 24.
     */
    override val titleTextSizeDefault: Float get() = TickerView.scaledDensity * 16

    override val subtitleTextSizeDefault: Float get() = TickerView.scaledDensity * 10

    override val labelTextSizeDefault: Float get() = TickerView.scaledDensity * 10

    override val valueTextSizeDefault: Float get() = TickerView.scaledDensity * 12

    override val changeTextSizeDefault: Float get() = TickerView.scaledDensity * 14

    /**
     * Adding a negated padding to an offset pulls the next row up by that amount; the gap fields
     * reuse the same padding values.
     */
    val negSmallPadding = -viewPaddingSmall
    val largePadding = viewPaddingLarge
    val negMediumPadding = -viewPaddingMedium
    val mediumPadding = viewPaddingMedium
    val mediumGap = viewPaddingMedium
    val largeGap = viewPaddingLarge

    init {
        // Registers accessHelper as this view's accessibility delegate once, at construction.
        ViewCompat.setAccessibilityDelegate(this, accessHelper)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a ticker, only the base view's drawing is done.
        val ticker = ticker ?: return
        val title = ticker.symbolTitle

        translated.set(0f, 0f)

        val viewWidth = getWidth()
        val viewPaddingH = paddingHorizontal
        // Half of the padded width is one column; width 400 with paddingHorizontal 20 gives (400 -
        // 40) / 2 = 180.
        val labelWidth = (viewWidth.toFloat() - viewPaddingH * 2.0f) / 2.0f

        // restoreToCount in the finally block undoes this block's translations even if a draw call
        // throws.
        val countState = canvas.save()
        try {
            translate(canvas, paddingHorizontal, paddingVertical)

            // Draw exchange
            drawExchange(canvas, ticker.exchangeName, null)

            // Draw Exchange Icon
            val iconBitmap = iconBitmap
            if (iconBitmap != null) {
                drawExchangeIcon(canvas, ticker, iconBitmap)
            }

            // Draw title
            translate(canvas, 0f, exchangeHeight.toFloat())
            // The title width always reserves room for the "Promo" text and largePadding, whether
            // or not the badge is drawn.
            val promoLabelWidth = TickerView.badgeTextPaint.measureText("Promo")
            drawTitle(canvas, title, labelWidth - largePadding - promoLabelWidth)
            // Adding negSmallPadding lifts the subtitle by viewPaddingSmall so that it sits closer
            // to the title.
            translate(canvas, 0f, titleHeight + negSmallPadding)

            // Draw subtitle if available
            val subtitle = ticker.symbolSubtitle
            // Without a subtitle nothing more is drawn here, yet the layout sums below still add
            // subtitleHeight.
            if (subtitle != null) {
                drawSubtitle(canvas, subtitle, labelWidth)
                translate(canvas, 0f, subtitleHeight)
            }
        } finally {
            canvas.restoreToCount(countState)
        }

        // The badge is drawn only when not loading and the ticker is a promo; its x follows the
        // measured title text plus largePadding.
        if (!loading && ticker.promo) {
            translated.set(0f, 0f)
            val promoCountState = canvas.save()
            try {
                val badgeHeight = badgeHeight
                // Centres the badge in the title row: a title height of 40 and a badge height of
                // 20 leave 10 above it.
                val padding = (titleHeight.toFloat() - badgeHeight.toFloat()) / 2.0f
                val titlePaint = TickerView.titlePaint
                val y = paddingVertical.toFloat() + exchangeHeight.toFloat() + 0.0f + padding
                translate(canvas, paddingHorizontal + titlePaint.measureText(title) + largePadding, y)
                drawPromoBadge(canvas, labelWidth)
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
            // The right column's origin is the right edge less paddingHorizontal; the price and
            // change are placed from that x.
            val priceXOffset = width - paddingHorizontal
            translate(canvas, priceXOffset, paddingVertical)
            drawPrice(canvas, ticker.price, null)
            // The change goes one price height lower, less viewPaddingMedium.
            translate(canvas, 0f, priceHeight + negMediumPadding)
            drawChange(canvas, ticker.change, null)
        } finally {
            canvas.restoreToCount(priceAndChangeCountState)
        }

        // The header height is the taller of the left stack (exchange, title, subtitle) and the
        // right stack (price, change), so a left of 90 and a right of 70 give 90; the chart and
        // every row below start from it.
        val headerBottom = exchangeHeight.toFloat() + 0.0f
        val titleBottom = headerBottom + titleHeight + negSmallPadding
        val subtitleBottom = titleBottom + subtitleHeight
        val priceBottom = priceHeight + negMediumPadding
        val changeBottom = priceBottom + changeHeight
        val headerBottomAlt = max(subtitleBottom, changeBottom)

        // Draw Chart
        translated.set(0f, 0f)
        val chartCountState = canvas.save()
        try {
            // x is the full canvas width, so drawChart receives the right edge as its origin.
            val chartX = canvas.width.toFloat()
            val chartY = paddingVertical.toFloat() + headerBottomAlt + mediumPadding
            translate(canvas, chartX, chartY)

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
            // Vertical shift from the value row to its label, applied before each label and
            // reversed after it; label top -20 and value top -28 give 8.
            val labelValueOffset = labelFontMetrics.top - valueFontMetrics.top
            val statsX = canvas.width - paddingHorizontal
            // The stats start below the chart plus mediumGap, at the right padding edge.
            val statsY = paddingVertical.toFloat() + headerBottomAlt + mediumPadding + chartHeight + mediumGap
            translate(canvas, statsX, statsY)

            // Space left for a value beside its label: column width less largeGap less the label
            // text, for example 180 - 16 - 40 = 124.
            val floatValueWidth = { text: String -> labelWidth - largeGap - TickerView.labelPaint.measureText(text) }

            val highLabel = ticker.high
            drawValue(
                canvas,
                highLabel,
                floatValueWidth(TickerView.labelHigh),
                Paint.Align.RIGHT,
                10
            )

            // The label offset uses textSize.x as drawValue leaves it, so no other draw call may
            // come between them.
            val highTextWidth = textSize.x
            translate(canvas, highTextWidth - largeGap, labelValueOffset)
            // drawValue runs even for a null value, but the label is drawn only when the value
            // exists.
            if (ticker.high != null) {
                drawLabel(canvas, TickerView.labelHigh, Paint.Align.RIGHT)
            }
            // Undoes the label shift so the next row starts again from the value column.
            translate(canvas, -highTextWidth + largeGap, -labelValueOffset)

            // Draw Value
            translate(canvas, 0.0f, valueHeight + 0.0f)
            val lowLabelText = ticker.low
            drawValue(
                canvas,
                lowLabelText,
                floatValueWidth(TickerView.labelLow),
                Paint.Align.RIGHT,
                11
            )

            val lowTextWidth = textSize.x
            translate(canvas, lowTextWidth - largeGap, labelValueOffset)
            if (ticker.low != null) {
                drawLabel(canvas, TickerView.labelLow, Paint.Align.RIGHT)
            }
            translate(canvas, -lowTextWidth + largeGap, -labelValueOffset)

            // Draw Value
            translate(canvas, 0.0f, valueHeight + 0.0f)
            val volume = ticker.volume
            drawValue(
                canvas,
                volume,
                floatValueWidth(TickerView.labelVolume),
                Paint.Align.RIGHT,
                12
            )

            // This last label shift is not undone, because the block's restore ends it.
            translate(canvas, textSize.x - largeGap, labelValueOffset)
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
            // Starts one row below the stats origin at the label offset: a primary row moves down
            // once more to sit beside volume, while the two-row case fills the low and volume
            // rows.
            val detailsY = paddingVertical.toFloat() + headerBottomAlt + mediumPadding + chartHeight + mediumGap + valueHeight + 0.0f + labelValueOffset2
            translate(canvas, detailsX, detailsY)

            // The names cross: second holds the tertiary label, third the secondary label, fourth
            // the tertiary value and fifth the secondary value.
            val first = ticker.primaryLabel
            val second = ticker.tertiaryLabel
            val third = ticker.secondaryLabel
            val fourth = ticker.tertiaryValue
            val fifth = ticker.secondaryValue
            val sixth = ticker.primaryValue
            val balanceVisible = ticker.isBalanceVisible

            // A primary label with its value takes priority; only without them are the secondary
            // and tertiary pairs drawn, and only if at least one of their values exists.
            if (first != null && sixth != null) {
                translate(canvas, 0.0f, valueHeight + 0.0f)
                val firstLabelFirst = Paint.Align.LEFT
                drawLabel(canvas, first, firstLabelFirst)
                val nextX = textSize.x + largeGap
                // Moves right past the label and gap, and up by the label offset to the value's
                // baseline.
                translate(canvas, nextX, -labelValueOffset2)

                // Value shows "***" unless the balance is visible.
                val firstLabelPlaceholder = if (!balanceVisible) "***" else sixth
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
                // third may be null; drawLabel gets it as it is, while the width measurement falls
                // back to an empty string.
                drawLabel(canvas, third, secondLabelFirst)
                val nextX = textSize.x + largeGap
                translate(canvas, nextX, -labelValueOffset2)

                // Missing values fall back to an em dash, but only when the balance is visible; otherwise
                // "***" is shown.
                val secondLabelPlaceholder = if (balanceVisible) fifth ?: "—" else "***"
                val secondLabelWidth = labelWidth - largeGap - TickerView.labelPaint.measureText(third ?: "")
                drawValue(
                    canvas,
                    secondLabelPlaceholder,
                    secondLabelWidth,
                    secondLabelFirst,
                    6
                )

                val thirdLabelFirst = Paint.Align.LEFT
                // Returns to the row's left edge and moves down one row plus the offset undone
                // above, ready for the tertiary pair.
                translate(canvas, -nextX, valueHeight + 0.0f + labelValueOffset2)
                drawLabel(canvas, second, thirdLabelFirst)
                val nextX2 = textSize.x + largeGap
                translate(canvas, nextX2, -labelValueOffset2)

                val thirdLabelPlaceholder = if (balanceVisible) fourth ?: "—" else "***"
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

        // These run after every block has restored, so they draw from the view's untranslated
        // origin.
        drawMark(canvas)
        drawBackgroundFill(canvas)
    }

    /**
     * Mirrors onDraw's vertical layout and counts paddingVertical twice, for top and bottom: with
     * padding 10, header 90, mediumPadding 8, chart 200, mediumGap 8 and valueHeight 20,
     * chartAndFooter is 376 and the result is 386, with any fraction truncated.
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
        return (paddingVertical.toFloat() + chartAndFooter).toInt()
    }
}
