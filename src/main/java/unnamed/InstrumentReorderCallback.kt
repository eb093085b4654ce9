package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags of a reorder list's rows up and down: each move reports the dragged row's id (a tab's
 * ordinal) and the position it moves to; the list itself changes only when the new order comes back.
 * The dragged row is lifted in the given colour.
 */
class InstrumentReorderCallback(
    private val onMove: (Pair<Int, Int>) -> Unit,
    context: Context,
    colorRes: Int,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    private val dragColor = ContextCompat.getColor(context, colorRes)

    private var savedBackground: Drawable? = null

    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val item = (viewHolder as? MultiTypeAdapter.ViewHolder)?.tag as? ReorderItem ?: return false
        onMove(item.id.toInt() to target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            savedBackground = viewHolder.itemView.background
            viewHolder.itemView.setBackgroundColor(dragColor)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.background = savedBackground
        savedBackground = null
    }
}
