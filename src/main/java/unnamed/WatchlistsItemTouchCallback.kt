package unnamed

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.watchlist.presentation.WatchlistsEditDialogFragment
import com.zalveria.android.util.itemTouchHelpers.ItemTouchHelperCallback
import java.util.UUID

class WatchlistsItemTouchCallback(
    context: Context,
    private val fragment: WatchlistsEditDialogFragment,
    swipeIcon: Int,
    startDragTouch: Int,
    endDragTouch: Int,
    startSwipeIcon: Int,
    endSwipeIcon: Int,
) : ItemTouchHelperCallback(
    context,
    swipeIcon = swipeIcon,
    startDragTouch = startDragTouch,
    endDragTouch = endDragTouch,
    startSwipeIcon = startSwipeIcon,
    endSwipeIcon = endSwipeIcon,
) {

  override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    // Items without a tag or with moveAllowed false or unset report no drag directions, so they
    // never move.
    return if (((viewHolder as ItemViewHolder).tag as WatchlistEditItemUiModel?)?.moveAllowed == true) {
      super.getDragDirs(recyclerView, viewHolder)
    } else {
      0
    }
  }

  override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    // Swiping either way is enabled only when removeAllowed is true; a missing tag disables it.
    return if (((viewHolder as ItemViewHolder).tag as WatchlistEditItemUiModel?)?.removeAllowed == true) {
      ItemTouchHelper.START or ItemTouchHelper.END
    } else {
      0
    }
  }

  /**
   * Drag starts only from an explicit trigger, never from a long press.
   */
  override fun isLongPressDragEnabled(): Boolean = false

  override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder
  ): Boolean {
    // Dropping onto a fixed item is refused, but a target without a tag still accepts the move.
    if (((target as ItemViewHolder).tag as WatchlistEditItemUiModel?)?.moveAllowed == false) {
      return false
    }
    val watchlistId: UUID? = ((viewHolder as ItemViewHolder).tag as WatchlistEditItemUiModel?)?.id
    if (watchlistId != null) {
      fragment.getViewModel().inputConsumer.accept(
          MoveWatchlistAction(
              itemId = watchlistId,
              targetPosition = target.adapterPosition
          )
      )
    }
    // Returns true even when the dragged item has no id, so no action is sent in that case.
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    ((viewHolder as ItemViewHolder).tag as WatchlistEditItemUiModel?)?.id?.let {
      fragment.getViewModel().sendEventSource(it, WatchlistEditMode.Editing)
    }
  }
}
