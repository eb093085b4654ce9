/*
 * Reorders the indicator list by dragging. Each move swaps two entries in the adapter's items and
 * tells the adapter. The whole new order goes to the view model once, from clearView, when the
 * drag ends.
 */
package unnamed

import android.content.Context
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.util.itemTouchHelpers.ItemTouchHelperCallback
import java.util.Collections

/** Moves the indicator list's rows by their drag handle; the new order is saved when the row is dropped. */
class DragCallback(
    private val adapter: IndicatorListAdapter,
    context: Context,
    @ColorRes itemBackgroundColorResId: Int,
) : ItemTouchHelperCallback(context, swipeDirs = 0, itemBackgroundColorResId = itemBackgroundColorResId) {

    /**
     * Set by any move during the current drag, so a drag that is released without moving saves
     * nothing.
     */
    private var moved = false

    /**
     * A long press never starts a drag.
     */
    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // The list and the rows are swapped together, so the positions stay consistent for the
        // next onMove of the same drag.
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            // A copy is sent, so later drags, which change items in place, do not alter the list
            // the view model received.
            adapter.fragment.viewModel.reorder(adapter.items.toList())
        }
    }
}
