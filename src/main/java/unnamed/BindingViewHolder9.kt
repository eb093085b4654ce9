/*
 * RecyclerView holder that keeps a list item's binding and uses its root as the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
