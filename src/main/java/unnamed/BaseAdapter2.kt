package unnamed

import androidx.recyclerview.widget.RecyclerView

/** An adapter over list rows; each row's type is its view type. */
abstract class BaseAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ListItem2> = emptyList()

    fun getItems(): List<ListItem2> = items

    fun setItems(items: List<ListItem2>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type
}
