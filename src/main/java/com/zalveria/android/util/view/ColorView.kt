/*
 * Paints equal-width vertical stripes across the padded area, one per colour in the list and in
 * list order. setColor and setColors replace the list and redraw. selectedColor gives the first
 * colour, or Transparent when the list is empty.
 */
package com.zalveria.android.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zalveria.android.model.enums.Color

/** A colour swatch: the colours it is given side by side, the first of them the selected one. */
class ColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var colors: List<Color> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColor(color: Color) {
        setColors(listOf(color))
    }

    fun setColors(colors: List<Color>) {
        this.colors = colors
        invalidate()
    }

    fun selectedColor(): Color = colors.firstOrNull() ?: Color.Transparent

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty list draws nothing, which also keeps the next line from dividing by zero.
        if (colors.isEmpty()) return
        // For example, 120px of width with three colours gives 40px stripes starting at 0, 40 and
        // 80.
        val stripe = (width - paddingLeft - paddingRight).toFloat() / colors.size
        colors.forEachIndexed { i, color ->
            paint.color = color.value
            val left = paddingLeft + i * stripe
            canvas.drawRect(left, paddingTop.toFloat(), left + stripe, (height - paddingBottom).toFloat(), paint)
        }
    }
}
