package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Simple ViewHolder wrapper for Binding.
 */
class BindingViewHolder3(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
