/*
 * Reserves space above qualifying rows in getItemOffsets and paints a divider-coloured rectangle
 * into it in onDraw. Both ask isDividerAboveAllowed, so the gap and the line agree; subclasses can
 * override that check.
 */
package com.zalveria.android.util.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/**
 * Draws a divider line above list items: above items of [dividerTypeIds] only (every type when the
 * set is empty), never above items of [suppressDividerTypeIds] nor above the first item.
 */
open class ListItemDividerDecoration(
    context: Context,
    private val dividerTypeIds: Set<Int>,
    private val suppressDividerTypeIds: Set<Int>,
    private val horizontalPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    private val height = context.resources.getDimensionPixelSize(R.dimen.divider_height)

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.divider) }

    open fun isDividerAboveAllowed(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return false
        // NO_POSITION (-1), as for a row being removed, and position 0 both get no divider.
        if (position <= 0) return false
        val type = adapter.getItemViewType(position)
        // Example: with dividerTypeIds {1} and suppress {2}, type 1 gets a line and type 3 none;
        // with an empty dividerTypeIds type 3 gets one, and type 2 never does.
        return (dividerTypeIds.isEmpty() || type in dividerTypeIds) && type !in suppressDividerTypeIds
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (isDividerAboveAllowed(view, parent)) height else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isDividerAboveAllowed(child, parent)) continue
            // The line ends at the drawn top including translationY, so it moves with animating
            // rows and fills the gap from getItemOffsets.
            val bottom = child.top.toFloat() + child.translationY
            canvas.drawRect(
                (parent.paddingLeft + horizontalPadding).toFloat(), bottom - height,
                (parent.width - parent.paddingRight - horizontalPadding).toFloat(), bottom, paint
            )
        }
    }
}
