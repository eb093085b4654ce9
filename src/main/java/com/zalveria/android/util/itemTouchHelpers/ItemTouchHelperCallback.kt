/*
 * Base swipe-and-drag callback for RecyclerView items. Resources and colors are resolved once at
 * construction, and onChildDraw then styles the moving item for each action state. Dragging lifts
 * the touched item with an elevation and a flat background. Swiping gives it a background whose
 * rounded corners grow with the swipe, and paints a colored strip and icon behind it. clearView
 * removes the elevation when the interaction ends.
 */
package com.zalveria.android.util.itemTouchHelpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/**
 * Drag and swipe directions go straight to SimpleCallback. Each swipe side's icon and color are
 * optional, and a null one is skipped when drawing.
 */
abstract class ItemTouchHelperCallback(
    context: Context,
    dragDirs: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    swipeDirs: Int = ItemTouchHelper.START or ItemTouchHelper.END,
    @ColorRes itemBackgroundColorResId: Int,
    @DrawableRes swipeStartIconResId: Int? = null,
    @ColorRes swipeStartColorResId: Int? = null,
    @DrawableRes swipeEndIconResId: Int? = null,
    @ColorRes swipeEndColorResId: Int? = null,
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    private val paint = Paint()
    /**
     * Resource dimensions come back in pixels; this is the elevation given to the dragged item
     * until clearView resets it.
     */
    private val viewElevation = context.resources.getDimension(R.dimen.drag_elevation)
    private val cornerRadius = context.resources.getDimension(R.dimen.item_swiped_corner_radius)
    private val iconMargin = context.resources.getDimension(R.dimen.item_swiped_icon_margin)
    /**
     * Truncated to whole pixels because toBitmap takes integer sizes.
     */
    private val iconSize = context.resources.getDimension(R.dimen.item_swiped_icon_size).toInt()

    /**
     * Icons are rasterised once as iconSize squares, so each frame only draws a bitmap; a null
     * resource id leaves that side without an icon.
     */
    private var bitmapStart: Bitmap? =
        swipeStartIconResId?.let { AppCompatResources.getDrawable(context, it) }?.toBitmap(iconSize, iconSize, null)
    private var bitmapEnd: Bitmap? =
        swipeEndIconResId?.let { AppCompatResources.getDrawable(context, it) }?.toBitmap(iconSize, iconSize, null)
    private var colorBg = ContextCompat.getColor(context, itemBackgroundColorResId)
    private var colorStart: Int? = swipeStartColorResId?.let { ContextCompat.getColor(context, it) }
    private var colorEnd: Int? = swipeEndColorResId?.let { ContextCompat.getColor(context, it) }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undo the lift applied during drag so the view does not keep its shadow when it is
        // recycled.
        ViewCompat.setElevation(viewHolder.itemView, 0f)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                // Elevation is set only while the finger is down; during the settle animation it
                // stays until clearView.
                if (isCurrentlyActive) {
                    viewHolder.itemView.background = GradientDrawable().apply {
                        setColor(colorBg)
                    }
                    ViewCompat.setElevation(viewHolder.itemView, viewElevation)
                }
            }
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                // The radius grows with swipe distance and is capped by the dimension: a dX of -40
                // gives 4 px, and large offsets stop at the cap. Inside apply, the bare
                // cornerRadius is the drawable's and the qualified one is the callback's field.
                viewHolder.itemView.background = GradientDrawable().apply {
                    setColor(colorBg)
                    
                    // Добавляем закругление углов для анимации
                    cornerRadius = kotlin.math.min(kotlin.math.abs(dX) / 10, this@ItemTouchHelperCallback.cornerRadius)
                }
                // super translates the item by dX. The strip drawn next on this canvas sits under
                // the item view, so it shows only where the item has moved away.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                val top: Int = viewHolder.itemView.top
                val bottom: Int = viewHolder.itemView.bottom
                val height: Int = viewHolder.itemView.height
                val width: Int = viewHolder.itemView.width
                
                // Выбираем цвет для фона свайпа
                val swipeColor = if (dX >= 0) colorEnd else colorStart
                
                // Выбираем иконку для свайпа
                val bitmap = if (dX >= 0) bitmapEnd else bitmapStart

                // A dX of zero counts as the positive side, so the End color and icon are chosen.
                // The strip spans the full item width.
                swipeColor?.let { color ->
                    paint.color = color
                    c.drawRect(0f, top.toFloat(), width.toFloat(), bottom.toFloat(), paint)
                }
                bitmap?.let {
                    // Opaque white paint makes the bitmap draw at full alpha instead of taking the
                    // swipe color's alpha.
                    paint.color = Color.WHITE
                    // Centres the icon vertically: with top 100, height 80 and a 24 px icon, this
                    // gives 100 + 28 = 128.
                    val bitmapTop: Float = top + (height - it.height) / 2f
                    // Positive dX puts the icon iconMargin from the left edge; otherwise it sits
                    // iconMargin from the right edge.
                    c.drawBitmap(it, if (dX >= 0)iconMargin else width - it.width - iconMargin, bitmapTop, paint)
                }
            }
            else -> super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Returning false tells ItemTouchHelper that no move was performed, so onMoved is not called.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Does nothing when a swipe completes.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
