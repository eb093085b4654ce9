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
/** A RecyclerView adapter over [items], each row's view type being its item's type. */
abstract class BaseAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ListItem2>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type
}
