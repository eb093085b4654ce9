package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the binding so callers reach its views; itemView is binding.root.
 */
class BalanceViewHolder(val binding: ItemBalanceBinding) : RecyclerView.ViewHolder(binding.root) {
}
