package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The row view is the root of the spread binding.
 */
class SpreadViewHolder(val adapter: OrderbookAdapter, val binding: ItemOrderbookSpreadBinding) :
    RecyclerView.ViewHolder(binding.root)
