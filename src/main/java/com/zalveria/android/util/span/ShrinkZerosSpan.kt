/*
 * Draws a text range as one replacement span, using a paint that is scaled, set to bold and given
 * a baseline shift based on the scaled ascent. Both getSize and draw copy the incoming paint into
 * one shared companion paint before tuning it. When drawing, the text's other character styles are
 * applied to that paint first. updateDrawState applies the same tuning to any paint handed to it.
 */
package com.zalveria.android.util.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text scaled by [size], in bold and shifted up by a part ([shift]) of its ascent.
 */
class ShrinkZerosSpan(private val shift: Float, private val size: Float) : ReplacementSpan() {
    /**
     * Changes the paint in place, so two calls on one paint compound: size 0.5 turns 20px text
     * into 10px and then 5px.
     */
    private fun tunePaint(paint: TextPaint) {
        paint.let { p ->
            p.textSize *= size
            p.typeface = Typeface.DEFAULT_BOLD
            // The ascent is read after scaling and is negative: with ascent -20 and shift 0.5 the
            // product is -5, so baselineShift grows by 5, which draw then adds to y.
            p.baselineShift -= p.ascent().times(shift / 2).toInt()
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (paint is TextPaint) {
            innerPaint.set(paint)
        } else {
            innerPaint.set(paint)
        }

        // apply all styles to `innerPaint`
        (text as? Spanned)?.getSpans(
            start,
            end,
            CharacterStyle::class.java
        )?.forEach {
            // This span is itself a CharacterStyle, and its updateDrawState would tune innerPaint
            // a second time before the tunePaint call below.
            if (it != this) {
                it.updateDrawState(innerPaint)
            }
        }

        innerPaint.also {
            tunePaint(it)
            // The 1px x offset places half of the 2px that getSize adds before the text.
            canvas.drawText(text, start, end, x + 1, y + it.baselineShift.toFloat(), it)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        innerPaint.also {
            it.set(paint)
            tunePaint(it)
            return it.measureText(text, start, end).toInt() + 2
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        tunePaint(ds)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShrinkZerosSpan

        // Spans built with the same shift and size compare equal.
        return shift == other.shift && size == other.size
    }

    override fun hashCode(): Int {
        var result = shift.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    companion object {
        /**
         * Shared by every instance; draw and getSize each overwrite it from the incoming paint
         * before use.
         */
        private val innerPaint: TextPaint = TextPaint()
    }
}
