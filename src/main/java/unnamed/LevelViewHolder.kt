/*
 * Holds one order book level row's binding together with its adapter, and uses the binding's root
 * as the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class LevelViewHolder(val adapter: OrderbookAdapter, val binding: ItemOrderbookLevelBinding) :
    RecyclerView.ViewHolder(binding.root)
