/*
 * Paints the legend text of each chart drawing area onto a Canvas. On the base area it also draws
 * a collapse arrow, with an optional label, inside a rounded outline. draw walks ChartState's
 * areas and lays out every legend entry run by run between CharacterStyle span transitions: it
 * styles each run on a shared TextPaint, breaks runs at '\n' into new lines and draws single
 * ImageSpans as inline drawables. computeRect fills the shared RectF that draw then strokes. The
 * paints and RectF live in a companion object, so every instance shares them and each
 * constructor's init reconfigures the two border paints for all instances.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import com.zalveria.android.R
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.util.extensions.countIn

internal class AreaLegendRenderer(val style: ChartResources) : ChartDrawable {

    init {
        with(strokePaint) {
            color = this@AreaLegendRenderer.style.borderColor
            strokeWidth = this@AreaLegendRenderer.style.halfDpPx
            this.style = Paint.Style.STROKE
        }
        with(fillPaint) {
            color = this@AreaLegendRenderer.style.backgroundColor
            strokeWidth = this@AreaLegendRenderer.style.halfDpPx
            this.style = Paint.Style.FILL
        }
    }

    override fun draw(canvas: Canvas, state: ChartState) {
        val arrowUp = style.arrowUpIcon
        val leftMargin = style.drawerNameLeftMargin
        val paint = style.infoTextPaint
        val topMargin = style.drawerNameTopMargin

        // The collapse control appears only when at least two overlay indicators are visible, so a
        // single visible overlay shows no arrow.
        val indicatorsCount = state.indicators.count {
            it.visible && it.position == IndicatorPosition.Overlay
        }
        val needToDrawCollapseIcon = indicatorsCount > 1

        for (gp in state.drawingAreas.areas) {
            // Areas with no entry in areaLegends draw nothing at all, not even the collapse
            // control.
            val areaLegend = state.areaLegends[gp.id] ?: continue
            val label = areaLegend.collapseIconLabel

            val isBaseArea = gp.isBase
            // The base area starts its text at the left margin and graphMargin below its top;
            // other areas start right of the drag handle's intrinsic width, at their top edge.
            val x = gp.rect.left + if (isBaseArea) {
                leftMargin
            } else {
                style.dragHandleDrawable.intrinsicWidth.toFloat()
            }
            val y = if (isBaseArea) gp.rect.top + style.graphMargin else gp.rect.top
            // currentY is the first baseline, one text size plus the top margin below y; each
            // finished line or entry moves it down by 1.3 text sizes.
            var currentY = paint.textSize + topMargin + y

            for (legend in areaLegend.entries) {
                val text = legend.text
                if (text.isEmpty()) continue

                val isCursor = legend is IndicatorLegendEntry && legend.indicatorId == state.cursorId

                val len = text.length
                val margin = style.fourDpPaddingPx
                // Midpoint of ascent and descent relative to the baseline, truncated to Int;
                // ascent is negative, so ascent -30 and descent 8 give -11, the offset used to
                // center inline images on the glyphs.
                val baseline =
                    paint.descent().let {
                        val ascent = paint.ascent()
                        ((ascent + it) / 2).toInt()
                    }

                // The cursor's entry gets a rounded highlight from its precomputed rect, widened 4
                // dp left and 2 dp right; fill goes before stroke and both go before the text, so
                // border and text stay visible.
                if (isCursor) {
                    legend as IndicatorLegendEntry
                    canvas.drawRoundRect(
                        legend.rect.left - margin, legend.rect.top,
                        legend.rect.right + style.twoDpPaddingPx, legend.rect.bottom,
                        style.twoDpPx,
                        style.twoDpPx, fillPaint
                    )
                    canvas.drawRoundRect(
                        legend.rect.left - margin, legend.rect.top,
                        legend.rect.right + style.twoDpPaddingPx, legend.rect.bottom,
                        style.twoDpPx,
                        style.twoDpPx, strokePaint
                    )
                }

                // currentStart is where the next piece is drawn, currentX where the measured text ends
                var currentStart = x
                var currentX = currentStart
                var i = 0
                while (i < len) {
                    textPaint.set(paint)
                    val nextCharContextEnd = text.nextSpanTransition(i, len, CharacterStyle::class.java)
                    val characterStyles = text.getSpans(i, nextCharContextEnd, CharacterStyle::class.java)
                    val imageSpans = text.getSpans(i, nextCharContextEnd, ImageSpan::class.java)

                    // A run covered by exactly one ImageSpan is drawn as its drawable instead of
                    // text, centered on baseline + currentY; for height 20, currentY 100 and
                    // baseline -11 the bounds span 79 to 99. Zero or several ImageSpans fall
                    // through to text drawing.
                    if (imageSpans.size == 1) {
                        val span = imageSpans[0]
                        val drawable = span.drawable
                        val width = drawable.intrinsicWidth
                        val height = drawable.intrinsicHeight
                        drawable.setBounds(
                            currentStart.toInt(), baseline + currentY.toInt() - height / 2,
                            (currentStart + width).toInt(), baseline + currentY.toInt() + height / 2
                        )
                        drawable.draw(canvas)
                        currentStart += width
                        i = nextCharContextEnd
                        continue
                    }

                    if (characterStyles.isNotEmpty()) {
                        for (characterStyle in characterStyles) {
                            characterStyle.updateDrawState(textPaint)
                        }
                    }

                    currentX += textPaint.measureText(text, i, nextCharContextEnd)

                    var start = i
                    // nextN ends the first segment: the first '\n' at or after i inside the run,
                    // or else the run end; -1 marks a run that is a lone '\n', for which the loop
                    // below draws nothing.
                    var nextN = if (nextCharContextEnd - start > 1 || text[start] != '\n') {
                        val indexOf = text.indexOf('\n', start)
                        if (indexOf >= 0 && indexOf <= nextCharContextEnd) {
                            indexOf
                        } else {
                            nextCharContextEnd
                        }
                    } else {
                        -1 // first symbol is '\n' and len == 1
                    }
                    val nCount =
                        if (nextN < 0) {
                            1
                        } else {
                            text.countIn('\n', i, nextCharContextEnd) + 1
                        }
                    var n = 0
                    while (nextN >= 1 && nextN <= nextCharContextEnd
                        && n < nCount
                    ) {
                        canvas.drawText(
                            text, start, nextN,
                            currentStart, currentY + textPaint.baselineShift, textPaint
                        )
                        // With several segments, every segment but the last moves to a new line at
                        // x, and the last sets currentX to its own end so the next run continues
                        // after it; a run ab, newline, cd draws ab, breaks the line, then draws cd
                        // and leaves currentX at x plus the width of cd.
                        if (nCount > 1) {
                            if (n >= nCount - 1 && n != 0) {
                                currentX = textPaint.measureText(text, start, nextN) + currentStart
                            } else {
                                currentY += textPaint.textSize * 1.3f
                                currentStart = x
                                currentX = currentStart
                            }
                        }
                        start = nextN + 1
                        nextN = text.indexOf('\n', start).let {
                            if (it > nextCharContextEnd || it == -1) nextCharContextEnd else it
                        }
                        n++
                    }

                    i = nextCharContextEnd
                    currentStart = currentX
                }
                // Uses textPaint's size, which is the last run's styled size, so a larger span in
                // the final run widens the gap after the entry.
                currentY += textPaint.textSize * 1.3f
            }

            val overflow = areaLegend.overflow
            if (overflow != 0) {
                val text = style.context.getString(R.string.chart_indicator_overflow, overflow)
                canvas.drawText(text, 0, text.length, x, currentY, paint)
            }

            if (isBaseArea && needToDrawCollapseIcon) {
                val dstBitmap = if (state.showLabels) {
                    style.arrowDownIcon
                } else {
                    arrowUp
                }

                val x = gp.rect.left + leftMargin
                canvas.drawBitmap(dstBitmap, x, areaLegend.collapseIconY, textPaint)

                // computeRect adds drawerNameLeftMargin to x itself, so the outline lines up with
                // the icon drawn at that offset; sx = sy = 1 leaves it unscaled.
                computeRect(
                    rect = rect,
                    label = label,
                    showLabel = state.showLabels,
                    x = gp.rect.left,
                    y = areaLegend.collapseIconY,
                    w = dstBitmap.width.toFloat(),
                    h = dstBitmap.height.toFloat(),
                    sx = 1f,
                    sy = 1f
                )

                if (state.showLabels) {
                    // The label sits right of the arrow, vertically centered on it: icon top plus
                    // half its height, minus the ascent/descent midpoint. With collapseIconY 50,
                    // an icon 24 high, ascent -30 and descent 8, the baseline is 50 + 12 + 11 =
                    // 73.
                    canvas.drawText(
                        label, 0, label.length,
                        gp.rect.left + leftMargin + style.arrowUpIcon.width,
                        areaLegend.collapseIconY +
                                style.arrowUpIcon.height / 2 + paint.ascent().let {
                                    val descent = paint.descent()
                                    -(it + descent) / 2
                                },
                        paint
                    )
                }

                canvas.drawRoundRect(
                    rect, style.twoDpPx, style.twoDpPx,
                    strokePaint
                )
            }
        }
    }

    /**
     * Writes into the given rect instead of returning one. A tenth of h is trimmed from top and
     * bottom, so y 50 and h 20 span 52 to 68. The width is w, plus the label's width and 4 dp when
     * the label is shown. The rect is then scaled about its center by sx and sy.
     */
    fun computeRect(
        rect: RectF,
        label: SpannableStringBuilder,
        showLabel: Boolean,
        x: Float,
        y: Float,
        w: Float,
        h: Float,
        sx: Float,
        sy: Float
    ) {
        (h / 10).let {
            rect.left = x + style.drawerNameLeftMargin
            rect.top = y + it

            rect.right = if (showLabel) {
                rect.left + w + style.infoTextPaint.measureText(label, 0, label.length) + style.fourDpPx
            } else {
                rect.left + w
            }
            rect.bottom = y + h - it
        }
        // Half the change in size goes to each side: a 100-wide rect with sx 1.2 grows 10 on the
        // left and 10 on the right, and sx below 1 shrinks it.
        val dx = (rect.width() * (sx - 1)) / 2
        val dy = (rect.height() * (sy - 1)) / 2
        rect.left -= dx
        rect.top -= dy
        rect.right += dx
        rect.bottom += dy
    }

    override fun clear() = Unit

    override fun invalidate() = Unit

    private companion object {
        val textPaint = TextPaint()
        val strokePaint = Paint()
        val fillPaint = Paint()
        val rect = RectF()
    }
}
