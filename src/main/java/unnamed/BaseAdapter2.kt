package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over [items], each row's view type being its item's type. */
abstract class BaseAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ListItem2>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type
}
