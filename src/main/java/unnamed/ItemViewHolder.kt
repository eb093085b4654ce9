/*
 * Wraps a row binding as a RecyclerView holder rooted at the binding's root view, keeping the
 * owning adapter alongside it.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    val adapter: ItemAdapter,
    val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root)
