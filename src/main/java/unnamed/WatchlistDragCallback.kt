/*
 * Lets the user drag ticker rows of a watchlist into a new order, in any of four directions, with
 * swiping turned off. A row can move only while nothing is selected, its view type is 20 to 29,
 * and its offset among the tickers is below pinnedCount. Each accepted move reorders
 * adapter.items, sets selectionMode and sends MoveTickerWithinWatchlist to the fragment's view
 * model. clearView then sends OnInstrumentMovementFinished once for a drag that moved a row. A
 * long press is held in lastSelectedPosition: onMove drops it, and onSelectedChanged applies it
 * when the drag state goes idle.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class WatchlistDragCallback(val adapter: WatchlistAdapter) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    ) {

    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        if (viewHolder.itemViewType / 10 != 2 || adapter.selectedPositions.size() != 0) return 0
        // The offset is counted from the first TickerItem. For example, with the first ticker at
        // position 2 and pinnedCount 3, positions 2, 3 and 4 can be dragged but 5 cannot.
        val firstPosition = adapter.items.indexOfFirst { it is TickerItem }
        val currentPosition = viewHolder.bindingAdapterPosition
        return if (currentPosition - firstPosition < adapter.pinnedCount) {
            super.getDragDirs(recyclerView, viewHolder)
        } else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        src: ViewHolder,
        dest: ViewHolder
    ): Boolean {
        if (src.itemViewType / 10 != 2 || dest.itemViewType / 10 != 2) return false
        if (adapter.isRefreshPending) return false

        val from = src.bindingAdapterPosition
        val to = dest.bindingAdapterPosition
        // Only the target's getTickerPosition is checked against pinnedCount. Otherwise false is
        // returned and the list stays unchanged.
        if (adapter.getTickerPosition(to) < adapter.pinnedCount) {
            val success = try {
                // The row is removed first and then inserted. For example, [A, B, C] moving from 0
                // to 2 becomes [B, C] and then [B, C, A]. A bad index is caught, and nothing is
                // notified or sent.
                adapter.items.run { add(to, removeAt(from)) }
                true
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                false
            }
            if (success) {
                val fromTickerPosition = adapter.getTickerPosition(from)
                val toTickerPosition = adapter.getTickerPosition(to)
                // Marks that a move happened, so that clearView sends the finish event for this
                // drag.
                adapter.selectionMode = true
                adapter.fragment?.run {
                    viewModel.inputConsumer.accept(
                        MoveTickerWithinWatchlist(
                            watchlistId,
                            fromTickerPosition,
                            toTickerPosition
                        )
                    )
                }
                adapter.notifyItemMoved(from, to)
            }
            // A drag cancels the pending long-press selection and resets the shown count to 0.
            if (adapter.lastSelectedPosition > -1) {
                adapter.lastSelectedPosition = -1
                adapter.fragment?.updateSelectionCount(0)
            }
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // do nothing
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        if (adapter.selectionMode) {
            adapter.selectionMode = false
            adapter.fragment?.run {
                viewModel.inputConsumer.accept(
                    OnInstrumentMovementFinished(
                        watchlistId,
                        false
                    )
                )
            }
        }
        super.clearView(recyclerView, viewHolder)
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // If the pending position is still set at idle, no move cleared it, so the long press
            // becomes a real selection here.
            if (adapter.selectedPositions.size() == 0 && adapter.lastSelectedPosition > -1) {
                adapter.toggleSelection(adapter.lastSelectedPosition)
                adapter.lastSelectedPosition = -1
            }
        }
        // The dragged ShimmerViewHolder stays flagged as bound and is kept on the adapter until
        // the next idle state clears both.
        if (viewHolder is ShimmerViewHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.isBound = true
            adapter.tickerHolder = viewHolder
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.tickerHolder?.isBound = false
            adapter.tickerHolder = null
        }
    }
}

/**
 * A long press on a ticker card selects it. While nothing is selected and the card can be dragged,
 * the selection waits in lastSelectedPosition: the drag callback applies it when no drag follows.
 */
internal class WatchlistGestureListener(private val adapter: WatchlistAdapter) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        val recyclerView = adapter.recyclerView ?: return
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
        val position = recyclerView.getChildAdapterPosition(child)
        // getOrNull gives null for NO_POSITION (-1) or any index past the end, so such children
        // are ignored like non-ticker rows.
        if (adapter.items.getOrNull(position) !is TickerItem) return
        if (adapter.selectedPositions.size() == 0 && adapter.getTickerPosition(position) < adapter.pinnedCount) {
            adapter.lastSelectedPosition = position
        } else {
            adapter.toggleSelection(position)
        }
    }
}

/** Hands the list's touches to the adapter's gesture detector; the list keeps handling them. */
internal class WatchlistItemTouchListener(private val adapter: WatchlistAdapter) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        adapter.gestureDetector.onTouchEvent(e)
        return false
    }
}
