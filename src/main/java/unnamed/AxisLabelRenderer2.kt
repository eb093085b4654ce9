/*
 * Draws price labels along the Y axis of a chart, one per Y-axis label in the label storage. Each
 * label gets a formatted price, a tag-shaped background in the label's color, an optional icon in
 * the right margin strip, and right-aligned price text. Ticker labels also get a small triangle
 * marker and may get a title box below them, and they record their vertical extent in previousTop
 * and previousBottom. With the Ha bar type, a ticker label then adds a second box for the state's
 * minPrice, moved clear of that recorded extent and drawn through drawLabel.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Spanned
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LabelAxis
import com.zalveria.android.model.enums.LabelType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.span.SpanUtil

class AxisLabelRenderer2(private val style: ChartResources) : ChartRenderer {

    /**
     * Top edge of the most recent ticker tag in this pass; draw resets it to 0 and the Ha
     * repositioning step reads it.
     */
    private var previousTop: Float = 0f
    /**
     * Lower extent of the most recent ticker: the title box's y if a title was drawn, otherwise
     * the ticker price y, plus half a label height in both cases.
     */
    private var previousBottom: Float = 0f
    /**
     * One Path is reused for every shape, including those in drawLabel; each shape resets it
     * before building, so a shape must be drawn before the next one starts.
     */
    private val path: Path = Path()

    override fun draw(canvas: Canvas, state: ChartState) {
        val padding = style.yAxisLabelMargin

        val priceYPadding = padding

        val lightColorFilter = style.lightColorFilter
        val lightChartTextColor = style.lightChartTextColor
        val darkColorFilter = style.darkColorFilter
        val graphMarginRight = style.graphMarginRight

        val dashPaint = style.defaultDashEffect
        val offerIcon = style.offerIcon
        val rectHeight = style.yAxisLabelHeight
        val darkTextColor = style.darkTextColor
        val decimalFormatter = style.decimalFormatter
        // apply changes the shared style paint itself, so right alignment stays set after draw
        // returns; drawLabel depends on it to right-align its text at axisRight.
        val textPaint = style.textPaint.apply {
            textAlign = Paint.Align.RIGHT
        }
        // Cleared on each pass so a ticker drawn in an earlier frame cannot affect the collision
        // checks of this one.
        previousTop = 0f
        previousBottom = 0f

        for (label in state.labelStorage.getLabels()) {
            if (label.axis == LabelAxis.YAxis) {
                val axisRight = state.drawingAreas.bounds.right

                // Takes the first area whose rect contains label.y at that rect's own left edge;
                // if none matches, the result is null and the non-main formatting branch is used.
                val drawingArea = state.drawingAreas.items.find { it.rect.contains(it.rect.left, label.y) }
                val price = label.price.value
                // The main chart formats to barWidth precision; other areas print 0 literally,
                // shorten magnitudes above 1 (2.5 or -3.0), and shrink zeros for values between -1
                // and 1 (0.004), using the price's own decimal places.
                val formattedDouble =
                    if (drawingArea?.id == AreaIds.mainChart) {
                        decimalFormatter.formatShrinkZeros(price, state.barWidth)
                    } else {
                        when {
                            price == 0.0 -> "0"

                            price > 1.0 || price < -1.0 -> decimalFormatter.formatShortened(
                                price,
                                price.decimalPlaces()
                            )

                            else -> decimalFormatter.formatShrinkZeros(price, price.decimalPlaces())
                        }
                    }

                // Ascent is negative and descent positive, so this centres the glyphs on label.y;
                // with ascent -20 and descent 5 the baseline is label.y + 7.5.
                val labelTextY = label.y - (textPaint.descent() + textPaint.ascent()) / 2f
                val priceY = label.y
                // right works out to exactly axisRight, and the box extends scaleFactor +
                // graphMarginRight to its left; text is drawn at left + scaleFactor, which is
                // axisRight - graphMarginRight.
                val left = axisRight - style.scaleFactor - graphMarginRight
                val top = priceY - rectHeight / 2f
                val right = style.scaleFactor + left + graphMarginRight
                val bottom = priceY + rectHeight / 2f
                path.reset()
                path.fillType = Path.FillType.EVEN_ODD
                // Builds a tag pointing left: a 2 px flat tip at left, edges slanting out to left
                // + rectHeight/2 at top and bottom, then a rectangle out to right.
                path.moveTo(left, priceY - 1f)
                path.lineTo(left + rectHeight / 2f, top)
                path.lineTo(right, top)
                path.lineTo(right, bottom)
                path.lineTo(left + rectHeight / 2f, bottom)
                path.lineTo(left, priceY + 1f)
                path.lineTo(left, priceY - 1f)
                path.close()

                style.strokePaint.color = label.color.value
                style.strokePaint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawPath(path, style.strokePaint)

                // The text color follows the label color. Only darkTextColor and
                // lightChartTextColor have a matching icon filter; any other value throws
                // IllegalStateException through error.
                val labelTypeTextColor = style.getTextColorFor(label.color)
                dashPaint.color = labelTypeTextColor
                dashPaint.colorFilter = when (labelTypeTextColor) {
                    darkTextColor -> darkColorFilter
                    lightChartTextColor -> lightColorFilter
                    else -> error("No such color filter")
                }

                when (label.labelType) {
                    LabelType.Bid -> {}

                    LabelType.Stock -> {
                        // Each icon is centred in the right margin strip, at x = canvas.width -
                        // graphMarginRight/2 - iconWidth/2, and centred vertically on label.y.
                        canvas.drawBitmap(
                            style.notificationsIcon,
                            canvas.width - graphMarginRight / 2f - style.notificationsIcon.width / 2,
                            label.y - style.notificationsIcon.height / 2,
                            dashPaint
                        )
                    }

                    LabelType.Order -> {
                        canvas.drawBitmap(
                            style.cartIcon,
                            canvas.width - graphMarginRight / 2f - style.cartIcon.width / 2,
                            label.y - style.cartIcon.height / 2,
                            dashPaint
                        )
                    }

                    LabelType.BuyOrder -> {
                        canvas.drawBitmap(
                            style.arrowUpRightIcon,
                            canvas.width - graphMarginRight / 2f - style.cartIcon.width / 2,
                            label.y - style.cartIcon.height / 2,
                            dashPaint
                        )
                    }

                    LabelType.SellOrder -> {
                        canvas.drawBitmap(
                            style.arrowDownRightIcon,
                            canvas.width - graphMarginRight / 2f - style.cartIcon.width / 2,
                            label.y - style.cartIcon.height / 2,
                            dashPaint
                        )
                    }

                    LabelType.Ticker -> {
                        // draw main background icon; for Heikin Ashi it is drawn with the repositioned ticker label
                        if (state.barType != BarType.Ha) {
                            canvas.drawBitmap(
                                offerIcon,
                                canvas.width - graphMarginRight / 2f - offerIcon.width / 2,
                                label.y - offerIcon.height / 2,
                                dashPaint
                            )
                        }

                        // Calculate the coordinates for the triangle vertices
                        val triangleX = left + rectHeight / 4f
                        // With rectHeight 20, the tip sits at left + 5 and the base at left + 10,
                        // spanning priceY - 5 to priceY + 5.
                        val triangleTop = priceY - rectHeight / 4f
                        val triangleBottom = rectHeight / 4f + priceY

                        // Create the path for the triangle
                        path.reset()
                        path.moveTo(triangleX, priceY)
                        path.lineTo(left + rectHeight / 2f, triangleTop)
                        path.lineTo(left + rectHeight / 2f, triangleBottom)
                        path.lineTo(left + rectHeight / 4f, priceY)
                        path.close()

                        // Shift the triangle slightly to the left
                        path.offset(-(rectHeight / 2f) / 5f, 0f)

                        // Draw the triangle in the label's text color
                        style.strokePaint.color = labelTypeTextColor
                        style.strokePaint.style = Paint.Style.FILL_AND_STROKE
                        canvas.drawPath(path, style.strokePaint)

                        // The title box sits one full label height plus the axis margin below the
                        // ticker price.
                        val textY = priceY + rectHeight + priceYPadding
                        var drawLabel = false
                        val color = label.color

                        if (state.showLabelText) {
                            val title = state.title
                            // Timeframe values are compared by order here, so the title shows only
                            // at D1 or shorter timeframes, when a title exists, and when textY
                            // lies within the drawing bounds, with both edges inclusive.
                            if (state.dataDescription.timeframe <= Timeframe.D1 && title != null && state.drawingAreas.bounds.run {
                                    return@run !(this.bottom < textY) && !(this.top > textY)
                                }
                            ) {
                                drawLabel(
                                    canvas,
                                    title,
                                    color.value,
                                    style.getTextColorFor(color),
                                    textY,
                                    axisRight,
                                    graphMarginRight,
                                    null
                                )

                                // Records that the title box was drawn, so previousBottom below is
                                // measured from textY instead of priceY.
                                drawLabel = true
                            }
                        }

                        // Stores the ticker's extent for the Ha minPrice box drawn later in this
                        // same iteration.
                        previousTop = top
                        previousBottom = if (drawLabel) textY else priceY
                        previousBottom += (rectHeight / 2f)
                    }

                    null -> {}
                }

                // Returns the shared stroke paint to STROKE after the fills above, since other
                // users of the style paint may expect that style.
                style.strokePaint.style = Paint.Style.STROKE

                textPaint.color = labelTypeTextColor
                // Spanned text is drawn through SpanUtil so its spans take effect; plain text goes
                // straight to drawText, right-aligned at the same x.
                if (formattedDouble is Spanned) {
                    SpanUtil.drawOnCanvas(
                        canvas,
                        formattedDouble,
                        left + style.scaleFactor,
                        labelTextY,
                        textPaint
                    )
                } else {
                    canvas.drawText(
                        formattedDouble,
                        0,
                        formattedDouble.length,
                        left + style.scaleFactor,
                        labelTextY,
                        textPaint
                    )
                }
                // Puts the shared text paint back to the dark text color after each label.
                textPaint.color = darkTextColor

                if (state.barType == BarType.Ha && label.labelType == LabelType.Ticker) {
                    // Local copies shadow the fields; they were set by the Ticker branch just
                    // above in this same iteration.
                    val previousTop = previousTop
                    val previousBottom = previousBottom

                    // Without min/max values for the main chart area, no minPrice box is drawn.
                    val areaMinMax = state.areaMinMax[AreaIds.mainChart]

                    if (areaMinMax != null) {
                        val (min, max) = areaMinMax
                        val priceString = decimalFormatter.formatShrinkZeros(state.minPrice, state.barWidth)
                        // Y of minPrice, computed with the main chart's min and max, the drawing
                        // area height and the drawing bounds top.
                        val newMinPriceY = state.chartScale.priceToY(
                            state.minPrice,
                            min,
                            max,
                            state.drawingAreas.height,
                            state.drawingAreas.bounds.top,
                            state.maxPrice
                        )

                        val origin = newMinPriceY

                        // Move the label so it does not overlap the previous label
                        val itemHeight = rectHeight / 2f
                        val labelHeightFromStart = previousTop + itemHeight
                        val newTop = itemHeight + origin + priceYPadding
                        val newBottom = origin - itemHeight - priceYPadding
                        // Example with previousTop 100, half height 10 and padding 4. Origin 105
                        // is at or above 110 and newTop 119 is past 100, so it moves up by 19 to
                        // 86. With previousBottom 130 and origin 125, newBottom 111 is below 130,
                        // so it moves down by 19 to 144.
                        val newPriceY = when {
                            // collides with top element
                            origin <= labelHeightFromStart && newTop > previousTop -> {
                                val delta = newTop - previousTop
                                origin - delta
                            }
                            // collides with bottom element
                            origin > labelHeightFromStart && newBottom < previousBottom -> {
                                val delta = previousBottom - newBottom
                                origin + delta
                            }
                            else -> origin
                        }

                        // A position outside the drawing bounds skips this box and its icon and
                        // moves on to the next label.
                        if (state.drawingAreas.bounds.run { return@run this.bottom < newPriceY || this.top > newPriceY })
                            continue
                        val color = Color.ChartTicker
                        val labelTypeTextColor = style.getTextColorFor(color)
                        // Draw ticker for Heiken Ashi chart
                        drawLabel(
                            canvas,
                            priceString,
                            color.value,
                            labelTypeTextColor,
                            newPriceY,
                            axisRight,
                            graphMarginRight,
                            style.scaleFactor
                        )

                        dashPaint.color = labelTypeTextColor
                        dashPaint.colorFilter = when (labelTypeTextColor) {
                            darkTextColor -> darkColorFilter
                            lightChartTextColor -> lightColorFilter
                            else -> error("No such color filter")
                        }

                        // Draws the offer icon at the moved position; for the Ha bar type, this
                        // replaces the icon skipped in the Ticker branch.
                        canvas.drawBitmap(
                            offerIcon,
                            canvas.width - graphMarginRight / 2f - offerIcon.width / 2,
                            newPriceY - offerIcon.height / 2,
                            dashPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills a rectangle one yAxisLabelHeight tall, centred on y and spanning axisRight - widthPart
     * to axisRight + graphMarginRight, then draws the text at axisRight in the alignment that draw
     * set on the paint.
     */
    private fun drawLabel(
        canvas: Canvas,
        text: CharSequence,
        color: Int,
        textColor: Int,
        y: Float,
        axisRight: Float,
        graphMarginRight: Float,
        textWidth: Float?,
    ) {
        // Only the color is set here; the paint's fill style comes from the style object.
        style.fillAndStrokePaint.color = color
        // Calculate the offset to center the text vertically within the rectangle
        style.textPaint.color = textColor
        val labelTextY = y - (style.textPaint.descent() + style.textPaint.ascent()) / 2f

        // Without a given width, use the measured text width plus 10%
        val widthPart = textWidth?.let { it - style.yAxisLabelHeight / 2f } ?: (style.textPaint.measureText(
            text,
            0,
            text.length
        ) * 1.1f)

        val left = axisRight - widthPart
        path.reset()
        path.moveTo(left, y - style.yAxisLabelHeight / 2f)
        path.lineTo(axisRight + graphMarginRight, y - style.yAxisLabelHeight / 2f)
        path.lineTo(axisRight + graphMarginRight, style.yAxisLabelHeight / 2f + y)
        path.lineTo(left, style.yAxisLabelHeight / 2f + y)
        path.close()
        canvas.drawPath(path, style.fillAndStrokePaint)
        if (text is Spanned) {
            SpanUtil.drawOnCanvas(canvas, text, axisRight, labelTextY, style.textPaint)
        } else {
            canvas.drawText(text, 0, text.length, axisRight, labelTextY, style.textPaint)
        }
    }

    /**
     * No cached data to release; the only state, the two extent fields, is reset at the start of
     * each draw.
     */
    override fun clear() {
    }

    override fun invalidate() {
    }
}
