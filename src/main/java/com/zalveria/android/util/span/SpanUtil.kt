/*
 * Draws a Spanned string on a Canvas at a point and returns an offset whose sign and size depend
 * on the paint's alignment. Text with no character styles is drawn in one call. Otherwise the
 * range is split around the first span, and the middle piece is drawn with a shared paint that
 * every span has styled, lowered by that paint's baseline shift, with small pixel gaps around it.
 */
package com.zalveria.android.util.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle

object SpanUtil {
    fun drawOnCanvas(
        c: Canvas,
        text: Spanned,
        x: Float,
        y: Float,
        paint: TextPaint,
        start: Int = 0,
        end: Int = text.length
    ): Float {
        // Spans are looked up over the whole text, not only over start to end.
        val spans = text.getSpans(0, text.length, CharacterStyle::class.java)

        if (spans.isEmpty()) {
            val w = paint.measureText(text, start, end)
            c.drawText(text, start, end, x, y, paint)
            // For a width of 40 this returns 40, 20 or -40 for left, centre and right alignment.
            return when (paint.textAlign) {
                Paint.Align.LEFT -> w
                // Centred text extends half its width past x.
                Paint.Align.CENTER -> w / 2f
                Paint.Align.RIGHT -> -w
            }
        } else {
            // TODO: poor implementation, supports only one span
            val spanStart = text.getSpanStart(spans.first())
            val spanEnd = text.getSpanEnd(spans.first())

            spanPaint.apply {
                set(paint)

                // Every span updates spanPaint, though only the first span's range is drawn with
                // it.
                spans.forEach {
                    it.updateDrawState(this)
                }
            }

            val beforeWidth = paint.measureText(text, start, spanStart)
            val spanWidth = spanPaint.measureText(text, spanStart, spanEnd)
            val afterWidth = paint.measureText(text, spanEnd, end)
            val total = beforeWidth + spanWidth + afterWidth

            return when (paint.textAlign) {
                Paint.Align.LEFT -> {
                    c.drawText(text, start, spanStart, x, y, paint)
                    // The span piece starts 1px after the text before it, and the rest starts 2px
                    // after the span; these gaps are not counted in total.
                    c.drawText(text, spanStart, spanEnd, x + beforeWidth + 1, y + spanPaint.baselineShift, spanPaint)
                    c.drawText(text, spanEnd, end, x + beforeWidth + spanWidth + 3, y, paint)
                    total
                }

                Paint.Align.CENTER -> {
                    // With total 40, shift is 20, so the pieces are laid out from 20px left of x.
                    val shift = total / 2f

                    c.drawText(text, start, spanStart, x - shift, y, paint)
                    c.drawText(text, spanStart, spanEnd, x + beforeWidth + 1 - shift, y + spanPaint.baselineShift, spanPaint)
                    c.drawText(text, spanEnd, end, x + beforeWidth + spanWidth + 3 - shift, y, paint)
                    shift
                }

                Paint.Align.RIGHT -> {
                    // Right-aligned pieces end at their x: widths 10, 20 and 5 make them end at
                    // x-25, x-4 and x+3.
                    c.drawText(text, start, spanStart, x - (spanWidth + afterWidth), y, paint)
                    c.drawText(text, spanStart, spanEnd, x - afterWidth + 1, y + spanPaint.baselineShift, spanPaint)
                    c.drawText(text, spanEnd, end, x + 3, y, paint)
                    -total
                }
            }
        }
    }

    /**
     * Reused across calls and reset from the caller's paint each time styled text is drawn.
     */
    private val spanPaint = TextPaint()
}
