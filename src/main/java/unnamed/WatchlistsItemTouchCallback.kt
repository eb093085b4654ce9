/*
 * Controls dragging and swiping on the watchlist edit list. Each row's tag, a
 * WatchlistEditItemUiModel, decides whether that row may be moved or swiped. Accepted moves and
 * swipes are sent to the fragment's view model input as MoveWatchlistAction and
 * WatchlistDeleteEvent. A long press never starts a drag.
 */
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
    backgroundColor: Int,
    archiveIcon: Int,
    iconTintColor: Int,
    deleteIcon: Int,
    textTintColor: Int,
) : ItemTouchHelperCallback(
    context,
    itemBackgroundColorResId = backgroundColor,
    swipeStartIconResId = archiveIcon,
    swipeStartColorResId = iconTintColor,
    swipeEndIconResId = deleteIcon,
    swipeEndColorResId = textTintColor,
) {

  override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    // A row whose tag is null, or whose isMoveAllowed is false, gets no drag directions, so it
    // cannot be picked up.
    return if (((viewHolder as MultiTypeAdapter.ViewHolder).tag as WatchlistEditItemUiModel?)?.isMoveAllowed == true) {
      super.getDragDirs(recyclerView, viewHolder)
    } else {
      0
    }
  }

  override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
    // Swipes in either direction are allowed only when isRemoveAllowed is true, and onSwiped
    // ignores the direction, so both lead to a delete.
    return if (((viewHolder as MultiTypeAdapter.ViewHolder).tag as WatchlistEditItemUiModel?)?.isRemoveAllowed == true) {
      ItemTouchHelper.START or ItemTouchHelper.END
    } else {
      0
    }
  }

  override fun isLongPressDragEnabled(): Boolean = false

  override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder
  ): Boolean {
    // Only an explicit false blocks the move, so a target with a null tag still passes this check.
    if (((target as MultiTypeAdapter.ViewHolder).tag as WatchlistEditItemUiModel?)?.isMoveAllowed == false) {
      return false
    }
    val watchlistId: UUID? = ((viewHolder as MultiTypeAdapter.ViewHolder).tag as WatchlistEditItemUiModel?)?.id
    if (watchlistId != null) {
      // toPosition is the target's adapter position at this step, so a drag across several rows
      // sends one action for each swap.
      fragment.viewModel.inputConsumer.accept(
          MoveWatchlistAction(
              watchlistId = watchlistId,
              toPosition = target.bindingAdapterPosition
          )
      )
    }
    return true
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    ((viewHolder as MultiTypeAdapter.ViewHolder).tag as WatchlistEditItemUiModel?)?.id?.let {
      fragment.viewModel.inputConsumer.accept(WatchlistDeleteEvent(it))
    }
  }
}
