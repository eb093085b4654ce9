package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ViewHolder] holding an [AdCardBinding].
 */
class BindingViewHolder2(
    private val binding: AdCardBinding,
) : RecyclerView.ViewHolder(binding.root)
