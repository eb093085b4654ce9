package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the selectable lists' adapters (alerts, orders): the rows shown, each row's view type
 * from its item, and whether the list is in selection mode.
 */
abstract class AlertListAdapterInterface : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ListRow> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var isSelecting: Boolean = false

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type
}
