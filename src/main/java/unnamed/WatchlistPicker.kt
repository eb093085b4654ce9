package unnamed

import android.view.View
import androidx.appcompat.widget.PopupMenu
import java.util.UUID

/**
 * The watchlists as a menu on [anchor] (a long press on the tabs): picking another watchlist calls
 * [onSelect] with its id, picking the shown one [onReselect].
 */
object WatchlistPicker {
    fun show(
        anchor: View,
        watchlists: List<WatchlistItem>,
        currentId: UUID,
        onSelect: (UUID) -> Any?,
        onReselect: (UUID) -> Any?,
    ) {
        val popup = PopupMenu(anchor.context, anchor)
        watchlists.forEachIndexed { index, watchlist -> popup.menu.add(0, index, index, watchlist.name) }
        popup.setOnMenuItemClickListener { item ->
            val id = watchlists[item.itemId].id
            if (id == currentId) onReselect(id) else onSelect(id)
            true
        }
        popup.show()
    }
}
