/*
 * Callback object for the watchlist edit dialog whose kind selects the action: kinds 0 to 3
 * forward to the fragment's view model, any other kind starts a drag, and every branch returns
 * Unit.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.watchlist.presentation.WatchlistsEditDialogFragment
import com.zalveria.android.util.extensions.hideKeyboard
import java.util.UUID

class WatchlistsEditAction(
    private val fragment: WatchlistsEditDialogFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Refresh; the received number itself is unused
            arg as Int
            fragment.getViewModel().inputConsumer.accept(RefreshEvent)
            Unit
        }
        
        1 -> {
            // Set the flag on the watchlist
            val id = arg as UUID
            fragment.getViewModel().setWatchlistFlag(id, true)
            Unit
        }
        
        2 -> {
            // End editing
            val id = arg as UUID
            // The keyboard is hidden before the view model receives the action.
            hideKeyboard(fragment.getEditText())
            val vm = fragment.getViewModel()
            vm.inputConsumer.accept(WatchlistIdAction(id))
            Unit
        }
        
        3 -> {
            // Start editing
            val id = arg as UUID
            fragment.getViewModel().sendEventSource(id, WatchlistEditMode.Editing)
            Unit
        }
        
        else -> {
            // Drag and drop
            val viewHolder = arg as RecyclerView.ViewHolder
            // If itemTouchHelper is null no drag starts.
            fragment.itemTouchHelper?.startDrag(viewHolder)
            Unit
        }
    }
}
