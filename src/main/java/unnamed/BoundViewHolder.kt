/*
 * Holds a spread row's binding and an optional adapter for a recycler list row.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BoundViewHolder(
    val adapter: OrderBookSpreadAdapter?,
    val binding: ItemOrderbookSpreadBinding,
) : RecyclerView.ViewHolder(binding.root)
