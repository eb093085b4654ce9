/*
 * Lets a RecyclerView reorder chart toolbar items only by drags started in code, because
 * long-press drag and swipe are both off. On each move it passes the dragged item's id as an Int,
 * together with the target's adapter position, to moveListener.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.util.itemTouchHelpers.ItemTouchHelperCallback

class ReorderTouchHelperCallback(
    val moveListener: BindingLambda2,
    context: Context,
    flags: Int
) : ItemTouchHelperCallback(context, swipeDirs = 0, flags = flags) {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        ((viewHolder as BindingViewHolder<*>).tag as ChartToolbarItemModel?)
            ?.id
            ?.let { moveListener.invoke(it.toInt(), target.absoluteAdapterPosition) }
        // Returns true even when the tag or id is null, so the helper treats the move as done.
        return true
    }
}
