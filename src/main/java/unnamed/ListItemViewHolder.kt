package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the binding so rows reuse inflated views.
 */
class ListItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
