/*
 * Paints the background of one orderbook row. It first fills the full width with a color chosen by
 * hasOrder or odd, then draws a bar anchored to the right edge, colored by type and sized by
 * percent. The colors are resolved once at construction. Setting odd, percent, type or hasOrder
 * does not redraw the view by itself; onDraw reads them on each pass.
 */
package com.zalveria.android.ui.orderbook

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.zalveria.android.R

import unnamed.ColorResolver
import unnamed.LevelType

class OrderbookLevelBgView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val oddColor = ColorResolver.getColor(context, R.color.zalveria_main)

    private val evenColor = ColorResolver.getColor(context, R.color.zalveria_main_alt)

    private val orderColor = ColorResolver.getColor(context, R.color.zalveria_orders_tab_indicator)

    private val askColor = ColorResolver.getColor(context, R.color.zalveria_bad)

    private val bidColor = ColorResolver.getColor(context, R.color.zalveria_good)

    /**
     * Converted from 0dp, so the bar currently spans the row's full height.
     */
    private val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics).toInt()

    val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)

    var odd = false

    /**
     * Value between 0..1
     */
    var percent = 0f

    var type: LevelType? = null

    var hasOrder = false

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val availableHorizontal = width.toFloat()

        // Draw rect
        val rect = RectF(0f, top.toFloat(), width.toFloat(), bottom.toFloat())

        // An own order overrides the odd/even striping.
        paint.color =
            if (hasOrder) {
                orderColor
            } else if (odd) {
                oddColor
            } else {
                evenColor
            }
        canvas.drawRect(rect, paint)

        // Draw level
        val levelColor = when (type) {
            LevelType.Ask -> {
                askColor
            }
            LevelType.Bid -> {
                bidColor
            }
            else -> {
                // A null type gives a bar in evenColor.
                evenColor
            }
        }
        paint.color = levelColor

        // For example, percent 0.25 on a 400px view gives 100, and toInt truncates any fraction.
        val levelWidth = (percent * availableHorizontal).toInt()
        // The bar grows leftward from the right edge: with levelWidth 100 on a width of 400, it
        // runs from x=300 to x=400.
        val levelRect = Rect(width - levelWidth, top + inset, width, bottom - inset)
        canvas.drawRect(levelRect, paint)
    }

}
