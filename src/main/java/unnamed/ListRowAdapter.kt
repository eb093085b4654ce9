package unnamed

import androidx.recyclerview.widget.RecyclerView

/** An adapter over list rows; each row's type is its view type. */
abstract class ListRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows; a subclass may build them in place and notify itself. */
    @JvmField
    val items = mutableListOf<ListRow>()

    fun getItems(): List<ListRow> = items

    fun setItems(items: List<ListRow>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type
}
