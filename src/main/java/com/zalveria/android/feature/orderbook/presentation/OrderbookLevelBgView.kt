/*
 * Draws the background of one order-book level row in two layers. The first layer fills the row
 * with the order colour when hasOrder is set, otherwise with the plain background colour. The
 * second layer is a bar anchored to the right edge, as wide as percent of the view. It is coloured
 * by type: the ask or bid colour, or the background colour when type is null. percent, type and
 * hasOrder are plain fields, so the caller sets them before the view is drawn.
 */
package com.zalveria.android.feature.orderbook.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.model.OrderbookLevelType

class OrderbookLevelBgView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }
    private val backgroundColor = ContextCompat.getColor(context, R.color.background)
    private val orderBgColor = ContextCompat.getColor(context, R.color.orderbook_order_bg)
    private val askBgColor = ContextCompat.getColor(context, R.color.orderbook_ask_bg)
    private val bidBgColor = ContextCompat.getColor(context, R.color.orderbook_bid_bg)
    private val verticalInset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            resources.displayMetrics
    ).toInt()
    val borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            resources.displayMetrics
    )

    var percent = 0f
    var type: OrderbookLevelType? = null
    var hasOrder = false

    private val rect = RectF()
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, top.toFloat(), width.toFloat(), bottom.toFloat())
        paint.color = if (hasOrder) orderBgColor else backgroundColor
        canvas.drawRect(rect, paint)

        paint.color = when (type) {
            OrderbookLevelType.Ask -> askBgColor
            OrderbookLevelType.Bid -> bidBgColor
            else -> backgroundColor
        }
        // percent is a fraction of the width. For example, a width of 400 px with a percent of
        // 0.25 gives 100, so the bar spans x = 300 to 400. A percent of 0 draws nothing visible.
        val measuredWidth = (width * percent).toInt()
        bounds.set(width - measuredWidth, top + verticalInset, width, bottom - verticalInset)
        canvas.drawRect(bounds, paint)
    }

}
