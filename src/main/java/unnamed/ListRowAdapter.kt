package unnamed

import androidx.recyclerview.widget.RecyclerView

/** An adapter over list rows; each row's type is its view type. */
abstract class ListRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows; a subclass may build them in place and notify itself. */
    @JvmField
    val items = mutableListOf<ListItem2>()

    fun getItems(): List<ListItem2> = items

    fun setItems(items: List<ListItem2>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type
}
