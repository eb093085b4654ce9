package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A numbered seed phrase word row. */
class WordViewHolder(val binding: ItemWordBinding) : RecyclerView.ViewHolder(binding.root)
