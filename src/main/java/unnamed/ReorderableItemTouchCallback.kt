/*
 * Controls drag and swipe for a RecyclerView whose view holders carry tags. Only
 * AreaShapeGroupItem tags can swipe; dragging follows the base class unless the item disables it.
 * Moves and swipes go to the two callbacks with group UUIDs parsed from the item. Long-press drag
 * is turned off, so a drag starts only when it is started explicitly through
 * ItemTouchHelper.startDrag.
 */
package unnamed

import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.util.extensions.toUuidOrNull
import com.zalveria.android.util.itemTouchHelpers.ItemTouchHelperCallback

internal class ReorderableItemTouchCallback(
    private val onItemMoved: LambdaDispatcher10,
    private val onItemSwiped: BindingLambda2,
    context: Context,
    deleteIcon: Int,
    deleteIconBackgroundColor: Int,
    deleteIconColorFilter: Int,
    deleteBackgroundColor: Int,
    deleteIconMargin: Int,
) : ItemTouchHelperCallback(
    context,
    deleteIcon = deleteIcon,
    deleteIconBackgroundColor = deleteIconBackgroundColor,
    deleteIconColorFilter = deleteIconColorFilter,
    deleteBackgroundColor = deleteBackgroundColor,
    deleteIconMargin = deleteIconMargin,
) {

    override fun getDragDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Every view holder is assumed to be a TaggedViewHolder; any other type throws
        // ClassCastException.
        val item = (viewHolder as TaggedViewHolder).tag
        return when (item) {
            is AreaShapeGroupItem -> {
                if (item.dragDisabled) {
                    // Returning 0 makes ItemTouchHelper refuse to drag this row.
                    0
                } else {
                    super.getDragDirs(recyclerView, viewHolder)
                }
            }

            else -> {
                super.getDragDirs(recyclerView, viewHolder)
            }
        }
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val item = (viewHolder as TaggedViewHolder).tag
        return when (item) {
            is AreaShapeGroupItem -> {
                if (item.swipeDisabled) {
                    0
                } else {
                    // Either horizontal direction triggers a swipe.
                    ItemTouchHelper.START or ItemTouchHelper.END
                }
            }
            else -> {
                // Rows whose tag is not a group item can never be swiped.
                0
            }
        }
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val item = (viewHolder as TaggedViewHolder).tag
        when (item) {
            is AreaShapeGroupItem -> {
                // The drop target comes from parsing groupIdText. If that text is not a UUID, no
                // move is reported, but the method still returns true.
                val currentDropGroupId = item.groupIdText.toUuidOrNull()
                val dragGroupId = item.groupId

                if (currentDropGroupId != null) {
                    // Adapter position of the row being dragged over, passed as the new position.
                    val newPosition = target.bindingAdapterPosition
                    onItemMoved.invoke(dragGroupId, currentDropGroupId, newPosition)
                }
            }
            else -> return false
        }
        // True tells ItemTouchHelper the move was accepted, even when the callback did not run.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val item = viewHolder as TaggedViewHolder
        // A null tag yields null and skips the callback, but a tag of another type throws
        // ClassCastException.
        val groupItem = item.tag as AreaShapeGroupItem?

        val groupToUUID = groupItem?.groupIdText?.toUuidOrNull()
        val groupFromUUID = groupItem?.groupId

        // The callback gets the source group id first and the parsed target UUID second. Nothing
        // is reported if either is missing.
        if (groupToUUID != null && groupFromUUID != null) onItemSwiped.invoke(
            groupFromUUID, groupToUUID
        )
    }
}
